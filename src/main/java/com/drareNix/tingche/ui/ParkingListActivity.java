/*
 * Lists car parks near the stored location ten at a time, with pull-to-refresh and load-more. A
 * refresh clears the accumulated list and resets pageIndex to 1 before requesting. A load-more
 * requests the current pageIndex. showEntity appends each page, advances pageIndex and shows an
 * empty view when nothing has been loaded, while showMessage passes pageIndex and false to the
 * refresh layout.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.ParkingEntityContract;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.list.MapParkListResult;
import com.drareNix.tingche.presenter2.NearbyParkPresenter;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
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
 * 附近停车场列表：2000 米内的停车场，每页 10 个，点击进入停车场详情。
 */
@Route(path = "/app/ParkingListActivity")
public class ParkingListActivity extends BaseMvpActivity<NearbyParkPresenter> implements ParkingEntityContract.View2 {
    private static final int PAGE_SIZE = 10;
    private BaseSmartRefreshLayout refreshLayout;
    private View emptyLayout;
    private ParkingListAdapter adapter;
    /**
     * Holds every page loaded since the last refresh; the adapter is handed this same list.
     */
    private List<MapPark> parkList = new ArrayList<>();
    /**
     * The next page to request, starting at 1 and advanced only in showEntity.
     */
    private int pageIndex = 1;

    @Override
    protected void initContent() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        setContentLayout(R.layout.activity_bind_parking_list);
        navigationBar.setTitle(getResources().getString(R.string.parking_list_title));
        showNavigationBar(false);
        presenter = new NearbyParkPresenter();
        presenter.attachView(this);

        refreshLayout = (BaseSmartRefreshLayout) findViewById(R.id.refreshLayout);
        emptyLayout = findViewById(R.id.mainLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ParkingListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                ParkingContentActivity.launch(ParkingListActivity.this, (MapPark) item);
            }
        });
        refreshLayout.a(new d() {
            @Override
            public void a_(@NonNull j layout) {
                // Clearing and resetting here means a refresh always starts over from page 1 with
                // an empty list.
                parkList.clear();
                pageIndex = 1;
                refreshLayout.h(false);
                requestParkList();
            }
        });
        refreshLayout.a(new com.scwang.smartrefresh.layout.b.b() {
            @Override
            public void a(@NonNull j layout) {
                // Load-more reuses pageIndex, which showEntity has already moved past the last
                // page shown.
                requestParkList();
            }
        });
        refreshLayout.autoRefresh();
    }

    private void requestParkList() {
        // Uses radius "2000", no keyword (null), page pageIndex and size 10.
        presenter.loadNearbyPark(AppInfo.getInstance().getLatLng(), "2000", null, pageIndex, PAGE_SIZE);
    }

    @Override
    public void showEntity(MapParkListResult result) {
        refreshLayout.a(pageIndex, true);
        List<MapPark> parks = result.getMapParkList();
        parkList.addAll(parks);
        adapter.setItems(parkList);
        // A page shorter than PAGE_SIZE, for example 7 results, calls refreshLayout.g(); a full
        // page of 10 does not.
        if (parks.size() < PAGE_SIZE) {
            refreshLayout.g();
        }
        if (parkList.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            // A ViewStub removes itself from the layout once inflated, so later lookups return
            // null and the empty text is inflated and set only once.
            ViewStub stub = (ViewStub) findViewById(R.id.view_stub);
            if (stub != null) {
                stub.inflate();
                ((TextView) findViewById(R.id.defaultText)).setText(getString(R.string.parking_list_no_data));
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        // Advances after every successful page, so the request after page 1 is page 2 even if page
        // 1 was short.
        pageIndex++;
    }

    @Override
    public void showMessage(String msg) {
        // Passes the current pageIndex with false before the base class shows the message.
        refreshLayout.a(pageIndex, false);
        super.showMessage(msg);
    }
}
