/*
 * Binds the navigation activity's map view from its layout and releases it: the constructor
 * assigns mAMapNaviView from the required view, and unbind clears that field once.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.qhzhtc.tingche.R;

public class AMapNaviActivity_ViewBinding implements Unbinder {
  private AMapNaviActivity activity;

  @UiThread
  public AMapNaviActivity_ViewBinding(AMapNaviActivity activity, View view) {
    this.activity = activity;

    activity.mAMapNaviView = Utils.findRequiredViewAsType(view, R.id.navi_view, "field 'mAMapNaviView'", AMapNaviView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AMapNaviActivity activity = this.activity;
    // A second unbind finds the activity reference already nulled and throws instead of clearing
    // twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mAMapNaviView = null;
  }
}
