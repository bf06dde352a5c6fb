package com.drareNix.tingche.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.drareNix.tingche.view.wheel.ArrayWheelAdapter;
import com.drareNix.tingche.view.wheel.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel showing the items of an ArrayWheelAdapter, on the framework NumberPicker (which always
 * draws three rows, whatever setVisibleItems asks). Changes by the user and by setCurrentItem are
 * reported to the OnWheelChangedListeners.
 */
public class WheelView extends NumberPicker implements NumberPicker.OnValueChangeListener {
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(this);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        int count = adapter.getItemsCount();
        String[] texts = new String[Math.max(1, count)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = adapter.getItemText(i);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(false);
    }

    /** The framework wheel always draws three rows. */
    public void setVisibleItems(int count) {
    }

    /** Indexes outside the items are ignored. */
    public void setCurrentItem(int index) {
        int old = getValue();
        if (index < getMinValue() || index > getMaxValue() || index == old) {
            return;
        }
        setValue(index);
        onValueChange(this, old, index);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void addOnWheelChangedListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        for (OnWheelChangedListener listener : listeners) {
            listener.onWheelChanged(this, oldVal, newVal);
        }
    }
}
