/*
 * Builds its content in code: a bar with cancel and confirm text buttons separated by a weighted
 * spacer, above a WheelChoiceView, in a window with no title. Callers fill the wheel through
 * setData or its alias setItems, and register a CarPickerListener through setListener or one of
 * its aliases. Confirm passes the wheel itself, so the listener reads the selection from it, and
 * then dismisses the dialog.
 */
package com.drareNix.tingche.view.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareNix.tingche.view.WheelChoiceView;
import com.qhzhtc.tingche.R;

import java.util.List;

/**
 * Bottom dialog with one wheel of choices (plates, yards, invoice contents...). Confirm hands the
 * wheel to the CarPickerListener and closes the dialog.
 */
public class CarPlatePicker extends Dialog {

    public interface CarPickerListener {
        void onWheelChosen(WheelChoiceView view);
    }

    private final WheelChoiceView wheel;
    private CarPickerListener listener;

    public CarPlatePicker(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.widget_navigation_bar_padding);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barButton(context, R.string.widget_cancel, padding);
        TextView confirm = barButton(context, R.string.widget_confirm, padding);
        bar.addView(cancel);
        // Zero width with weight 1 takes the remaining space, pushing cancel to the left edge and
        // confirm to the right.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheel = new WheelChoiceView(context);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the wheel still holds the choice;
                // without a listener, confirm just closes the dialog.
                if (listener != null) {
                    listener.onWheelChosen(wheel);
                }
                dismiss();
            }
        });
        // Bottom gravity and a match-parent width make the dialog a full-width sheet along the
        // lower edge of the screen.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shared styling for both bar buttons, with equal padding on all four sides.
     */
    private static TextView barButton(Context context, int text, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.BLACK);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /** Shows items with the one at index selected. */
    public void setData(List<String> items, int index) {
        // The selection is stored first because setItems clamps it into the new range; for
        // example, index 5 with three items selects index 2, and -1 selects index 0.
        wheel.setSeletion(index);
        wheel.setItems(items);
    }

    /**
     * Same as setData, kept under the name some screens call.
     */
    public void setItems(List<String> items, int index) {
        setData(items, index);
    }

    public void setListener(CarPickerListener listener) {
        this.listener = listener;
    }

    /**
     * This and the two setters below it only forward to setListener, so the latest call of any of
     * them wins.
     */
    public void setCarPickerListener(CarPickerListener listener) {
        setListener(listener);
    }

    public void setPickerListener(CarPickerListener listener) {
        setListener(listener);
    }

    public void setOnPickListener(CarPickerListener listener) {
        setListener(listener);
    }

    public void setOnChoiceListener(CarPickerListener listener) {
        setListener(listener);
    }
}
