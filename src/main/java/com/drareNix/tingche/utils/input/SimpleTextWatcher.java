/*
 * No-op TextWatcher base whose subclasses override only the callbacks they need, with an optional
 * field holding the watched input.
 */
package com.drareNix.tingche.utils.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * TextWatcher 的空实现，子类只覆盖需要的方法。可带上所监听的输入框。
 */
public class SimpleTextWatcher implements TextWatcher {

    /**
     * Null when the no-argument constructor was used, so subclasses must check before using it.
     */
    protected EditText editText;

    public SimpleTextWatcher() {
    }

    public SimpleTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
