/*
 * Binds the six view fields of a ParkingSpaceFigureAdapter row holder. The constructor looks up
 * each id under the row view and stores the view, cast to its type, in the holder; unbind clears
 * those fields again so the holder no longer holds the views.
 */
package com.drareNix.tingche.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class ParkingSpaceFigureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParkingSpaceFigureAdapter.ViewHolder target;

  @UiThread
  public ParkingSpaceFigureAdapter$ViewHolder_ViewBinding(ParkingSpaceFigureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, and the quoted field name goes into the error ButterKnife raises
    // when the id is missing under source or the view is of another type.
    target.carImage = Utils.findRequiredViewAsType(source, R.id.carImage, "field 'carImage'", ImageView.class);
    target.carNo = Utils.findRequiredViewAsType(source, R.id.carNo, "field 'carNo'", TextView.class);
    target.charging = Utils.findRequiredViewAsType(source, R.id.charging, "field 'charging'", ImageView.class);
    target.shared = Utils.findRequiredViewAsType(source, R.id.shared, "field 'shared'", ImageView.class);
    target.geomagnetic = Utils.findRequiredViewAsType(source, R.id.geomagnetic, "field 'geomagnetic'", ImageView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingSpaceFigureAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carImage = null;
    target.carNo = null;
    target.charging = null;
    target.shared = null;
    target.geomagnetic = null;
    target.parentLayout = null;
  }
}
