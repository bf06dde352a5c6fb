/*
 * Binds the views of ParkingContentFragment to its fields by id. That is twenty fields in all,
 * covering the panel, the header, the navigation area and the text views for a park's address,
 * type, distance, name, prices and space counts. Clicks on leftLinearLayout, routeDivide,
 * navigation and rightTextIv all go to the one onViewClick method, which has to tell them apart by
 * view id. unbind clears the fields and listeners and can run only once per binding.
 */
package com.drareNix.tingche.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drareNix.tingche.utils.slidinglayout.SlidingUpPanelLayout;
import com.qhzhtc.tingche.R;

public class ParkingContentFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the binding has already been
   * released.
   */
  private ParkingContentFragment target;

  private View leftLinearLayoutView;

  private View routeDivideView;

  private View navigationView;

  /**
   * Like the other three click views, this one is kept only so unbind can remove its listener.
   */
  private View rightTextIvView;

  @UiThread
  public ParkingContentFragment_ViewBinding(final ParkingContentFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view is of another type, so the layout must
    // provide every one of these ids.
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.slidingUpPanelLayout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.detailHead = Utils.findRequiredViewAsType(source, R.id.detailHead, "field 'detailHead'", LinearLayout.class);
    target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.navigationLayout, "field 'navigationLayout'", ConstraintLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.parkingType = Utils.findRequiredViewAsType(source, R.id.parkingType, "field 'parkingType'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.parkingName = Utils.findRequiredViewAsType(source, R.id.parkingName, "field 'parkingName'", TextView.class);
    target.freeCharge = Utils.findRequiredViewAsType(source, R.id.freeCharge, "field 'freeCharge'", TextView.class);
    target.startPrice = Utils.findRequiredViewAsType(source, R.id.startPrice, "field 'startPrice'", TextView.class);
    target.highestPrice = Utils.findRequiredViewAsType(source, R.id.highestPrice, "field 'highestPrice'", TextView.class);
    target.parkTotal = Utils.findRequiredViewAsType(source, R.id.parkTotal, "field 'parkTotal'", TextView.class);
    target.freeCharge1 = Utils.findRequiredViewAsType(source, R.id.freeCharge1, "field 'freeCharge1'", TextView.class);
    target.startPrice1 = Utils.findRequiredViewAsType(source, R.id.startPrice1, "field 'startPrice1'", TextView.class);
    target.highestPrice1 = Utils.findRequiredViewAsType(source, R.id.highestPrice1, "field 'highestPrice1'", TextView.class);
    target.parkTotal1 = Utils.findRequiredViewAsType(source, R.id.parkTotal1, "field 'parkTotal1'", TextView.class);
    target.parkUsable = Utils.findRequiredViewAsType(source, R.id.parkUsable, "field 'parkUsable'", TextView.class);
    // Field and id names differ here and for priceRule: parking_style binds to parkingStyle and
    // parking_price_rule to priceRule. The two names must be kept in step when either is renamed.
    target.parkingStyle = Utils.findRequiredViewAsType(source, R.id.parking_style, "field 'parkingStyle'", ConstraintLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", ConstraintLayout.class);
    target.priceRule = Utils.findRequiredViewAsType(source, R.id.parking_price_rule, "field 'priceRule'", TextView.class);
    target.usesPlateNumber = Utils.findRequiredViewAsType(source, R.id.usesPlateNumber, "field 'usesPlateNumber'", TextView.class);
    // The click listener passes the clicked view itself, so onViewClick receives the real view and
    // can switch on its id.
    view = Utils.findRequiredView(source, R.id.leftLinearLayout, "method 'onViewClick'");
    leftLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.routeDivide, "method 'onViewClick'");
    routeDivideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation, "method 'onViewClick'");
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // No field holds rightTextIv. Its only references are this listener and rightTextIvView.
    view = Utils.findRequiredView(source, R.id.rightTextIv, "method 'onViewClick'");
    rightTextIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingContentFragment target = this.target;
    // Clearing target before anything else makes a second call throw IllegalStateException instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment no longer holds views from the released layout.
    target.slidingUpPanelLayout = null;
    target.detailHead = null;
    target.navigationLayout = null;
    target.address = null;
    target.parkingType = null;
    target.distance = null;
    target.parkingName = null;
    target.freeCharge = null;
    target.startPrice = null;
    target.highestPrice = null;
    target.parkTotal = null;
    target.freeCharge1 = null;
    target.startPrice1 = null;
    target.highestPrice1 = null;
    target.parkTotal1 = null;
    target.parkUsable = null;
    target.parkingStyle = null;
    target.detail = null;
    target.priceRule = null;
    target.usesPlateNumber = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // back into the fragment.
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
