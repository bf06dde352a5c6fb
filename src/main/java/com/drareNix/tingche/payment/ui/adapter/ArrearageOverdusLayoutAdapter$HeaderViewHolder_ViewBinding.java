/*
 * Binds and releases the header row's views: the total amount text, the plate number text and the
 * vehicle-type icon. Each view is found in the row by its PaymentResources id when the holder is
 * created. unbind nulls them again and throws if it is called a second time.
 */
package com.drareNix.tingche.payment.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.payment.PaymentResources;

public class ArrearageOverdusLayoutAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ArrearageOverdusLayoutAdapter.HeaderViewHolder target;

  @UiThread
  public ArrearageOverdusLayoutAdapter$HeaderViewHolder_ViewBinding(
      ArrearageOverdusLayoutAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.receiptsPrice = Utils.findRequiredViewAsType(source, PaymentResources.id.receiptsPrice, "field 'receiptsPrice'", TextView.class);
    target.plateNumber = Utils.findRequiredViewAsType(source, PaymentResources.id.platenumber, "field 'plateNumber'", TextView.class);
    // carType has to be an ImageView, because the adapter calls setImageResource and setVisibility
    // on it every time the header is bound.
    target.carType = Utils.findRequiredViewAsType(source, PaymentResources.id.car_type, "field 'carType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrearageOverdusLayoutAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiptsPrice = null;
    target.plateNumber = null;
    target.carType = null;
  }
}
