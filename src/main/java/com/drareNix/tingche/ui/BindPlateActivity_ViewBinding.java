/*
 * Binds BindPlateActivity's ButterKnife fields and click handler. Each view is found in the source
 * tree, the three TextView fields are assigned, and clicks on the lot, space and bind views go
 * through debouncing listeners to onViewClicked. The clicked views are kept so unbind can detach
 * their listeners. unbind may run once; a second call throws.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qhzhtc.tingche.R;

public class BindPlateActivity_ViewBinding implements Unbinder {
  private BindPlateActivity target;

  private View parkingLotView;

  private View bindView;

  private View parkingLotNumberView;

  @UiThread
  public BindPlateActivity_ViewBinding(final BindPlateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so a
    // layout change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.parking_lot, "field 'parkingLot' and method 'onViewClicked'");
    target.parkingLot = Utils.castView(view, R.id.parking_lot, "field 'parkingLot'", TextView.class);
    parkingLotView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parking_lot_number, "field 'parkingLotNumber' and method 'onViewClicked'");
    target.parkingLotNumber = Utils.castView(view, R.id.parking_lot_number, "field 'parkingLotNumber'", TextView.class);
    parkingLotNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The plate field is bound as a field only and gets no click listener.
    target.plateNumber = Utils.findRequiredViewAsType(source, R.id.plate_number, "field 'plateNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bind, "method 'onViewClicked'");
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, so a repeated call hits the IllegalStateException. It then drops the
   * field values and listeners this binding set.
   */
  @Override
  @CallSuper
  public void unbind() {
    BindPlateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parkingLot = null;
    target.parkingLotNumber = null;
    target.plateNumber = null;

    parkingLotView.setOnClickListener(null);
    parkingLotView = null;
    parkingLotNumberView.setOnClickListener(null);
    parkingLotNumberView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
