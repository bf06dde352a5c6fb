/*
 * A span that holds one url and passes it to a listener when its text is tapped. With a null
 * listener the tap does nothing.
 */
package com.drareNix.tingche.utils;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的链接文字，点击时把 url 交给监听者处理（需给 TextView 设置 LinkMovementMethod）。
 */
public class CustomTextUrlSpan extends ClickableSpan {

    private final String url;
    private final OnUrlClickListener listener;

    public CustomTextUrlSpan(String url, OnUrlClickListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // A null listener is allowed; the span is then still drawn as a link but ignores taps.
        if (listener != null) {
            listener.onUrlClick(url);
        }
    }

    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }
}
