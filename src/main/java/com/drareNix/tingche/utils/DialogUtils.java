/*
 * Builds and shows bottom-anchored picker dialogs and centred two-button prompts. The picker
 * dialogs use the Context held by the shared instance from getInstance. They replace an
 * AlertDialog's window content with an address or date wheel view and pass that view to a listener
 * when the confirm button is pressed. The two-button prompts take their own Context and inflate a
 * common layout with a title and two buttons. They close on either button and then invoke the
 * matching DialogInterface listener; one variant just shows, the other returns the dialog and
 * cannot be dismissed from outside.
 */
package com.drareNix.tingche.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drareNix.tingche.presenter.ResourceIds;
import com.drareNix.tingche.view.Address;
import com.drareNix.tingche.view.DateResult;
import com.drareNix.tingche.view.listener.AddressSelectCallback;
import com.drareNix.tingche.view.listener.DateDialogListener;

public class DialogUtils {

    /**
     * Shared instance handed out by getInstance; the public constructor can still make separate
     * ones.
     */
    private static DialogUtils instance;
    /**
     * Read by showWheelDialog and showDateDialog; the two-button methods take their own context.
     */
    private Context context;

    public DialogUtils(Context context) {
        this.context = context;
    }

    /**
     * The most recent caller's context is kept; each call here replaces the one held before.
     * Methods taking their own context use that one instead.
     */
    public static DialogUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DialogUtils(context);
        }
        instance.context = context;
        return instance;
    }

    /**
     * 地址选择弹出框
     *
     * @param callback 回调接口
     * @return 弹出框
     */
    public AlertDialog showWheelDialog(final AddressSelectCallback callback) {
        // Null only when the latest getInstance call passed a null context.
        if (context == null) {
            return null;
        }
        // The Address view is both the dialog's content and, on confirm, the object passed to the
        // callback.
        final Address addWheelDialog = new Address(context);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when first shown and would overwrite this view.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(addWheelDialog.getView());
        // Full width, wrapped height and bottom gravity make the dialog sit along the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // The buttons are found through the window because they live inside the Address view set
        // as content.
        TextView cancleLl = (TextView) window.findViewById(ResourceIds.ViewIds.wheel_dialog_cancle);
        cancleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel notifies the callback first, then closes the dialog.
                callback.onCancel();
                alertDialog.cancel();
            }
        });
        TextView sureLl = (TextView) window.findViewById(ResourceIds.ViewIds.wheel_dialog_sure);
        sureLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled only after onAddressSelected returns, so the callback can still
                // read the wheel values.
                callback.onAddressSelected(addWheelDialog);
                alertDialog.cancel();
            }
        });
        return alertDialog;
    }

    /**
     * 日期选择
     * @param dateFormat 时间格式
     * @param listener  回调接口
     * @return 弹出框
     */
    public AlertDialog showDateDialog(String text, String newdate, String onedate,String
            twodate,String dateFormat, final DateDialogListener listener) {
        final AlertDialog alertDialog;
        // The layout is inflated here and wrapped by DateResult, which gets newdate at
        // construction and onedate, twodate and dateFormat through init before the dialog shows.
        View view1 = View.inflate(context, ResourceIds.LayoutIds.date_layout_item, null);
        final DateResult dateWheelDialog = new DateResult(context, view1, newdate);
        dateWheelDialog.init(onedate,twodate,dateFormat);
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(view1);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // Cancel only closes the dialog; unlike showWheelDialog, the listener hears nothing.
        TextView cancleLl = (TextView) window.findViewById(ResourceIds.ViewIds.wheel_dialog_cancle);
        cancleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        TextView sureLl = (TextView) window
                .findViewById(ResourceIds.ViewIds.wheel_dialog_sure);
        sureLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDateSelected(dateWheelDialog);
                alertDialog.cancel();
            }
        });
        return alertDialog;
    }

    /**
     * 双选弹出框
     * @param context  上下文对象
     * @param title     标题
     * @param leftBtn  左边按钮
     * @param rightBtn 右边按钮
     * @param leftListener    左边回调事件
     * @param rightListener    右边回调事件
     */
    public void showSingleDialog(Context context, String title, String leftBtn, String rightBtn, final DialogInterface
            .OnClickListener leftListener, final DialogInterface.OnClickListener rightListener) {
        // Uses the context parameter, not the held field, so it works without getInstance.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Theme_dialog styles the plain Dialog, and its window attributes are set to centre it.
        final Dialog dialog = new Dialog(context, ResourceIds.StyleIds.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        View layout = inflater.inflate(ResourceIds.LayoutIds.dialog_comm_single, null);
        final TextView tips = layout.findViewById(ResourceIds.ViewIds.title);
        // The view with id no carries leftBtn and fires leftListener; yes carries rightBtn and
        // fires rightListener.
        final TextView confirmText = layout.findViewById(ResourceIds.ViewIds.no);
        final TextView cancelText = layout.findViewById(ResourceIds.ViewIds.yes);
        tips.setText(title);
        confirmText.setText(leftBtn);
        cancelText.setText(rightBtn);
        dialog.setCancelable(false);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, which receives the dialog and a which
                // value of 0 for either button.
                dialog.dismiss();
                if (leftListener != null) {
                    leftListener.onClick(dialog, 0);
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (rightListener != null) {
                    rightListener.onClick(dialog, 0);
                }
            }
        });

        // These override the earlier false settings, so the shown dialog also closes by back press
        // or an outside touch, and neither listener is called in that case.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        dialog.show();
    }


    /**
     * 双选弹出框
     * @param context  上下文对象
     * @param title     标题
     * @param leftBtn  左边按钮
     * @param rightBtn 右边按钮
     * @param leftListener    左边回调事件
     * @param rightListener    右边回调事件
     */
    public Dialog createSingleDialog(Context context, String title, String leftBtn, String rightBtn, final DialogInterface
            .OnClickListener leftListener, final DialogInterface.OnClickListener rightListener) {
        // Same layout and button wiring as showSingleDialog, but the false cancel settings are
        // kept, so only the two buttons close it; the returned dialog is already showing.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Dialog dialog = new Dialog(context, ResourceIds.StyleIds.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        View layout = inflater.inflate(ResourceIds.LayoutIds.dialog_comm_single, null);
        final TextView tips = layout.findViewById(ResourceIds.ViewIds.title);
        final TextView confirmText = layout.findViewById(ResourceIds.ViewIds.no);
        final TextView cancelText = layout.findViewById(ResourceIds.ViewIds.yes);
        tips.setText(title);
        confirmText.setText(leftBtn);
        cancelText.setText(rightBtn);
        dialog.setCancelable(false);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (leftListener != null) {
                    leftListener.onClick(dialog, 0);
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (rightListener != null) {
                    rightListener.onClick(dialog, 0);
                }
            }
        });
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }
}
