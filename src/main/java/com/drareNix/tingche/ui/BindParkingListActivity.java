/*
 * Shows a paged list of nearby parking lots for binding. initContent sets the layout, attaches a
 * NearbyParkPresenter, binds the views and calls initViews, which installs the adapter and two
 * refresh listeners. Both listeners call requestParkList, which asks the presenter for one page of
 * 10 around AppInfo's current position. Pages come back through the contract callback showEntity,
 * which appends to parkList, hands the list to the adapter, switches the empty state and advances
 * pageIndex.
 */
package com.drareNix.tingche.ui;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.ParkingEntityContract;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.list.MapParkListResult;
import com.drareNix.tingche.presenter2.NearbyParkPresenter;
import com.drareNix.tingche.ui.adapter.ParkingListAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.qhzhtc.tingche.R;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车场列表页面
 */
public class BindParkingListActivity extends BaseMvpActivity<NearbyParkPresenter> implements ParkingEntityContract.View2 {

    @BindView(R.id.refreshLayout)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    private TextView defaultTextView;
    private ParkingListAdapter parkingListAdapter;
    /**
     * Grows across pages and is cleared only by the first refresh listener; the adapter is handed
     * this same list after every page.
     */
    private List<MapPark> parkList = new ArrayList<>();
    /**
     * This is the page number sent with each request. It goes up by one after every loaded page
     * and is reset to 1 by the first listener in initViews.
     */
    private int pageIndex = 0;
    private AMapLocationClient locationClient;
    /**
     * Called with true at the start of showEntity and with false when no location is available.
     * The current pageIndex is passed to the layout along with the flag.
     */
    private void updateRefreshState(boolean isSuccess) {
        refreshLayout.a(pageIndex, isSuccess);
        // 如果全部加载完毕，就不可以再加载更多（没有数据了）
        refreshLayout.h(!isSuccess);
    }

    private void initViews() {
        navigationBar.setTitle(getResources().getString(R.string.bind_parking_list_lab));
        showNavigationBar(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        parkingListAdapter = new ParkingListAdapter(this);
        recyclerView.setAdapter(parkingListAdapter);
        // Starting over clears the accumulated list and sets the page back to 1 before requesting,
        // so the reloaded page is not appended after old rows.
        refreshLayout.a(new d() {
            @Override
            public void a_(@NonNull j refreshLayout) {
                parkList.clear();
                pageIndex = 1;
                requestParkList();
            }
        });
        // Continuing sends the current pageIndex, already advanced by the last showEntity, and
        // leaves parkList untouched.
        refreshLayout.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(@NonNull j refreshLayout) {
                requestParkList();
            }
        });

    }

    private void showEmptyView(){
        mainLayout.setVisibility(View.VISIBLE);
        // defaultTextView stays null until the stub is inflated, so it records whether inflation
        // already happened. A ViewStub can be inflated only once.
        if (defaultTextView == null){
            viewStub.inflate();
            // The text view lives in the stub's inflated layout, so it can only be found after
            // inflate.
            defaultTextView = (TextView) findViewById(R.id.defaultText);
            defaultTextView.setText(getString(R.string.parking_list_no_data));
            Drawable top = getResources().getDrawable(com.amap.api.navi.R.drawable.landfront_g5);
            defaultTextView.setCompoundDrawablesWithIntrinsicBounds(null, top,null , null);
        }
    }
    @Override
    protected void initContent() {
        // setContentLayout must come before ButterKnife.bind, which looks the views up in that
        // layout. initViews then uses the bound views.
        StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.app_themeColor));
        setContentLayout(R.layout.activity_bind_parking_list);
        presenter = new NearbyParkPresenter();
        presenter.attachView(this);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void showEntity(MapParkListResult listResult) {
        updateRefreshState(true);
        List<MapPark> mapParks = listResult.getMapParkList();
        parkList.addAll(mapParks);
        // Checks the whole accumulated list, not just this page. An empty later page therefore
        // keeps earlier rows visible and shows no empty state.
        if (parkList.size() == 0){
            showEmptyView();
        } else {
            mainLayout.setVisibility(View.GONE);
        }
        parkingListAdapter.setItems(parkList);
        // A page of exactly 10 matches the page size sent by requestParkList. Any other count, say
        // 7, calls g on the refresh layout, while a full page of 10 skips that call.
        if (mapParks.size() != 10){
            refreshLayout.g();
        }
        // Advances even after a short page, so a further continue request asks for the next page
        // number.
        pageIndex++;
    }


    public void requestParkList() {
        LatLng latLng = AppInfo.getInstance().getLatLng();
        if (AppInfo.getInstance().getLocation() != null) {
            // The arguments are the radius "2000" and a page size of 10. Without a location no
            // request is sent; a toast shows and the refresh state is finished as failed here.
            presenter.loadNearbyPark(latLng, "2000", null, pageIndex, 10);
        } else {
            updateRefreshState(false);
            showToast(getResources().getString(R.string.loading_fail));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Location is started only when a client exists and is not already running, so returning
        // to the activity does not start a running client again.
        if (locationClient != null && !locationClient.isStarted()){
            locationClient.startLocation();
        }
    }
}
