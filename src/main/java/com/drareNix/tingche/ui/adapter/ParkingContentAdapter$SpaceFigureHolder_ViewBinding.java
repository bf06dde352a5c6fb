/*
 * Binds the parking space figure row holder to its layout by looking up a progress LinearLayout,
 * the MyGridView, a default TextView and a RelativeLayout by ID and storing each one in the
 * holder. unbind reverses this by nulling the same four fields.
 */
package com.drareNix.tingche.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.view.MyGridView;
import com.qhzhtc.tingche.R;

public class ParkingContentAdapter$SpaceFigureHolder_ViewBinding implements Unbinder {
  private ParkingContentAdapter.SpaceFigureHolder target;

  @UiThread
  public ParkingContentAdapter$SpaceFigureHolder_ViewBinding(ParkingContentAdapter.SpaceFigureHolder target,
      View source) {
    this.target = target;

    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", LinearLayout.class);
    // gridView is typed as the app's own MyGridView, so the layout must declare that class for
    // this ID, not a plain GridView, or the typed lookup throws.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.defaultText = Utils.findRequiredViewAsType(source, R.id.defaultText, "field 'defaultText'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingContentAdapter.SpaceFigureHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLayout = null;
    target.gridView = null;
    target.defaultText = null;
    target.relativeLayout = null;
  }
}
