/*
 * Fills the six view fields of a grid-cell ViewHolder from the cell's inflated layout, and clears
 * them again in unbind. ButterKnife finds it by name when the ViewHolder constructor calls
 * ButterKnife.bind(this, view).
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class MainActivity$MyGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by the first unbind; unbind uses null here to tell that
     * it has already run.
     */
    private MainActivity.MyGridViewAdapter.ViewHolder holder;

    @UiThread
    public MainActivity$MyGridViewAdapter$ViewHolder_ViewBinding(MainActivity.MyGridViewAdapter.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        // findRequiredViewAsType throws if the id is missing from the layout or has a different
        // view type, and the message names the field.
        viewHolder.carImage = Utils.findRequiredViewAsType(view, R.id.carImage, "field 'carImage'", ImageView.class);
        viewHolder.carNo = Utils.findRequiredViewAsType(view, R.id.carNo, "field 'carNo'", TextView.class);
        viewHolder.charging = Utils.findRequiredViewAsType(view, R.id.charging, "field 'charging'", ImageView.class);
        viewHolder.shared = Utils.findRequiredViewAsType(view, R.id.shared, "field 'shared'", ImageView.class);
        viewHolder.geomagnetic = Utils.findRequiredViewAsType(view, R.id.geomagnetic, "field 'geomagnetic'", ImageView.class);
        viewHolder.parentLayout = Utils.findRequiredViewAsType(view, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds holder null and throws IllegalStateException, so each binding may be
        // released only once.
        MainActivity.MyGridViewAdapter.ViewHolder viewHolder = this.holder;
        if (viewHolder != null) {
            this.holder = null;
            viewHolder.carImage = null;
            viewHolder.carNo = null;
            viewHolder.charging = null;
            viewHolder.shared = null;
            viewHolder.geomagnetic = null;
            viewHolder.parentLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
