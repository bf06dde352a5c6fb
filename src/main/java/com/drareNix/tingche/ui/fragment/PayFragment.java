/*
 * Shows a password-entry dialog docked at the bottom of the screen and hands entered passwords to
 * a listener set by the caller. setInputCallback must be called before the dialog is created.
 * bindDialogViews copies the callback into the PayPwdView only once, inside onCreateDialog.
 */
package com.drareNix.tingche.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drareNix.tingche.presenter.ResourceIds;
import com.drareNix.tingche.view.PayPwdView;
import com.drareNix.tingche.view.PwdInputMethodView;

public class PayFragment extends DialogFragment implements View.OnClickListener {

    private PayPwdView.PasswordInputListener inputCallback;
    private PayPwdView payPwdView;

    private void bindDialogViews(Dialog dialog) {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            TextView tv_content = (TextView) dialog.findViewById(ResourceIds.id.tv_content);
            // If the bundle lacks "extra_content", getString returns null and the text ends in the
            // word null after the element string.
            tv_content.setText(getString(ResourceIds.string.element) + arguments.getString("extra_content"));
        }

        payPwdView = (PayPwdView) dialog.findViewById(ResourceIds.id.payPwdView);
        PwdInputMethodView inputMethodView = (PwdInputMethodView) dialog.findViewById(ResourceIds.id.inputMethodView);

        payPwdView.setInputMethodView(inputMethodView);
        payPwdView.setInputCallBack(inputCallback);

        // Inside the dialog, only the close icon dismisses it. Touches outside are ignored.
        dialog.findViewById(ResourceIds.id.iv_close).setOnClickListener(this);
    }

    /**
     * Does nothing before the dialog exists, since payPwdView is set only in bindDialogViews.
     */
    public void clearPassword() {
        if (payPwdView != null) {
            payPwdView.clearPassword();
        }
    }

    public void setInputCallback(PayPwdView.PasswordInputListener inputCallback) {
        this.inputCallback = inputCallback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.id.iv_close) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), ResourceIds.style.BottomDialog);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(ResourceIds.layout.fragment_pay);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();

        window.setWindowAnimations(ResourceIds.style.AnimBottom);
        // The window is made transparent so only the layout's own drawing shows. It is then
        // stretched to full width, sized to its content height and pinned to the bottom.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = FrameLayout.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);

        bindDialogViews(dialog);
        return dialog;
    }
}
