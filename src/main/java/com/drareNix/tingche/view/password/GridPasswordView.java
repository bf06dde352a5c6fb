package com.drareNix.tingche.view.password;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of cells that shows the characters typed on the app's own keyboard (plate numbers). The
 * cursor is the number of characters typed. Every change of it is reported through
 * onPositionChanged; reaching the last cell is also reported through onInputFinished.
 */
public class GridPasswordView extends LinearLayout {

    public interface PasswordChangeListener {
        void onTextChanged(String text);

        boolean onPositionChanged(int position);

        void onInputFinished(String text);
    }

    private final StringBuilder text = new StringBuilder();
    private int mPasswordLength = 7;
    private PasswordChangeListener listener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        buildCells();
    }

    private void buildCells() {
        removeAllViews();
        for (int i = 0; i < mPasswordLength; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, Color.GRAY);
            cell.setBackground(border);
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        showText();
    }

    private void showText() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
    }

    public void setOnPasswordChangedListener(PasswordChangeListener listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        return text.toString();
    }

    public void setmPasswordLength(int length) {
        mPasswordLength = length;
        if (text.length() > length) {
            text.setLength(length);
        }
        buildCells();
    }

    /** Empties the cells; the cursor returns to the first cell without a position report. */
    public void clearPassword() {
        text.setLength(0);
        showText();
        if (listener != null) {
            listener.onTextChanged("");
        }
    }

    /** Types s into the cell at the cursor. Ignored when every cell is filled. */
    public void appendText(String s) {
        if (s == null || text.length() >= mPasswordLength) {
            return;
        }
        text.append(s);
        if (text.length() > mPasswordLength) {
            text.setLength(mPasswordLength);
        }
        String full = text.length() == mPasswordLength ? text.toString() : null;
        changed();
        if (full != null && listener != null) {
            listener.onInputFinished(full);
        }
    }

    /** Removes the character before the cursor. */
    public void deleteLastChar() {
        if (text.length() == 0) {
            return;
        }
        text.setLength(text.length() - 1);
        changed();
    }

    /** Moves the cursor to position, dropping the characters from there on. */
    public void setCurrentPosition(int position) {
        text.setLength(Math.max(0, Math.min(position, text.length())));
        changed();
    }

    private void changed() {
        showText();
        if (listener != null) {
            listener.onTextChanged(text.toString());
            listener.onPositionChanged(text.length());
        }
    }

    // The screens use these names for the operations above.

    public void addText(String s) {
        appendText(s);
    }

    public void appendPassword(String s) {
        appendText(s);
    }

    public void inputText(String s) {
        appendText(s);
    }

    public void insertChar(String s) {
        appendText(s);
    }

    public void deleteLast() {
        deleteLastChar();
    }

    public void deletePassword() {
        deleteLastChar();
    }

    public void setupInput() {
        clearPassword();
    }

    public void initInput() {
        clearPassword();
    }

    public void initPassword() {
        clearPassword();
    }

    public void prepareInput() {
        clearPassword();
    }

    public void resetPassword() {
        clearPassword();
    }

    public void finishInput() {
        clearPassword();
    }

    public void setPosition(int position) {
        setCurrentPosition(position);
    }

    public void setSelectedIndex(int position) {
        setCurrentPosition(position);
    }

    public void moveCursor(int position) {
        setCurrentPosition(position);
    }
}
