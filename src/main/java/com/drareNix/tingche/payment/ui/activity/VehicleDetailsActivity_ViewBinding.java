/*
 * Binds the views and click handlers of VehicleDetailsActivity by resource id from a given content
 * view, and releases them again. The constructor assigns each view field through ButterKnife's
 * required-view lookups, which throw when an id is absent or the view has another type, and sends
 * clicks on five views to onViewClicked through debouncing listeners, keeping those views in
 * fields. unbind clears the target first, nulls every bound field and removes each stored
 * listener; a second call throws because the target is already null.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.view.PriceTextView;

public class VehicleDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Held so that unbind can null the activity's fields; becoming null marks the bindings as
     * cleared.
     */
    private VehicleDetailsActivity target;
    /**
     * The clickable views are kept so that unbind can remove their listeners after the activity
     * fields are gone.
     */
    private View subscriberView;
    private View payView;
    private View admissionPhotoView;
    private View couponTitleView;
    private View backView;

    /**
     * For subscriber, pay and admission_photo, the view is found once and then cast to the field,
     * so the field and the listener share one instance. couponTitle and back get only a click
     * handler and no field.
     */
    @UiThread
    public VehicleDetailsActivity_ViewBinding(VehicleDetailsActivity activity, View contentView) {
        this.target = activity;
        activity.receiptsPrice = Utils.findRequiredViewAsType(contentView, PaymentResources.id.receiptsPrice, "field 'receiptsPrice'", PriceTextView.class);
        activity.payFees = Utils.findRequiredViewAsType(contentView, PaymentResources.id.pay_fees, "field 'payFees'", PriceTextView.class);
        activity.advancePrice = Utils.findRequiredViewAsType(contentView, PaymentResources.id.advancePrice, "field 'advancePrice'", PriceTextView.class);
        activity.plateNumber = Utils.findRequiredViewAsType(contentView, PaymentResources.id.plate_number, "field 'plateNumber'", TextView.class);
        activity.carType = Utils.findRequiredViewAsType(contentView, PaymentResources.id.car_type, "field 'carType'", ImageView.class);
        activity.startTime = Utils.findRequiredViewAsType(contentView, PaymentResources.id.start_time, "field 'startTime'", TextView.class);
        activity.parkingDurationTime = Utils.findRequiredViewAsType(contentView, PaymentResources.id.parking_duration_time, "field 'parkingDurationTime'", TextView.class);
        activity.address = Utils.findRequiredViewAsType(contentView, PaymentResources.id.address, "field 'address'", TextView.class);
        activity.coupon = Utils.findRequiredViewAsType(contentView, PaymentResources.id.coupon, "field 'coupon'", TextView.class);
        activity.totalPrice = Utils.findRequiredViewAsType(contentView, PaymentResources.id.totalPrice, "field 'totalPrice'", PriceTextView.class);
        View view = Utils.findRequiredView(contentView, PaymentResources.id.subscriber, "field 'subscriber' and method 'onViewClicked'");
        activity.subscriber = Utils.castView(view, PaymentResources.id.subscriber, "field 'subscriber'", TextView.class);
        subscriberView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before the previous one has
        // been processed, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(contentView, PaymentResources.id.pay, "field 'pay' and method 'onViewClicked'");
        activity.pay = Utils.castView(view, PaymentResources.id.pay, "field 'pay'", TextView.class);
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.couponLayout = Utils.findRequiredViewAsType(contentView, PaymentResources.id.couponLayout, "field 'couponLayout'", LinearLayout.class);
        view = Utils.findRequiredView(contentView, PaymentResources.id.admission_photo, "field 'admissionPhoto' and method 'onViewClicked'");
        activity.admissionPhoto = Utils.castView(view, PaymentResources.id.admission_photo, "field 'admissionPhoto'", ImageView.class);
        admissionPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        activity.tvAuthLab = Utils.findRequiredViewAsType(contentView, PaymentResources.id.tvAuthLab, "field 'tvAuthLab'", TextView.class);
        activity.group = Utils.findRequiredViewAsType(contentView, PaymentResources.id.group, "field 'group'", Group.class);
        view = Utils.findRequiredView(contentView, PaymentResources.id.couponTitle, "method 'onViewClicked'");
        couponTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(contentView, PaymentResources.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VehicleDetailsActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so a repeated call fails at the null check
        // above.
        this.target = null;

        activity.receiptsPrice = null;
        activity.payFees = null;
        activity.advancePrice = null;
        activity.plateNumber = null;
        activity.carType = null;
        activity.startTime = null;
        activity.parkingDurationTime = null;
        activity.address = null;
        activity.coupon = null;
        activity.totalPrice = null;
        activity.subscriber = null;
        activity.pay = null;
        activity.couponLayout = null;
        activity.admissionPhoto = null;

        activity.tvAuthLab = null;
        activity.group = null;
        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        subscriberView.setOnClickListener(null);
        subscriberView = null;
        payView.setOnClickListener(null);
        payView = null;
        admissionPhotoView.setOnClickListener(null);
        admissionPhotoView = null;
        couponTitleView.setOnClickListener(null);
        couponTitleView = null;
        backView.setOnClickListener(null);
        backView = null;
    }

}
