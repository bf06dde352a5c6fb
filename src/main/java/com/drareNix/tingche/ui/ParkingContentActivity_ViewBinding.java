/*
 * Connects the activity's annotated fields and its click method to views inside a given root. The
 * constructor resolves every field id, failing if a view is absent or has the wrong type. It then
 * sets a debouncing click listener on four ids that all forward to onViewClick, and keeps each of
 * those views so unbind can detach it. unbind reverses all of this once; a second call throws
 * because target has been cleared.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.qhzhtc.tingche.R;

public class ParkingContentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the bindings as already released.
   */
  private ParkingContentActivity target;

  /**
   * Kept only so unbind can remove its listener; the same holds for the three view fields below.
   */
  private View leftLinearLayoutView;

  private View routeDivideView;

  private View navigationView;

  private View rightTextIvView;

  @UiThread
  public ParkingContentActivity_ViewBinding(ParkingContentActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is missing or the
    // view has another class.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.aMapView, "field 'mapview'", TextureMapView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.detailHead = Utils.findRequiredViewAsType(source, R.id.detailHead, "field 'detailHead'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.parkingType = Utils.findRequiredViewAsType(source, R.id.parkingType, "field 'parkingType'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.parkingName = Utils.findRequiredViewAsType(source, R.id.parkingName, "field 'parkingName'", TextView.class);
    target.parkUsable = Utils.findRequiredViewAsType(source, R.id.parkUsable, "field 'parkUsable'", TextView.class);
    target.freeCharge = Utils.findRequiredViewAsType(source, R.id.freeCharge, "field 'freeCharge'", TextView.class);
    target.startPrice = Utils.findRequiredViewAsType(source, R.id.startPrice, "field 'startPrice'", TextView.class);
    target.highestPrice = Utils.findRequiredViewAsType(source, R.id.highestPrice, "field 'highestPrice'", TextView.class);
    target.parkTotal = Utils.findRequiredViewAsType(source, R.id.parkTotal, "field 'parkTotal'", TextView.class);
    target.freeCharge1 = Utils.findRequiredViewAsType(source, R.id.freeCharge1, "field 'freeCharge1'", TextView.class);
    target.startPrice1 = Utils.findRequiredViewAsType(source, R.id.startPrice1, "field 'startPrice1'", TextView.class);
    target.highestPrice1 = Utils.findRequiredViewAsType(source, R.id.highestPrice1, "field 'highestPrice1'", TextView.class);
    target.parkTotal1 = Utils.findRequiredViewAsType(source, R.id.parkTotal1, "field 'parkTotal1'", TextView.class);
    target.priceRule = Utils.findRequiredViewAsType(source, R.id.parking_price_rule, "field 'priceRule'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.usesPlateNumber = Utils.findRequiredViewAsType(source, R.id.usesPlateNumber, "field 'usesPlateNumber'", TextView.class);
    // A missing clickable view fails here too, since findRequiredView throws instead of returning
    // null.
    view = Utils.findRequiredView(source, R.id.leftLinearLayout, "method 'onViewClick'");
    leftLinearLayoutView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a quick double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.routeDivide, "method 'onViewClick'");
    routeDivideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation, "method 'onViewClick'");
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightTextIv, "method 'onViewClick'");
    rightTextIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingContentActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity holds no view references after unbinding.
    target.mapview = null;
    target.toolbar = null;
    target.detailHead = null;
    target.address = null;
    target.parkingType = null;
    target.distance = null;
    target.parkingName = null;
    target.parkUsable = null;
    target.freeCharge = null;
    target.startPrice = null;
    target.highestPrice = null;
    target.parkTotal = null;
    target.freeCharge1 = null;
    target.startPrice1 = null;
    target.highestPrice1 = null;
    target.parkTotal1 = null;
    target.priceRule = null;
    target.appBarLayout = null;
    target.usesPlateNumber = null;

    // Listeners are removed as well, so the views no longer point back to this binding or the
    // activity.
    leftLinearLayoutView.setOnClickListener(null);
    leftLinearLayoutView = null;
    routeDivideView.setOnClickListener(null);
    routeDivideView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
    rightTextIvView.setOnClickListener(null);
    rightTextIvView = null;
  }
}
