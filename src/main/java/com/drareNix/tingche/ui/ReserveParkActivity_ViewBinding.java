/*
 * Connects ReserveParkActivity to its layout. Each annotated field is looked up by id in the
 * source view, checked to exist and cast to its declared type, and the six clickable views get
 * debouncing listeners that forward to onViewClicked. References to those clickable views are kept
 * so unbind can later detach their listeners and null every field, after which this binding cannot
 * be used again.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.view.XKeyboardView;
import com.drareNix.tingche.view.password.GridPasswordView;
import com.qhzhtc.tingche.R;

/**
 * One instance per bound activity; target is non-null from construction until unbind.
 */
public class ReserveParkActivity_ViewBinding implements Unbinder {
    private ReserveParkActivity target;

    /**
     * These six references exist only so unbind can remove the click listeners later.
     */
    private View startTimeView;
    private View endTimeView;
    private View submitView;
    private View guaranteeView;
    private View deleteView;
    private View cancelKeyView;

    @UiThread
    public ReserveParkActivity_ViewBinding(final ReserveParkActivity target, View source) {
        this.target = target;

        View view;

        target.garageName = Utils.findRequiredViewAsType(source, R.id.garageName, "field 'garageName'", TextView.class);
        target.parkNo = Utils.findRequiredViewAsType(source, R.id.parkNo, "field 'parkNo'", TextView.class);
        target.garageAddress = Utils.findRequiredViewAsType(source, R.id.garageAddress, "field 'garageAddress'", TextView.class);
        target.vipnumber = Utils.findRequiredViewAsType(source, R.id.vipnumber, "field 'vipnumber'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.plateNo = Utils.findRequiredViewAsType(source, R.id.plateNo, "field 'plateNo'", TextView.class);
        // A view that also takes clicks is fetched once, cast into its field, stored for unbind,
        // and then given its listener.
        view = Utils.findRequiredView(source, R.id.startTime, "field 'startTime' and method 'onViewClicked'");
        target.startTime = Utils.castView(view, R.id.startTime, "field 'startTime'", TextView.class);
        startTimeView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which passes
        // the view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.endTime, "field 'endTime' and method 'onViewClicked'");
        target.endTime = Utils.castView(view, R.id.endTime, "field 'endTime'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.guarantee, "field 'guarantee' and method 'onViewClicked'");
        target.guarantee = Utils.castView(view, R.id.guarantee, "field 'guarantee'", Button.class);
        guaranteeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These fields get no click handler here; plate-field and keyboard input are wired in the
        // activity itself.
        target.gpvPlateNumber = Utils.findRequiredViewAsType(source, R.id.gpvPlateNumber, "field 'gpvPlateNumber'", GridPasswordView.class);
        target.viewKeyboard = Utils.findRequiredViewAsType(source, R.id.view_keyboard, "field 'viewKeyboard'", XKeyboardView.class);
        target.keyLayout = Utils.findRequiredViewAsType(source, R.id.keyLayout, "field 'keyLayout'", LinearLayout.class);
        target.totalprice = Utils.findRequiredViewAsType(source, R.id.totalprice, "field 'totalprice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", LinearLayout.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelKey, "field 'cancelKey' and method 'onViewClicked'");
        target.cancelKey = Utils.castView(view, R.id.cancelKey, "field 'cancelKey'", RelativeLayout.class);
        cancelKeyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReserveParkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field leaves the activity holding no views from the layout.
        target.garageName = null;
        target.parkNo = null;
        target.garageAddress = null;
        target.vipnumber = null;
        target.price = null;
        target.plateNo = null;
        target.startTime = null;
        target.endTime = null;
        target.submit = null;
        target.guarantee = null;
        target.gpvPlateNumber = null;
        target.viewKeyboard = null;
        target.keyLayout = null;
        target.totalprice = null;
        target.delete = null;
        target.cancelKey = null;
        target.change = null;

        // Each listener refers back to the activity through target, so it is removed before the
        // view reference is dropped.
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        guaranteeView.setOnClickListener(null);
        guaranteeView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        cancelKeyView.setOnClickListener(null);
        cancelKeyView = null;
    }
}
