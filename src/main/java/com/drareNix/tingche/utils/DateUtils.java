/*
 * Static helpers that convert between millisecond timestamps, the clock and date strings, using
 * Calendar and SimpleDateFormat in the default time zone and locale. Day differences come from
 * year and day-of-year fields, with daysInYearsBetween adding the whole years in between. The
 * parsing helpers return null, 0, -1 or an empty string on failure instead of throwing.
 */
package com.drareNix.tingche.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    /**
     * 返回与当前时间的时间差
     * @param target 目标时间的毫秒数
     * @return 时间差（分钟）
     */
    public static int minutesSince(long target) {
        // Integer division truncates toward zero: 150,000 ms ago gives 2, and a target in the
        // future gives a negative count.
        long double_minutes = (Calendar.getInstance().getTimeInMillis() - target) / (1000 * 60);
        return (int) double_minutes;
    }

    /**
     * Counts calendar-day boundaries and ignores time of day; the result is positive when target
     * is earlier. Across years it adds current's day of year, the rest of target's year and the
     * years between. Day 365 of a 365-day year to day 1 of the next gives 1 + 0 + 0 = 1, and
     * swapping them gives -1.
     */
    public static int daysBetween(long current, long target) {
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTimeInMillis(current);
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(target);
        int cYear = currentCal.get(Calendar.YEAR);
        int tYear = targetCal.get(Calendar.YEAR);
        int cDays = currentCal.get(Calendar.DAY_OF_YEAR);
        int tDays = targetCal.get(Calendar.DAY_OF_YEAR);
        int TotalDays = 0;
        if (cYear - tYear > 0)
            TotalDays = cDays + (targetCal.getActualMaximum(Calendar.DAY_OF_YEAR) - tDays)
                    + daysInYearsBetween(targetCal, cYear);
        else if (cYear - tYear < 0)
            TotalDays = cDays - tDays - currentCal.getActualMaximum(Calendar.DAY_OF_YEAR)
                    - daysInYearsBetween(currentCal, tYear);
        else
            TotalDays = cDays - tDays;
        return TotalDays;
    }

    /**
     * Adds the lengths of the years strictly between: year Y and laterYear Y+3 sum Y+1 and Y+2.
     * The copy is pinned to day 1, which leaves the caller's Calendar untouched.
     */
    private static int daysInYearsBetween(Calendar earlier, int laterYear) {
        Calendar cal = (Calendar) earlier.clone();
        cal.set(Calendar.DAY_OF_YEAR, 1);
        int days = 0;
        for (cal.add(Calendar.YEAR, 1); cal.get(Calendar.YEAR) < laterYear; cal.add(Calendar.YEAR, 1))
            days += cal.getActualMaximum(Calendar.DAY_OF_YEAR);
        return days;
    }

    /**
     * 返回当前时间的long型时间
     */
    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Only the year is shifted. MONTH is zero-based, hence the +1, and no field is zero-padded, so
     * minute 5 prints as 5.
     */
    public static String formatDateOffset(int offset) {
        Calendar calendar = Calendar.getInstance();
        StringBuilder sb = new StringBuilder();
        sb.append(calendar.get(Calendar.YEAR) + offset).append("-").append(calendar.get(Calendar.MONTH) + 1)
                .append("-").append(calendar.get(Calendar.DAY_OF_MONTH)).append(" ")
                .append(calendar.get(Calendar.HOUR_OF_DAY)).append(":").append(calendar.get(Calendar.MINUTE))
                .append(":").append(calendar.get(Calendar.SECOND));
        return sb.toString();
    }

    /**
     * 返回当前时间
     *
     * @return 按照传入的格式返回
     */
    public static String formatNow(String pattern) {
        String fomatNowTimeString = null;
        SimpleDateFormat formatTime = null;
        GregorianCalendar now = null;
        Log.d(DateUtils.class.getSimpleName(), "getCurrentDate:" + pattern);
        // An invalid pattern is caught here, so the method returns null.
        try {
            formatTime = new SimpleDateFormat(pattern);
            now = new GregorianCalendar();
            fomatNowTimeString = formatTime.format(now.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fomatNowTimeString;
    }


    public static String reformatDate(String date, String pattern, String reformatPattern) {
        String reformatDate = "";
        // Any failure, including a null from parseDate, leaves the empty string as the result.
        try {
            Date legalDate = parseDate(date, pattern);
            SimpleDateFormat formatTime = new SimpleDateFormat(reformatPattern);
            reformatDate = formatTime.format(legalDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reformatDate;
    }


    /**
     * Returns null on a mismatch; the default lenient parsing rolls out-of-range fields such as
     * month 13 over instead of failing.
     */
    public static Date parseDate(String date, String pattern) {
        SimpleDateFormat formatTime = new SimpleDateFormat(pattern);
        Date legalDate = null;
        try {
            legalDate = formatTime.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return legalDate;
    }


    /**
     * Local midnight of a yyyy-MM-dd day, or 0 if the text does not parse.
     */
    public static long parseDayMillis(String date) {
        long dateMillis = 0;
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d = dayFormat.parse(date);
            dateMillis = d.getTime();
        } catch (ParseException e) {
        }
        return dateMillis;
    }


    public static long parseMinuteMillis(String date) {
        long dateMillis = 0;
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d = dayFormat.parse(date);
            dateMillis = d.getTime();
        } catch (ParseException e) {
        }
        return dateMillis;
    }


    /**
     * Calendar.add clamps the day, so the 31st becomes the last day of a shorter month.
     */
    public static String nextMonthString() {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time.getTime());
    }

    public static long todayStartMillis() {
        long millis = -1;
        try {
            // Round-trips today's date with 00:00:00 appended to get local midnight; -1 stays if
            // any step throws.
            String todayStart = formatNow("yyyy-MM-dd") + " 00:00:00";
            millis = parseDate(todayStart, "yyyy-MM-dd HH:mm:ss").getTime();
        } catch (Exception e) {

        }
        return millis;
    }
}
