/*
 * Lists the user's vehicles whose audit status is 2, requested page by page through CarPresenter2
 * with a page size of 10. reloadFirstPage clears the list and asks for page 1, and the other
 * refresh-layout callback asks for the current pageIndex. Each result arrives in showCars, which
 * appends the matching vehicles, updates the empty state and advances pageIndex. A tapped vehicle
 * opens BindPlateActivity with its CarBean in a bundle under carBean, and an empty list shows a
 * stub page linking to MyVehicleActivity.
 */
package com.drareNix.tingche.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.CarContract;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.presenter2.CarPresenter2;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.drareNix.tingche.ui.adapter.VehicleAuthListAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.qhzhtc.tingche.R;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.b.d;

import java.util.ArrayList;
import java.util.List;

/***
 * 包名 com.drareNix.tingche.ui
 * 描述 车牌认证列表界面
 */
@Route(path = "/app/VehicleAuthListActivity", extras = 32)
public class VehicleAuthListActivity extends BaseMvpActivity<CarPresenter2> implements CarContract.View2 {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    /**
     * Set only by inflateEmptyView; updateEmptyState uses its null state to tell whether the stub
     * has been inflated yet.
     */
    TextView defaultTextView;
    private VehicleAuthListAdapter adapter;
    private List<CarBean> vehicleList;
    /**
     * The page to request next. It starts at 1, is reset by reloadFirstPage and is advanced after
     * each loaded page.
     */
    private int pageIndex = 1;

    /**
     * Passes the current pageIndex and whether the request succeeded to the refresh layout;
     * showCars calls it before pageIndex advances.
     */
    private void loadPage(boolean success) {
        refreshLayout.a(pageIndex, success);
    }

    private void appendVehicles(List<CarBean> vehicles) {
        // Keeps only vehicles with audit status 2 and hands the whole accumulated list to the
        // adapter again after each page; a null or empty page changes nothing.
        if (vehicles != null && vehicles.size() > 0) {
            for (int i = 0; i < vehicles.size(); i++) {
                    if (vehicles.get(i).getAuditStatus() == 2) {
                        vehicleList.add(vehicles.get(i));
                    }
            }
            adapter.setItems(vehicleList);
        }
    }

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.user_vehicle));
        vehicleList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new VehicleAuthListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener<CarBean>() {
            @Override
            public void onItemClick(CarBean bean, int position) {
               Bundle bundle = new Bundle();
               bundle.putParcelable("carBean",bean);
                RouteNavigator.getInstance().navigateWithBundle(VehicleAuthListActivity.this,"/app/BindPlateActivity",bundle);
            }
        });
        // The first callback restarts from page 1; the second requests the page pageIndex
        // currently points to, with a page size of 10.
        refreshLayout.a(new d() {
            @Override
            public void a_(@NonNull j jRefreshLayout) {
                reloadFirstPage();
            }
        });
        refreshLayout.a(new b() {
            @Override
            public void a(@NonNull j jRefreshLayout) {
                presenter.loadCars(AppInfo.getInstance().getUserId(), "" + pageIndex, "10");
            }
        });
    }

    private void inflateEmptyView() {
        // A ViewStub can be inflated only once, which is why updateEmptyState calls this only
        // while defaultTextView is still null.
        viewStub.inflate();
        defaultTextView = (TextView) findViewById(R.id.defaultText);
        defaultTextView.setText(getString(R.string.my_vehicle_no_data));
        TextView goTo = (TextView) findViewById(R.id.go_to);
        ImageView imageView = (ImageView) findViewById(R.id.defaultPage);
        imageView.setImageResource(com.amap.api.navi.R.drawable.landfront_g5);
        goTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.getInstance().navigate("/app/MyVehicleActivity");
            }
        });
    }
    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_vehicle_auth_list);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.app_themeColor));
        // Views are bound here, before initViews uses recyclerView and refreshLayout.
        ButterKnife.bind(this);
        presenter = new CarPresenter2();
        presenter.attachView(this);
        initViews();
        refreshLayout.h();
    }

    @Override
    public void showCar(CarBean car) {

    }

    @Override
    public void onCarDeleted(String msg) {

    }

    @Override
    public void showCars(List<CarBean> vehicles) {
        loadPage(true);
        appendVehicles(vehicles);
        updateEmptyState();
        // A page with other than exactly 10 items passes true and a full page of 10 passes false;
        // for example, 7 items gives true.
        if(vehicles == null || vehicles.size()!= 10){
            refreshLayout.h(true);
        }else{
            refreshLayout.h(false);
        }
        // pageIndex advances by one for each received page, however many of its vehicles the
        // status filter kept.
        pageIndex++;
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        // On an error only the refresh layout is told of the failure; pageIndex and the list are
        // left unchanged.
        loadPage(false);
    }

    public void reloadFirstPage() {
        // Clearing before the request leaves the list empty until page 1 arrives, and showCars
        // then appends to it.
        vehicleList.clear();
        pageIndex =1;
        presenter.loadCars(AppInfo.getInstance().getUserId(), "" + pageIndex, "10");
    }

    /**
     * 更新空数据的布局
     */
    public void updateEmptyState() {
        // Checks the filtered list, so a page whose vehicles all fail the status filter also shows
        // the empty page.
        if (vehicleList.isEmpty()) {
            if (defaultTextView == null) {
                inflateEmptyView();
            } else {
                viewStub.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.GONE);
        } else {
            viewStub.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Opens MyVehicleActivity, the same target as the empty page's go_to link.
     */
    public void initVehicleList(View view) {
        RouteNavigator.getInstance().navigate("/app/MyVehicleActivity");
    }
}
