/*
 * Collects a six-digit pay password in a StringBuilder that only the bound PwdInputMethodView
 * changes, through onDigit and onDelete, plus clearPassword from the screen. Each change redraws
 * the six bordered cells built in the constructor. setInputMethodView must be called before any
 * digit arrives. After the listener gets a full password, clearPassword is the only way to make
 * room for another attempt.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six cells showing a dot per typed digit of the pay password. Digits come from the bound
 * PwdInputMethodView; the sixth digit hands the password to the PasswordInputListener.
 */
public class PayPwdView extends LinearLayout implements PwdInputMethodView.InputReceiver {
    /**
     * The number of cells and the cap on the buffer; onDigit both stops at this length and reports
     * when it reaches it.
     */
    private static final int LENGTH = 6;

    public interface PasswordInputListener {
        void onVerifyCode(String password);
    }

    private final StringBuilder password = new StringBuilder();
    private PasswordInputListener inputCallBack;

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, Color.GRAY);
            cell.setBackground(border);
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /**
     * Registers this view as the pad's receiver, replacing any earlier one; without this call no
     * digits arrive.
     */
    public void setInputMethodView(PwdInputMethodView inputMethodView) {
        inputMethodView.setInputReceiver(this);
    }

    public void setInputCallBack(PasswordInputListener inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public void clearPassword() {
        password.setLength(0);
        showDots();
    }

    @Override
    public void onDigit(String digit) {
        // Once six digits are held, more keys do nothing, so the listener fires only on the step
        // from five digits to six.
        if (password.length() >= LENGTH) {
            return;
        }
        password.append(digit);
        showDots();
        if (password.length() == LENGTH && inputCallBack != null) {
            inputCallBack.onVerifyCode(password.toString());
        }
    }

    @Override
    public void onDelete() {
        if (password.length() > 0) {
            password.setLength(password.length() - 1);
            showDots();
        }
    }

    /**
     * Cell i shows a dot while i is below the typed length; for example, three digits fill cells 0
     * to 2 and blank cells 3 to 5.
     */
    private void showDots() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(i < password.length() ? "\u25CF" : "");
        }
    }
}
