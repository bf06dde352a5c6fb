/*
 * Connects a ComplaintRecordAdapter.ViewHolder to the views of one complaint row and later
 * detaches them. The constructor looks up six child views of the row by id and stores each in the
 * matching holder field. unbind then clears those fields, and only the first call succeeds; any
 * later call throws.
 */
package com.drareNix.tingche.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class ComplaintRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComplaintRecordAdapter.ViewHolder target;

  @UiThread
  public ComplaintRecordAdapter$ViewHolder_ViewBinding(ComplaintRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the row has no view with that id or the view
    // is of another type, so the row layout must contain all six ids.
    target.parkingName = Utils.findRequiredViewAsType(source, R.id.parking_name, "field 'parkingName'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.releaseTime = Utils.findRequiredViewAsType(source, R.id.release_time, "field 'releaseTime'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared, so any later unbind call
    // finds it null and reaches the exception.
    this.target = null;

    target.parkingName = null;
    target.type = null;
    target.delete = null;
    target.content = null;
    target.releaseTime = null;
    target.cardView = null;
  }
}
