/*
 * Attaches the three views of a POI search row to an InputMainPoiSearchAdapter.ViewHolder and
 * detaches them on unbind. The constructor fills the holder fields by id. unbind drops the holder
 * reference, nulls the fields, and throws if it is called again.
 */
package com.drareNix.tingche.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class InputMainPoiSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InputMainPoiSearchAdapter.ViewHolder target;

  @UiThread
  public InputMainPoiSearchAdapter$ViewHolder_ViewBinding(InputMainPoiSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, throws with the quoted field name in the message.
    target.addressName = Utils.findRequiredViewAsType(source, R.id.addressName, "field 'addressName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputMainPoiSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressName = null;
    target.address = null;
    target.delete = null;
  }
}
