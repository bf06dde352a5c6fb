/*
 * Binds and releases the six views of a BodyViewHolder row: parking name, start and end times,
 * amount and two photos. The constructor looks up each view by its PaymentResources id in the
 * row's root and writes it into the holder, and unbind nulls the same six fields. A binding holds
 * its target until unbind, and a second unbind throws.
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
import com.drareNix.tingche.view.PriceTextView;

public class ArrearageOverdusLayoutAdapter$BodyViewHolder_ViewBinding implements Unbinder {
  private ArrearageOverdusLayoutAdapter.BodyViewHolder target;

  @UiThread
  public ArrearageOverdusLayoutAdapter$BodyViewHolder_ViewBinding(
      ArrearageOverdusLayoutAdapter.BodyViewHolder target, View source) {
    this.target = target;

    target.parkingName = Utils.findRequiredViewAsType(source, PaymentResources.id.parking_name, "field 'parkingName'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, PaymentResources.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, PaymentResources.id.end_time, "field 'endTime'", TextView.class);
    target.exchangeType = Utils.findRequiredViewAsType(source, PaymentResources.id.exchange_type, "field 'exchangeType'", PriceTextView.class);
    // Both photo views have to exist here, because the adapter attaches click listeners to
    // admissionPhoto and departurePhoto right after it builds the holder.
    target.admissionPhoto = Utils.findRequiredViewAsType(source, PaymentResources.id.admission_photo, "field 'admissionPhoto'", ImageView.class);
    target.departurePhoto = Utils.findRequiredViewAsType(source, PaymentResources.id.departurePhoto, "field 'departurePhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrearageOverdusLayoutAdapter.BodyViewHolder target = this.target;
    // Clearing this.target first is what makes a repeated unbind throw instead of nulling the
    // fields of a holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parkingName = null;
    target.startTime = null;
    target.endTime = null;
    target.exchangeType = null;
    target.admissionPhoto = null;
    target.departurePhoto = null;
  }
}
