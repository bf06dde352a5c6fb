/*
 * Attaches a watcher to an EditText that regroups its text into blocks of four characters
 * separated by single spaces as the user types.
 */
package com.drareNix.tingche.utils.input;

import android.text.Editable;
import android.widget.EditText;

/**
 * 输入框格式化
 */
public class InputUtils {

    /**
     * 银行卡号每 4 位加一个空格，例如 6222600260001072444 显示为 "6222 6002 6000 1072 444"
     */
    public static void applyCardNumberFormat(EditText editText) {
        editText.addTextChangedListener(new SimpleTextWatcher(editText) {
            private boolean formatting;

            @Override
            public void afterTextChanged(Editable s) {
                // The replace() below fires afterTextChanged again; this flag makes that nested
                // call return instead of reformatting endlessly.
                if (formatting) {
                    return;
                }
                // All whitespace is stripped first so grouping always starts from the raw
                // characters, e.g. "62226" or "6222 6" both become "6222 6".
                String digits = s.toString().replaceAll("\\s", "");
                StringBuilder formatted = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        formatted.append(' ');
                    }
                    formatted.append(digits.charAt(i));
                }
                // When the text is already grouped the Editable is left untouched, which also ends
                // the nested call.
                if (!formatted.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }
}
