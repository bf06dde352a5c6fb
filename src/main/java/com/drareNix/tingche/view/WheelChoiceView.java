package com.drareNix.tingche.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items on the framework NumberPicker.
 */
public class WheelChoiceView extends NumberPicker {
    private List<String> items = new ArrayList<>();
    private int selection;

    public WheelChoiceView(Context context) {
        this(context, null);
    }

    public WheelChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setItems(List<String> list) {
        items = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
        setWrapSelectorWheel(false);
        setValue(Math.max(0, Math.min(selection, items.size() - 1)));
    }

    /** The framework wheel always draws one row above and one below the selection. */
    public void setOffset(int offset) {
    }

    /** Selects the item at index; called before setItems it applies to the items set next. */
    public void setSeletion(int index) {
        selection = index;
        if (index >= 0 && index < items.size()) {
            setValue(index);
        }
    }

    public int getSeletedIndex() {
        return getValue();
    }

    public String getSeletedItem() {
        return items.isEmpty() ? null : items.get(getValue());
    }
}
