/*
 * A MessageToast subclass whose static create builds one for a context and sets its message in one
 * call, returning it without showing it.
 */
package com.drareNix.tingche.view;

import android.content.Context;

import com.drareNix.tingche.utils.MessageToast;

/**
 * 居中的消息提示，与 MessageToast 相同。
 */
public class MessageDialog extends MessageToast {

    public MessageDialog(Context context) {
        super(context);
    }

    public static MessageDialog create(Context context, String message) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setMessage(message);
        return dialog;
    }
}
