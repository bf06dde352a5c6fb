/*
 * Drives five NumberPickers for picking a date and, unless the type is DateConstants.DATE, a time.
 * The constructor sets the fixed ranges and hooks year and month changes to updateDays, which caps
 * the day picker at the length of the chosen month. init must be called next to set the year range
 * and the shown values; format then rebuilds a Calendar from the picker values and prints it in
 * the given pattern.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.drareNix.tingche.view.datetime.DateConstants;
import com.qhzhtc.tingche.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date (and time) wheels inside a date dialog. The dialog's view must include the layout
 * widget_date_wheels. The type (a DateConstants pattern) decides whether the hour and minute
 * wheels are shown; format(pattern) gives the chosen moment in that pattern.
 */
public class DateResult {
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;

    public DateResult(Context context, View view, String type) {
        year = (NumberPicker) view.findViewById(R.id.widget_date_year);
        month = (NumberPicker) view.findViewById(R.id.widget_date_month);
        day = (NumberPicker) view.findViewById(R.id.widget_date_day);
        hour = (NumberPicker) view.findViewById(R.id.widget_date_hour);
        minute = (NumberPicker) view.findViewById(R.id.widget_date_minute);
        // Only DATE hides the hour and minute pickers; any other type, including null, shows them.
        int timeVisibility = DateConstants.DATE.equals(type) ? View.GONE : View.VISIBLE;
        hour.setVisibility(timeVisibility);
        minute.setVisibility(timeVisibility);
        month.setMinValue(1);
        month.setMaxValue(12);
        hour.setMinValue(0);
        hour.setMaxValue(23);
        minute.setMinValue(0);
        minute.setMaxValue(59);
        day.setMinValue(1);
        // Year changes also trigger this, because February's length depends on the year.
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(dayRange);
        month.setOnValueChangedListener(dayRange);
    }

    /**
     * start and end bound the years offered (a null start means the current year); current is
     * the moment shown first (now when null). Dates are "yyyy-MM-dd[ HH:mm[:ss]]".
     */
    public void init(String start, String end, String current) {
        Calendar now = Calendar.getInstance();
        Calendar first = parse(start, now);
        Calendar last = parse(end, now);
        Calendar shown = parse(current, now);
        // The year range is widened to include the shown year, so a current value outside
        // start..end can still be displayed.
        year.setMinValue(Math.min(first.get(Calendar.YEAR), shown.get(Calendar.YEAR)));
        year.setMaxValue(Math.max(last.get(Calendar.YEAR), shown.get(Calendar.YEAR)));
        year.setValue(shown.get(Calendar.YEAR));
        month.setValue(shown.get(Calendar.MONTH) + 1);
        // The day maximum is set for the shown month before the day itself, e.g. 29 for February
        // in a leap year, so day 29 fits the range.
        updateDays();
        day.setValue(shown.get(Calendar.DAY_OF_MONTH));
        hour.setValue(shown.get(Calendar.HOUR_OF_DAY));
        minute.setValue(shown.get(Calendar.MINUTE));
    }

    private static Calendar parse(String text, Calendar fallback) {
        // Works on a clone so one parse cannot change the shared now used by the others.
        Calendar calendar = (Calendar) fallback.clone();
        if (text == null) {
            return calendar;
        }
        // Longest pattern first, so text with minutes but no seconds falls through to the second
        // pattern; text matching none returns the fallback.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                calendar.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(text));
                return calendar;
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return calendar;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only year and month decide the month length.
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        // For example month 2 in a leap year gives 29 and month 4 gives 30.
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The chosen moment in pattern, e.g. DateConstants.DATE_TIME. */
    public String format(String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Seconds stay 0 after clear(), so a pattern with seconds prints ":00".
        calendar.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    public String getValue(String pattern) {
        return format(pattern);
    }
}
