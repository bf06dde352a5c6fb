package com.drareNix.tingche.view.dialog;

import android.content.Context;

import com.drareNix.tingche.utils.DialogUtils;
import com.drareNix.tingche.view.DateResult;
import com.drareNix.tingche.view.listener.DateDialogListener;

/**
 * The date dialog of DialogUtils.showDateDialog, set up once and shown on demand. The listener
 * may be set after show(): it is read when the date is confirmed.
 */
public class TimePickerDialog {
    private final Context context;
    private String type;
    private String start;
    private String end;
    private String current;
    private DateDialogListener listener;

    public TimePickerDialog(Context context) {
        this.context = context;
    }

    /** type is a DateConstants kind; start/end bound the choice; current is shown first. */
    public void setData(String type, String start, String end, String current) {
        this.type = type;
        this.start = start;
        this.end = end;
        this.current = current;
    }

    public void setOnDateSetListener(DateDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        new DialogUtils(context).showDateDialog("", type, start, end, current, new DateDialogListener() {
            @Override
            public void onDateSelected(DateResult result) {
                if (listener != null) {
                    listener.onDateSelected(result);
                }
            }
        });
    }
}
