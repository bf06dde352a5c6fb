/*
 * Lists vehicles. Each row shows the plate number, an approval badge only for audit status 2, and
 * a vehicle-type icon when one is mapped for the car's type. It extends the base adapter as a raw
 * type, so items are cast to CarBean on bind, and both RecyclerView callbacks hand off to typed
 * helpers.
 */
package com.drareNix.tingche.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.utils.ParkingResourceMapper;
import com.qhzhtc.tingche.R;

public class VehicleAuthListAdapter
  extends BaseListAdapter {


  public VehicleAuthListAdapter(Context context) {
    super(context);
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent,viewType);
  }

  public ViewHolder createHolder(ViewGroup parent, int viewType) {
    View view = this.inflater.inflate(R.layout.vehicle_item, parent, false);
    return new ViewHolder(view);
  }

  /**
   * Calls the base bind first, so the whole-row click reports the CarBean and its position.
   */
  public void bindHolder(ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    CarBean bean = (CarBean) this.items.get(position);
    holder.plate.setText(bean.getPlate_number());
    // Statuses 0, 1 and every value other than 2 hide the badge; only 2 shows it.
    if (bean.getAuditStatus() == 0) {
      holder.approvePlat.setVisibility(View.GONE);
    } else if (bean.getAuditStatus() == 1) {
      holder.approvePlat.setVisibility(View.GONE);
    } else if (bean.getAuditStatus() == 2) {
      holder.approvePlat.setVisibility(View.VISIBLE);
    } else {
      holder.approvePlat.setVisibility(View.GONE);
    }
    int carIcon = ParkingResourceMapper.getInstance().getCarTypeIcon(bean.getType());
    // Zero means no icon for this type, since 0 is never a valid resource id, so the icon view is
    // hidden.
    if (carIcon!=0) {
      holder.paymentPlat.setVisibility(View.VISIBLE);
      holder.paymentPlat.setImageResource(carIcon);
    } else {
      holder.paymentPlat.setVisibility(View.GONE);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because createHolder builds only this ViewHolder type.
    bindHolder((ViewHolder) holder,position);
  }

  class ViewHolder
    extends RecyclerView.ViewHolder
  {
    @BindView(R.id.plate)
    TextView plate;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.vehicle_approve_plat)
    ImageView approvePlat;
    @BindView(R.id.monthly_payment_plat)
    ImageView paymentPlat;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
