/*
 * Inflates the pay sheet, sends the two pay rows and the cancel row to one click handler, and
 * listens to its own dismissal. The caller sets the park with setMapPark before showing, so the
 * amount text is filled. It then calls show to anchor the sheet at the bottom of the activity's
 * window.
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
import android.widget.TextView;

import com.drareNix.tingche.mode.bean.MapPark;
import com.qhzhtc.tingche.R;

/**
 * Bottom popup for the booking guarantee: shows the park's total and offers the pay types. No
 * guarantee order exists to pay, so a choice only closes the popup and PayCallback.onPaid is not
 * called; closing it any way reports onDismiss.
 */
public class PayTypePopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    public interface PayCallback {
        void onPaid(int type);

        void onDismiss();
    }

    private final Activity activity;
    private final TextView amountView;
    private PayCallback callback;

    public PayTypePopupWindow(Context context) {
        super(context);
        // The context must be an Activity; show and setMapPark both use it.
        activity = (Activity) context;
        View content = LayoutInflater.from(context).inflate(R.layout.widget_pay_type_popup, null);
        amountView = (TextView) content.findViewById(R.id.widget_pay_amount);
        content.findViewById(R.id.widget_pay_alipay).setOnClickListener(this);
        content.findViewById(R.id.widget_pay_wechat).setOnClickListener(this);
        content.findViewById(R.id.widget_popup_cancel).setOnClickListener(this);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(this);
    }

    public void setMapPark(MapPark mapPark) {
        // The total price is formatted into the widget_pay_amount string resource; a null mapPark
        // throws NullPointerException.
        amountView.setText(activity.getString(R.string.widget_pay_amount, mapPark.getTotalprices()));
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Each of the three rows only dismisses; which row was tapped is not read.
        dismiss();
    }

    @Override
    public void onDismiss() {
        // Runs after every dismissal, whether it came from a row tap or from the window itself. A
        // missing callback is skipped.
        if (callback != null) {
            callback.onDismiss();
        }
    }
}
