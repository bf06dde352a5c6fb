/*
 * Static helpers with no state besides two compiled patterns. Date comparison and the current time
 * use a fresh SimpleDateFormat on every call. The phone and email checks trim before matching, and
 * a phone mask hides the middle digits. isPhoneNumber, isPhoneValid and formatPhone delegate
 * without change.
 */
package com.drareNix.tingche.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 时间比较及手机号、邮箱格式校验
 */
public class DateCompareUtils {

    /**
     * The pattern is 1, then a digit from 3 to 9, then nine more digits. 13812345678 matches,
     * while 12812345678 and 1381234567 do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * 按 pattern 解析后，first 是否严格晚于 second。任一为空或无法解析时返回 false。
     * 例如 isAfter("2020-01-02", "2020-01-01", "yyyy-MM-dd") 为 true。
     */
    public static boolean isAfter(String first, String second, String pattern) {
        if (first == null || second == null) {
            return false;
        }
        // A new format on every call, since SimpleDateFormat keeps mutable state and cannot be
        // shared across threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Date a = format.parse(first);
            Date b = format.parse(second);
            return a.after(b);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        // Formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * 时间选择框的起始时间：当前时间（yyyy-MM-dd HH:mm:ss），可选范围从它开始
     */
    public static String maxDate() {
        return getCurrentTime();
    }

    /**
     * 11 位大陆手机号，例如 13812345678
     */
    public static boolean isMobile(String phone) {
        // Trimmed first, so " 13812345678 " passes.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobile(phone);
    }

    public static boolean isPhoneValid(String phone) {
        return isMobile(phone);
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 非空且不只是空白
     */
    public static boolean isValid(String s) {
        return s != null && s.trim().length() > 0;
    }

    /**
     * 手机号中间四位隐藏，13812345678 -> 138****5678；不足 11 位原样返回，null 返回 ""
     */
    public static String maskPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        // substring(0, 3) keeps the first three digits and substring(7) the last four, so
        // positions 3 to 6 become stars.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String formatPhone(String phone) {
        return maskPhone(phone);
    }
}
