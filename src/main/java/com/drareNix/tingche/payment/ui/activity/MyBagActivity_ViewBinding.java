/*
 * Connects MyBagActivity's annotated fields to views found under source, and wires the recharge,
 * records and deposit views to the activity's onViewClicked. Each lookup is a required find whose
 * description names the field, so a missing id or wrong view type fails at bind time. The three
 * clickable views are remembered so that unbind can detach their listeners. unbind may be called
 * only once.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.view.SwitchButton;

public class MyBagActivity_ViewBinding implements Unbinder {
    private MyBagActivity target;

    /**
     * Kept only so unbind can remove the click listeners after the target's fields are cleared.
     */
    private View rechargeView;
    private View recordsView;
    private View depositView;

    @UiThread
    public MyBagActivity_ViewBinding(final MyBagActivity target, View source) {
        this.target = target;

        View view;
        target.price = Utils.findRequiredViewAsType(source, PaymentResources.id.price, "field 'price'", TextView.class);
        view = Utils.findRequiredView(source, PaymentResources.id.recharge, "field 'recharge' and method 'onViewClicked'");
        target.recharge = Utils.castView(view, PaymentResources.id.recharge, "field 'recharge'", LinearLayout.class);
        rechargeView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // opens one screen, not two. All three listeners call the same onViewClicked, which tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, PaymentResources.id.records, "field 'records' and method 'onViewClicked'");
        target.records = Utils.castView(view, PaymentResources.id.records, "field 'records'", TextView.class);
        recordsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.switchButton = Utils.findRequiredViewAsType(source, PaymentResources.id.switchButton, "field 'switchButton'", SwitchButton.class);
        view = Utils.findRequiredView(source, PaymentResources.id.deposit, "field 'deposit' and method 'onViewClicked'");
        target.deposit = Utils.castView(view, PaymentResources.id.deposit, "field 'deposit'", LinearLayout.class);
        depositView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vehicleHead = Utils.findRequiredViewAsType(source, PaymentResources.id.vehicle_head, "field 'vehicleHead'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBagActivity target = this.target;
        // this.target is cleared before anything else, so a second unbind finds null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.price = null;
        target.recharge = null;
        target.records = null;
        target.switchButton = null;
        target.deposit = null;
        target.vehicleHead = null;

        // The listeners capture target, so removing them drops the views' reference to the
        // activity.
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        recordsView.setOnClickListener(null);
        recordsView = null;
        depositView.setOnClickListener(null);
        depositView = null;
    }
}
