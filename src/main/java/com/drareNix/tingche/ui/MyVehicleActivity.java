/*
 * Shows the signed-in user's vehicles and drives add, detail and delete through the presenter. The
 * list reloads on every resume and after each delete, always asking for page "1" with size "20",
 * so cars beyond the first 20 are not reachable here. Tapping a row asks the presenter for that
 * car's detail, and showCar opens the bind page with that car. The toolbar button opens the same
 * page with no bundle. Row delete buttons go through a confirmation dialog before the presenter
 * deletes by car id.
 */
package com.drareNix.tingche.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.CarContract;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.presenter2.CarPresenter2;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.qhzhtc.tingche.R;

import java.util.List;

/**
 * 我的车辆：车牌列表、详情（进入车辆认证页）与删除
 */
@Route(path = "/app/MyVehicleActivity", extras = 32)
public class MyVehicleActivity extends BaseMvpActivity<CarPresenter2> implements CarContract.View2 {

    private RecyclerView recyclerView;
    private TextView defaultText;
    private VehicleAdapter adapter;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_my_vehicle);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.user_vehicle));
        navigationBar.setRightButton(getString(R.string.my_vehicle_add), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bind page with no extras, unlike showCar, which passes the car and
                // model 1.
                RouteNavigator.getInstance().navigate("/app/BindParkActivity");
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        defaultText = (TextView) findViewById(R.id.defaultText);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VehicleAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener<CarBean>() {
            @Override
            public void onItemClick(CarBean car, int position) {
                // The detail is requested by user id and plate number, not by the car id that
                // delete uses.
                presenter.loadCarDetail(AppInfo.getInstance().getUserId(), car.getPlate_number());
            }
        });
        // The presenter is created after the item listener is registered; this works because the
        // listener reads presenter at tap time, not when it is registered.
        presenter = new CarPresenter2();
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the bind page.
        presenter.loadCars(AppInfo.getInstance().getUserId(), "1", "20");
    }

    @Override
    public void showCars(List<CarBean> cars) {
        adapter.setItems(cars);
        // An empty list shows the default text, and a non-empty one hides it; cars must not be
        // null here.
        defaultText.setVisibility(cars.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 车辆详情：进入车辆认证页查看审核状态
     */
    @Override
    public void showCar(CarBean car) {
        Bundle bundle = new Bundle();
        // The car goes in as a Parcelable together with model 1, which separates this flow from
        // the add flow that sends no bundle.
        bundle.putParcelable("carBean", car);
        bundle.putInt("model", 1);
        RouteNavigator.getInstance().navigateWithBundle(this, "/app/BindParkActivity", bundle);
    }

    /**
     * 删除成功
     */
    @Override
    public void onCarDeleted(String message) {
        showToast(getString(R.string.delete_success));
        // Reloads the first page so the deleted car disappears from the list.
        presenter.loadCars(AppInfo.getInstance().getUserId(), "1", "20");
    }

    private void confirmDelete(final CarBean car) {
        // The plate is filled into the format string, and the cancel button has a null listener,
        // so only the delete button triggers deletion.
        showTitledDialog(String.format(getString(R.string.my_vehicle_delete_alert), car.getPlate_number()),
                getString(R.string.cancel), getString(R.string.delete), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteCar(AppInfo.getInstance().getUserId(), car.getId());
                    }
                });
    }

    /**
     * Binds CarBean items from the inherited items list into VehicleHolder rows; inflater and
     * items come from BaseListAdapter.
     */
    private class VehicleAdapter extends BaseListAdapter<CarBean, VehicleHolder> {

        VehicleAdapter() {
            super(MyVehicleActivity.this);
        }

        @Override
        public VehicleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VehicleHolder(inflater.inflate(R.layout.my_vehicle_item, parent, false));
        }

        @Override
        public void onBindViewHolder(VehicleHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            final CarBean car = items.get(position);
            holder.plate.setText(car.getPlate_number());
            holder.status.setText(auditText(car.getAuditStatus()));
            // The listener is replaced on each bind so a recycled row deletes the car it now
            // shows, not the one it first held.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDelete(car);
                }
            });
        }
    }

    private String auditText(int auditStatus) {
        // Statuses 0, 1 and 2 map to deposit_status_1 to deposit_status_3; any other value, such
        // as 5 or -1, gets my_vehicle_status_3.
        switch (auditStatus) {
            case 0:
                return getString(R.string.deposit_status_1);
            case 1:
                return getString(R.string.deposit_status_2);
            case 2:
                return getString(R.string.deposit_status_3);
            default:
                return getString(R.string.my_vehicle_status_3);
        }
    }

    /**
     * Caches the three row views, which are looked up once per inflated row.
     */
    static class VehicleHolder extends RecyclerView.ViewHolder {
        final TextView plate;
        final TextView status;
        final TextView delete;

        VehicleHolder(View view) {
            super(view);
            plate = (TextView) view.findViewById(R.id.plate);
            status = (TextView) view.findViewById(R.id.audit_status);
            delete = (TextView) view.findViewById(R.id.delete);
        }
    }
}
