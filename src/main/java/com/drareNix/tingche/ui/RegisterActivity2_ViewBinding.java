/*
 * Binds RegisterActivity2's three EditText fields and its register TextView from a source view,
 * and sends register clicks through a DebouncingOnClickListener to the activity's no-argument
 * onViewClicked. unbind nulls those four fields, removes the listener, and throws
 * IllegalStateException when called a second time.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class RegisterActivity2_ViewBinding implements Unbinder {
    private RegisterActivity2 target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View view2131690048;

    @UiThread
    public RegisterActivity2_ViewBinding(final RegisterActivity2 target, View source) {
        this.target = target;

        View view;
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.paypswd = Utils.findRequiredViewAsType(source, R.id.paypswd, "field 'paypswd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
        target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
        view2131690048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no View, so the clicked view p0 is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what makes a repeated unbind throw.
        this.target = null;

        target.code = null;
        target.password = null;
        target.paypswd = null;
        target.register = null;

        view2131690048.setOnClickListener(null);
        view2131690048 = null;
    }
}
