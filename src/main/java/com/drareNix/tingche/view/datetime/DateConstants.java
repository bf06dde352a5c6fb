package com.drareNix.tingche.view.datetime;

/** Kinds of date wheels; each is also the pattern of the value DateResult gives for it. */
public final class DateConstants {
    public static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    private DateConstants() {
    }
}
