/*
 * Connects the activity's fields to the views in its layout by id and sends clicks on the city
 * label, the submit button and the park list view to the activity's onViewClicked. Missing views
 * fail at bind time through the required-view lookups. unbind clears every field and click
 * listener and may run only once.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.view.MyGridView;
import com.qhzhtc.tingche.R;

public class ReleaseParkActivity_ViewBinding implements Unbinder {
    private ReleaseParkActivity target;

    /**
     * References to the clickable views are kept so unbind can remove their listeners.
     */
    private View cityView;
    private View submitView;
    private View parklistView;

    @UiThread
    public ReleaseParkActivity_ViewBinding(final ReleaseParkActivity target, View source) {
        this.target = target;

        View view;
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onViewClicked'");
        target.city = Utils.castView(view, R.id.city, "field 'city'", TextView.class);
        cityView = view;
        // The debouncing listener ignores clicks that come too quickly after one it has just
        // handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.garagename = Utils.findRequiredViewAsType(source, R.id.garagename, "field 'garagename'", TextView.class);
        target.garageAddress = Utils.findRequiredViewAsType(source, R.id.garageAddress, "field 'garageAddress'", EditText.class);
        target.garageNo = Utils.findRequiredViewAsType(source, R.id.garageNo, "field 'garageNo'", EditText.class);
        target.userphone = Utils.findRequiredViewAsType(source, R.id.userphone, "field 'userphone'", EditText.class);
        target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
        target.myParkGridView = Utils.findRequiredViewAsType(source, R.id.myParkGridView, "field 'myParkGridView'", MyGridView.class);
        // The park list view has no field in the activity; it only gets a click listener.
        view = Utils.findRequiredView(source, R.id.parklist, "method 'onViewClicked'");
        parklistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseParkActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.username = null;
        target.city = null;
        target.garagename = null;
        target.garageAddress = null;
        target.garageNo = null;
        target.userphone = null;
        target.remarks = null;
        target.submit = null;
        target.gridView = null;
        target.myParkGridView = null;

        // Removing the listeners drops their references to the activity.
        cityView.setOnClickListener(null);
        cityView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        parklistView.setOnClickListener(null);
        parklistView = null;
    }
}
