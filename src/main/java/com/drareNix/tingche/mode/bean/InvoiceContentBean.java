/*
 * Holds one read-only content string, which is null until filled.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;

@Keep
public class InvoiceContentBean {
    private String content;

    public String getContent() {
        return content;
    }
}
