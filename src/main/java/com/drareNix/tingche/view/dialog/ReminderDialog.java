/*
 * Shows a modal, non-cancelable reminder whose text carries two tappable links and whose buttons
 * report the user's choice. create builds it with the CustomDialog style, and initViews inflates
 * the layout, centres the window at screen width minus 80dp, and wires the buttons. applySpans
 * turns fixed character ranges of the text into link and colour spans. A link tap opens a web page
 * activity, and a button tap dismisses the dialog and calls the listener set through setListener.
 */
package com.drareNix.tingche.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.ui.WebParkingWitActivity;
import com.drareNix.tingche.utils.CustomTextUrlSpan;
import com.drareNix.tingche.utils.DeviceUtils;
import com.qhzhtc.tingche.R;

public class ReminderDialog extends Dialog implements View.OnClickListener, CustomTextUrlSpan.OnUrlClickListener {

    private ReminderActionListener listener;

    private ReminderDialog(@NonNull Context context) {
        this(context,R.style.CustomDialog);
    }

    private ReminderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        initViews();
    }

    /**
     * The constructors are private, so this is the way to obtain a dialog. A typical chain is
     * create(context).setListener(l).show().
     */
    public static ReminderDialog create(Context context) {
        return new ReminderDialog(context);
    }

    private void initViews() {
        View contentView = View.inflate(getContext(), R.layout.dialog_reminder_person, null);
        setContentView(contentView);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.dpToPx(getContext(), 80);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        // With back and outside touches ignored, only the two buttons can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView cancel = (TextView) contentView.findViewById(R.id.tvCancel);
        TextView confirm = (TextView) contentView.findViewById(R.id.agree);
        TextView contentTv = (TextView) contentView.findViewById(R.id.tvContent);
        applySpans(contentTv);

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    // the two clickable links sit at fixed character ranges of the dialog text
    private void applySpans(TextView agreement) {
        // The links cover indices 4–9 and 11–16, and the gray tip covers 0–3. The text must be at
        // least 17 characters long, or setSpan throws an IndexOutOfBoundsException.
        String text = agreement.getText().toString();
        SpannableStringBuilder span = new SpannableStringBuilder(text);

        CustomTextUrlSpan userAgreement = new CustomTextUrlSpan(AppConfig.privacyFileUrl, this);
        span.setSpan(userAgreement,
                4, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        CustomTextUrlSpan privacyPolicy = new CustomTextUrlSpan(AppConfig.privacyPolicyUrl, this);
        span.setSpan(privacyPolicy,
                12 - 1, 18 - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        int colorTip = ContextCompat.getColor(getContext(), R.color.common_text_gray);
        int colorApp1 = ContextCompat.getColor(getContext(), R.color.colorprimary);
        int colorApp2 = ContextCompat.getColor(getContext(), R.color.colorprimary);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorTip);
        span.setSpan(foregroundColorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(colorApp1);
        span.setSpan(foregroundColorSpan1, 4, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(colorApp2);
        span.setSpan(foregroundColorSpan2, 11, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the TextView would not deliver taps to the clickable url
        // spans.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setText(span);
    }

    public ReminderDialog setListener(ReminderActionListener listener) {
        this.listener = listener;

        return this;
    }

    @Override
    public void onUrlClick(String url) {
        // The tapped url goes to the web activity under the "loadUrl" key. The dialog itself stays
        // open.
        Intent intent = new Intent(getContext(),WebParkingWitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("loadUrl", url);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than tvCancel counts as confirm; agree is the only other view
        // given this listener. If no listener is set, neither button dismisses, so the dialog
        // cannot be closed. The dialog is dismissed before the callback runs.
        if (v.getId() == R.id.tvCancel) {
            if (listener != null) {
                dismiss();
                listener.onCancel();
            }
        } else {
            if (listener != null) {
                dismiss();
                listener.onConfirm();
            }
        }
    }

    public interface ReminderActionListener {
        void onConfirm();

        void onCancel();
    }
}
