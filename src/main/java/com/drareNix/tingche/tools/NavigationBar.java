/*
 * All children are built in the constructor, with no layout file. The back image is pinned left
 * and the title is centred on the whole bar, placed independently of the side views. A horizontal
 * LinearLayout is pinned right, and its first child is the right-hand TextView. The setters only
 * change these views: the right text stays hidden until a setRightText overload runs, and
 * setRightButton and the resource overload both go through it.
 */
package com.drareNix.tingche.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qhzhtc.tingche.R;

/**
 * Title bar of BaseActivity: a back button on the left (finishes the host activity unless another
 * listener is set), a centred title and a right-hand area holding a text button and added views.
 */
public class NavigationBar extends RelativeLayout {
    private final ImageView backButton;
    private final TextView titleView;
    private final LinearLayout rightLayout;
    private final TextView rightText;

    public NavigationBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both values come from dimens; the back button and right area take the full bar height so
        // their touch area spans it, while the title only wraps its text.
        int height = getResources().getDimensionPixelSize(R.dimen.widget_navigation_bar_height);
        int padding = getResources().getDimensionPixelSize(R.dimen.widget_navigation_bar_padding);
        // A minimum, so the bar can be taller than this but not shorter.
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);

        backButton = new ImageView(context);
        backButton.setImageResource(R.drawable.abc_ic_ab_back_material);
        // The filter tints the drawable black whatever its own colours are.
        backButton.setColorFilter(Color.BLACK);
        backButton.setPadding(padding, 0, padding, 0);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default only finishes when the context is an Activity itself; with any other
                // context the back button does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backButton, backParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // singleLine keeps a long title on one line, since its centred placement does not shrink
        // to fit between the side views.
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(padding, 0, padding, 0);
        rightText = new TextView(context);
        rightText.setTextColor(Color.BLACK);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // GONE, so before any right text is set the right area takes only its padding width.
        rightText.setVisibility(GONE);
        rightLayout.addView(rightText);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightLayout, rightParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBackButtonOnClickListener(OnClickListener listener) {
        // Replaces the default listener, so a caller that still wants the screen closed must
        // finish the activity itself.
        backButton.setOnClickListener(listener);
    }

    /** The listener covers the whole right-hand area, including views added with addRightView. */
    public void setRightOnClickListener(OnClickListener listener) {
        // A child with its own listener, such as the text after setRightText(text, listener),
        // takes its clicks instead of this listener.
        rightLayout.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        // Shown on every call, so setting text also undoes the initial GONE.
        rightText.setVisibility(VISIBLE);
    }

    /** The listener is the text's own, so the clicked view it receives is that TextView. */
    public void setRightText(String text, OnClickListener listener) {
        setRightText(text);
        rightText.setOnClickListener(listener);
    }

    public void setRightText(int textRes, int colorRes) {
        setRightText(getResources().getString(textRes));
        // Applied after the text, so it overrides the default black for this text only.
        rightText.setTextColor(getResources().getColor(colorRes));
    }

    public void setRightButton(String text, OnClickListener listener) {
        setRightText(text, listener);
    }

    public void addRightView(View view) {
        // Appended after the text in the horizontal layout, so added views appear to its right in
        // call order.
        rightLayout.addView(view);
    }

    public View getRightLinearLayout() {
        // Exposes the container itself, so callers can change or remove any child, including the
        // right text.
        return rightLayout;
    }
}
