/*
 * Binds OrderDetailsActivity's fourteen annotated fields to views under source, and routes the
 * evaluate and complaint buttons to the activity's onViewClicked. Every lookup is required, so a
 * layout that lacks an id, or holds a view of another type, fails during binding rather than at
 * first use. The two clickable views are remembered so that unbind can detach their listeners.
 * unbind reverses everything and may run only once.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.PaymentResources;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    private OrderDetailsActivity target;

    /**
     * Held only so unbind can remove the two click listeners.
     */
    private View evaluateView;
    private View complaintView;

    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.orderNo = Utils.findRequiredViewAsType(source, PaymentResources.id.orderNo, "field 'orderNo'", TextView.class);
        target.orderState = Utils.findRequiredViewAsType(source, PaymentResources.id.orderState, "field 'orderState'", TextView.class);
        target.garageName = Utils.findRequiredViewAsType(source, PaymentResources.id.garageName, "field 'garageName'", TextView.class);
        target.garageAddress = Utils.findRequiredViewAsType(source, PaymentResources.id.garageAddress, "field 'garageAddress'", TextView.class);
        target.carNo = Utils.findRequiredViewAsType(source, PaymentResources.id.carNo, "field 'carNo'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, PaymentResources.id.price, "field 'price'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, PaymentResources.id.startTime, "field 'startTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, PaymentResources.id.endTime, "field 'endTime'", TextView.class);
        target.longParking = Utils.findRequiredViewAsType(source, PaymentResources.id.long_parking, "field 'longParking'", TextView.class);
        // Found as a plain View first because the same instance is both cast into btnEvaluate and
        // given the click listener.
        view = Utils.findRequiredView(source, PaymentResources.id.evaluate_parking, "field 'btnEvaluate' and method 'onViewClicked'");
        target.btnEvaluate = Utils.castView(view, PaymentResources.id.evaluate_parking, "field 'btnEvaluate'", LinearLayout.class);
        evaluateView = view;
        // Debouncing keeps a quick double tap from opening the rating route twice. Both listeners
        // call onViewClicked, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, PaymentResources.id.complaint_parking, "field 'btnComplaint' and method 'onViewClicked'");
        target.btnComplaint = Utils.castView(view, PaymentResources.id.complaint_parking, "field 'btnComplaint'", LinearLayout.class);
        complaintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.arrearageLayout = Utils.findRequiredViewAsType(source, PaymentResources.id.arrearageLayout, "field 'arrearageLayout'", LinearLayout.class);
        target.arrearagePrice = Utils.findRequiredViewAsType(source, PaymentResources.id.arrearage_price, "field 'arrearagePrice'", TextView.class);
        // The divider is bound as a plain View, so no cast is performed for it.
        target.line = Utils.findRequiredView(source, PaymentResources.id.arrearage_line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeated unbind throw IllegalStateException instead of
        // acting on cleared fields.
        this.target = null;

        target.orderNo = null;
        target.orderState = null;
        target.garageName = null;
        target.garageAddress = null;
        target.carNo = null;
        target.price = null;
        target.startTime = null;
        target.endTime = null;
        target.longParking = null;
        target.btnEvaluate = null;
        target.btnComplaint = null;
        target.arrearageLayout = null;
        target.arrearagePrice = null;
        target.line = null;

        // The listeners capture the activity, so removing them releases the views' reference to
        // it.
        evaluateView.setOnClickListener(null);
        evaluateView = null;
        complaintView.setOnClickListener(null);
        complaintView = null;
    }
}
