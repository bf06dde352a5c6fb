/*
 * Builds a four-by-three grid of key views from the KEYS string in the constructor and forwards
 * each tap to the InputReceiver set by setInputReceiver. Digit keys call onDigit with their own
 * character, the delete key calls onDelete, and taps are ignored while no receiver is set.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qhzhtc.tingche.R;

/**
 * Numeric pad for the pay password: 1-9, 0 and a delete key. It types into the PayPwdView that
 * binds to it.
 */
public class PwdInputMethodView extends LinearLayout {
    /**
     * Read row by row, three keys per row. Index row*3+col picks the key, so the blank sits bottom
     * left, 0 bottom middle and '<' (delete) bottom right.
     */
    private static final String KEYS = "123456789 0<";

    interface InputReceiver {
        void onDigit(String digit);

        void onDelete();
    }

    private InputReceiver receiver;

    public PwdInputMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Every key gets this fixed height, and each row shares its width equally by weight 1.
        int keyHeight = getResources().getDimensionPixelSize(R.dimen.widget_pad_key_height);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                // Final so that each key's click listener captures its own character.
                final char key = KEYS.charAt(row * 3 + col);
                TextView keyView = new TextView(context);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextColor(Color.BLACK);
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                keyView.setBackgroundColor(Color.WHITE);
                if (key == '<') {
                    keyView.setText(R.string.widget_pad_delete);
                } else if (key != ' ') {
                    keyView.setText(String.valueOf(key));
                }
                // The blank slot gets no text and no listener, leaving an inert white cell that
                // keeps the grid aligned.
                if (key != ' ') {
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (receiver == null) {
                                return;
                            }
                            if (key == '<') {
                                receiver.onDelete();
                            } else {
                                receiver.onDigit(String.valueOf(key));
                            }
                        }
                    });
                }
                LayoutParams params = new LayoutParams(0, keyHeight, 1f);
                params.setMargins(1, 1, 1, 1);
                line.addView(keyView, params);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Package-private, so only views in this package, such as PayPwdView, can attach themselves.
     */
    void setInputReceiver(InputReceiver receiver) {
        this.receiver = receiver;
    }
}
