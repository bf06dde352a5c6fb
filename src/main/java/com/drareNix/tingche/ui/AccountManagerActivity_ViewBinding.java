/*
 * Connects AccountManagerActivity to its inflated layout. The constructor looks up three required
 * views, stores two of them in the activity's fields, and gives all three a debouncing click
 * listener that forwards to onViewClicked. Each view is also kept here so unbind can detach its
 * listener, and unbind may run only once.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class AccountManagerActivity_ViewBinding implements Unbinder {
    private AccountManagerActivity activity;
    private View updateAccountView;
    private View updatePassView;
    private View updatePayPassView;

    @UiThread
    public AccountManagerActivity_ViewBinding(AccountManagerActivity activity, View view) {
        this.activity = activity;

        // findRequiredView throws if the ID is absent from the layout, naming the field and method
        // in its message.
        View view1 = Utils.findRequiredView(view, R.id.updateAccount, "field 'updateAccount' and method 'onViewClicked'");
        activity.updateAccount = Utils.castView(view1, R.id.updateAccount, "field 'updateAccount'", LinearLayout.class);
        updateAccountView = view1;
        // The debouncing listener ignores a click that arrives while a previous one is still being
        // handled, so a fast double tap triggers onViewClicked once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onViewClicked(view2);
            }
        });

        view1 = Utils.findRequiredView(view, R.id.updatePass, "field 'updatePass' and method 'onViewClicked'");
        activity.updatePass = Utils.castView(view1, R.id.updatePass, "field 'updatePass'", LinearLayout.class);
        updatePassView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onViewClicked(view2);
            }
        });

        // updatePayPass has no field in the activity, so only its view reference is kept, for
        // removing the listener later.
        view1 = Utils.findRequiredView(view, R.id.updatePayPass, "method 'onViewClicked'");
        updatePayPassView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onViewClicked(view2);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountManagerActivity activity = this.activity;
        // A second unbind throws because the first call nulled the activity reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.updateAccount = null;
            activity.updatePass = null;

            updateAccountView.setOnClickListener(null);
            updateAccountView = null;

            updatePassView.setOnClickListener(null);
            updatePassView = null;

            updatePayPassView.setOnClickListener(null);
            updatePayPassView = null;
        }
    }
}
