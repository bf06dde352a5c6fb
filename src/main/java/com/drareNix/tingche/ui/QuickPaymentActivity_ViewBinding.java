/*
 * Connects QuickPaymentActivity's annotated fields and its onViewClicked handler to the views
 * inside a source view, and undoes this on unbind. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the target. Six of these views also get a
 * DebouncingOnClickListener that forwards to onViewClicked, and each of them is kept in a field of
 * this class. unbind clears the activity's fields and those listeners, and a second call throws
 * IllegalStateException.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.view.XKeyboardView;
import com.drareNix.tingche.view.password.GridPasswordView;
import com.qhzhtc.tingche.R;

public class QuickPaymentActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. unbind checks for null to detect a repeated
     * call.
     */
    private QuickPaymentActivity target;

    /**
     * Each clickable view is kept so unbind can remove its listener. view2131690035 holds
     * bindPlateNumber, which has no field on the activity, so this is the only reference to it
     * here.
     */
    private View view2131689696;
    private View view2131690034;
    private View view2131689734;
    private View view2131690036;
    private View view2131690038;
    private View view2131690035;

    @UiThread
    public QuickPaymentActivity_ViewBinding(final QuickPaymentActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing, findRequiredView fails with this description. The text names both
        // the field and the method, so the error says what needed the view.
        view = Utils.findRequiredView(source, R.id.plateNo, "field 'plateNo' and method 'onViewClicked'");
        target.plateNo = Utils.castView(view, R.id.plateNo, "field 'plateNo'", TextView.class);
        view2131689696 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.selectPlate, "field 'selectPlate' and method 'onViewClicked'");
        target.selectPlate = Utils.castView(view, R.id.selectPlate, "field 'selectPlate'", TextView.class);
        view2131690034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and cast in a single call.
        target.gpvPlateNumber = Utils.findRequiredViewAsType(source, R.id.gpvPlateNumber, "field 'gpvPlateNumber'", GridPasswordView.class);
        target.viewKeyboard = Utils.findRequiredViewAsType(source, R.id.view_keyboard, "field 'viewKeyboard'", XKeyboardView.class);
        target.keyLayout = Utils.findRequiredViewAsType(source, R.id.keyLayout, "field 'keyLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cancelKey, "field 'cancelKey' and method 'onViewClicked'");
        target.cancelKey = Utils.castView(view, R.id.cancelKey, "field 'cancelKey'", RelativeLayout.class);
        view2131690036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", LinearLayout.class);
        view2131690038 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.query, "field 'query' and method 'onViewClicked'");
        target.query = Utils.castView(view, R.id.query, "field 'query'", TextView.class);
        view2131689734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        // Used only as a click source; no field on the activity receives this view.
        view = Utils.findRequiredView(source, R.id.bindPlateNumber, "method 'onViewClicked'");
        view2131690035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second call throw instead of repeating the teardown on
        // views that are already null.
        QuickPaymentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.plateNo = null;
        target.selectPlate = null;
        target.gpvPlateNumber = null;
        target.viewKeyboard = null;
        target.keyLayout = null;
        target.cancelKey = null;
        target.delete = null;
        target.change = null;
        target.query = null;
        target.listView = null;

        // Removing each listener drops the anonymous listener's reference to the activity.
        view2131689696.setOnClickListener(null);
        view2131689696 = null;
        view2131690034.setOnClickListener(null);
        view2131690034 = null;
        view2131690036.setOnClickListener(null);
        view2131690036 = null;
        view2131690038.setOnClickListener(null);
        view2131690038 = null;
        view2131689734.setOnClickListener(null);
        view2131689734 = null;
        view2131690035.setOnClickListener(null);
        view2131690035 = null;
    }
}
