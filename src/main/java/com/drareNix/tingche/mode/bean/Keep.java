package com.drareNix.tingche.mode.bean;

/** The same marker as androidx.annotation.Keep, for the beans that import it from here. */
public @interface Keep {
}
