/*
 * Null-tolerant string checks and small conversions: emptiness tests for strings and input views,
 * defaults for null, plate and price display text, image-path prefixing and Base64 encoding. The
 * TextView overloads all trim before testing, so input of only spaces counts as empty, while
 * isEmpty(String) does not trim.
 */
package com.drareNix.tingche.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.widget.TextView;

import com.drareNix.tingche.okhttp.UrlConfig;

import java.nio.charset.Charset;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * null、长度为 0 或只有空白
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 输入框内容去掉首尾空白后为空
     */
    public static boolean isBlank(TextView input) {
        // Reads the view's current text, so input itself must not be null.
        return isBlank(input.getText().toString());
    }

    public static boolean isEmpty(TextView input) {
        return isBlank(input);
    }

    public static boolean isEditTextEmpty(TextView input) {
        return isBlank(input);
    }

    public static boolean isInputEmpty(TextView input) {
        return isBlank(input);
    }

    public static boolean isEmptyInput(TextView input) {
        return isBlank(input);
    }

    /**
     * 为空或数值为 0（"0"、"0."、"0.00" 等）
     */
    public static boolean isEmptyOrZero(String s) {
        if (isBlank(s)) {
            return true;
        }
        try {
            // The text is trimmed before parsing, so " 0.00 " counts as zero, while text that is
            // not a number, such as "abc", returns false.
            return Double.parseDouble(s.trim()) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String defaultIfEmpty(String s, String defaultValue) {
        // Only null or "" takes the default; a string of spaces is returned unchanged.
        return isEmpty(s) ? defaultValue : s;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String orEmpty(String s) {
        return nullToEmpty(s);
    }

    public static String trimToEmpty(String s) {
        return s == null ? "" : s.trim();
    }

    /**
     * 车牌号去掉空白并转为大写，例如 " 藏a12345 " -> "藏A12345"
     */
    public static String formatPlateNumber(String plate) {
        // The \s pattern also removes inner spaces and tabs, so "藏A 123 45" becomes "藏A12345".
        return trimToEmpty(plate).replaceAll("\\s", "").toUpperCase();
    }

    /**
     * 价格说明原样显示，null 显示为空
     */
    public static String formatPrice(String price) {
        return trimToEmpty(price);
    }

    /**
     * 服务器返回的图片路径拼成可加载的地址
     */
    public static String toImagePath(String path) {
        // A null or empty path gives "" rather than the bare UrlConfig.emptyUrl prefix.
        return isEmpty(path) ? "" : UrlConfig.emptyUrl + path;
    }

    /**
     * UTF-8 字节的 Base64 编码（不换行），null 编码为 ""
     */
    public static String encode(String s) {
        if (isEmpty(s)) {
            return "";
        }
        // Naming UTF-8 explicitly keeps the bytes independent of the device's default charset.
        return Base64.encodeToString(s.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
