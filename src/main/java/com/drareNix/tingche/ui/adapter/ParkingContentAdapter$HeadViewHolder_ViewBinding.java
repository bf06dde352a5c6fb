/*
 * Connects the head row holder of ParkingContentAdapter to its layout: the constructor looks up
 * the address, parking type, distance and name text views by ID in the inflated row and stores
 * them in the holder's fields, and unbind later nulls them again. ButterKnife.bind, called from
 * the holder's constructor, finds this class through a name that matches the holder's binary class
 * name.
 */
package com.drareNix.tingche.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class ParkingContentAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private ParkingContentAdapter.HeadViewHolder target;

  @UiThread
  public ParkingContentAdapter$HeadViewHolder_ViewBinding(ParkingContentAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.parkingType = Utils.findRequiredViewAsType(source, R.id.parkingType, "field 'parkingType'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.parkingName = Utils.findRequiredViewAsType(source, R.id.parkingName, "field 'parkingName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingContentAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.parkingType = null;
    target.distance = null;
    target.parkingName = null;
  }
}
