/*
 * Inflates widget_sex_popup as a full-width bottom sheet and sends both choice rows and the cancel
 * row to one click handler. show anchors it at the bottom of the activity's window, so the context
 * passed in must be an Activity.
 */
package com.drareNix.tingche.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.qhzhtc.tingche.R;

/**
 * Bottom popup with two choices, R.id.album (report) and R.id.photograph (evaluate), and a
 * cancel row. A choice closes the popup and is handed to the OnItemClickListener.
 */
public class SexPopupWindow extends PopupWindow implements View.OnClickListener {

    public interface OnItemClickListener {
        void setOnItemClick(View view);
    }

    private final Activity activity;
    private OnItemClickListener listener;

    public SexPopupWindow(Context context) {
        super(context);
        // A non-Activity context fails this cast.
        activity = (Activity) context;
        View content = LayoutInflater.from(context).inflate(R.layout.widget_sex_popup, null);
        content.findViewById(R.id.album).setOnClickListener(this);
        content.findViewById(R.id.photograph).setOnClickListener(this);
        content.findViewById(R.id.widget_popup_cancel).setOnClickListener(this);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The popup closes on every tap. Cancel is never forwarded, and a choice reaches the
        // listener only when one is set. The listener tells the two choices apart by the view's
        // id.
        dismiss();
        if (v.getId() != R.id.widget_popup_cancel && listener != null) {
            listener.setOnItemClick(v);
        }
    }
}
