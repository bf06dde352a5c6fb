/*
 * Acts as its own OnKeyboardActionListener and turns KeyboardView callbacks into the two
 * KeyboardListener calls; key previews are switched off in the constructor. onKey sends positive
 * codes through labelOf, which looks the code up among the current keyboard's keys, while onText
 * passes a key's text straight through. Every call is dropped while no listener is set.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The plate keyboard. A key's code is the character it types (its label when the code isn't one);
 * the delete key (Keyboard.KEYCODE_DELETE) and the done key (Keyboard.KEYCODE_DONE) both report
 * onDelete.
 */
public class XKeyboardView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {

    public interface KeyboardListener {
        void onKeyInput(String text);

        void onDelete();
    }

    private KeyboardListener listener;

    public XKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnKeyboardActionListener(this);
        setPreviewEnabled(false);
    }

    public void setIOnKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (listener == null) {
            return;
        }
        // Any other non-positive code, such as shift or cancel, falls through both branches and is
        // ignored.
        if (primaryCode == Keyboard.KEYCODE_DELETE || primaryCode == Keyboard.KEYCODE_DONE) {
            listener.onDelete();
        } else if (primaryCode > 0) {
            listener.onKeyInput(labelOf(primaryCode));
        }
    }

    /**
     * Returns the label of the first key whose first code matches, so a label longer than one
     * character comes through whole. With no match, or no keyboard set, the code is cast to a
     * char; for example, 65 gives "A".
     */
    private String labelOf(int code) {
        Keyboard keyboard = getKeyboard();
        if (keyboard != null) {
            for (Keyboard.Key key : keyboard.getKeys()) {
                if (key.codes != null && key.codes.length > 0 && key.codes[0] == code && key.label != null) {
                    return key.label.toString();
                }
            }
        }
        return String.valueOf((char) code);
    }

    @Override
    public void onText(CharSequence text) {
        if (listener != null) {
            listener.onKeyInput(text.toString());
        }
    }

    /**
     * Press, release and the four swipes need no handling.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
