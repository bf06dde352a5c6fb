/*
 * Connects an InputMainSearchAdapter.ViewHolder to the ten views of a park search row and releases
 * them on unbind. The constructor resolves each view by id from the row and assigns it to the
 * matching holder field. unbind clears the holder reference first and then every field, so a
 * second call throws.
 */
package com.drareNix.tingche.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class InputMainSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InputMainSearchAdapter.ViewHolder target;

  @UiThread
  public InputMainSearchAdapter$ViewHolder_ViewBinding(InputMainSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // The title and time ids come from the support library's R class rather than the app's, so the
    // row layout must use those ids for these two views.
    target.title = Utils.findRequiredViewAsType(source, android.support.v4.R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, android.support.v4.R.id.time, "field 'time'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.numberAll = Utils.findRequiredViewAsType(source, R.id.numberAll, "field 'numberAll'", TextView.class);
    target.parkingLayout = Utils.findRequiredViewAsType(source, R.id.parkingLayout, "field 'parkingLayout'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // The field named distance is bound to the id distances.
    target.distance = Utils.findRequiredViewAsType(source, R.id.distances, "field 'distance'", TextView.class);
    // This view is kept as a plain View, so only its presence is checked, not its type.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InputMainSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.title = null;
    target.time = null;
    target.number = null;
    target.numberAll = null;
    target.parkingLayout = null;
    target.address = null;
    target.price = null;
    target.distance = null;
    target.view_line = null;
  }
}
