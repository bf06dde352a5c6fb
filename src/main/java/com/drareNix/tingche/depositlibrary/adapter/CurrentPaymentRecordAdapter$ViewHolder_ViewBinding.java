/*
 * Fills the seven view fields of CurrentPaymentRecordAdapter.ViewHolder from the item layout by
 * resource id, and clears them again. The constructor does all lookups at once; unbind nulls the
 * same fields and may run only once per binding.
 */
package com.drareNix.tingche.depositlibrary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.depositlibrary.R;

public class CurrentPaymentRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CurrentPaymentRecordAdapter.ViewHolder target;

    @UiThread
    public CurrentPaymentRecordAdapter$ViewHolder_ViewBinding(CurrentPaymentRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted field name appears in that error message.
        target.plateNumber = Utils.findRequiredViewAsType(source, R.id.plate_number, "field 'plateNumber'", TextView.class);
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
        target.durationTime = Utils.findRequiredViewAsType(source, R.id.duration_time, "field 'durationTime'", TextView.class);
        target.surplusDay = Utils.findRequiredViewAsType(source, R.id.surplus_day, "field 'surplusDay'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CurrentPaymentRecordAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is dropped before the holder's fields are cleared, so a
        // repeated call fails at the check above instead of reaching the fields.
        this.target = null;

        target.plateNumber = null;
        target.totalPrice = null;
        target.startTime = null;
        target.durationTime = null;
        target.surplusDay = null;
        target.cardView = null;
        target.delete = null;
    }
}
