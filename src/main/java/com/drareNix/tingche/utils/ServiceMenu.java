/*
 * Shows a single-line input prefilled with UrlConfig.apiUrl. On confirm it passes the trimmed text
 * to the listener. The class does not change UrlConfig itself; acting on the address is up to the
 * listener.
 */
package com.drareNix.tingche.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.drareNix.tingche.okhttp.UrlConfig;

/**
 * 自定义接口地址：输入框里填好当前地址，确定后把输入的地址交给监听者。
 */
public class ServiceMenu {
    private final Context context;
    /**
     * Optional; when it is null, confirming only closes the dialog.
     */
    private ServiceChosenListener serviceChosenListener;

    public interface ServiceChosenListener {
        void onServiceChosen(String item);
    }

    public ServiceMenu(Context context) {
        this.context = context;
    }

    public void setServiceChosenListener(ServiceChosenListener serviceChosenListener) {
        this.serviceChosenListener = serviceChosenListener;
    }

    public void show() {
        final EditText input = new EditText(context);
        input.setSingleLine(true);
        input.setText(UrlConfig.apiUrl);
        new AlertDialog.Builder(context)
                .setTitle("自定义接口地址")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String item = input.getText().toString().trim();
                        // Input that is empty after trimming is ignored, so an address is never
                        // replaced with an empty string here.
                        if (!TextUtils.isEmpty(item) && serviceChosenListener != null) {
                            serviceChosenListener.onServiceChosen(item);
                        }
                    }
                })
                .show();
    }
}
