/*
 * Searches places around the user's stored location for a typed keyword and lists them.
 * initContent sets up the list and its adapter before any search can run, because onPoiSearched
 * writes into that adapter. search reads the position and city from AppInfo and limits the query
 * to a circle around that point. It then runs the query asynchronously, with this activity as the
 * listener, and onPoiSearched passes the returned places to the adapter.
 */
package com.drareNix.tingche.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.ui.adapter.InputMainPoiSearchAdapter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.qhzhtc.tingche.R;

/**
 * 周边服务：当前位置附近名称或类别含关键字的地点（加油站、4S店、充电站、洗车、共享单车），由近到远。
 * 带 keywords 打开时立即搜索。
 */
@Route(path = "/app/ShareParkingActivity")
public class ShareParkingActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    /** 搜索半径（米） */
    private static final int SEARCH_RADIUS = 5000;

    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private InputMainPoiSearchAdapter adapter;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_share_parking);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.share_parking_title));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InputMainPoiSearchAdapter(this);
        recyclerView.setAdapter(adapter);
        // The extra is searched only after the adapter exists. A blank or missing extra leaves the
        // list empty until the search button is pressed.
        String keywords = getIntent().getStringExtra("keywords");
        if (!StringUtils.isBlank(keywords)) {
            searchEdit.setText(keywords);
            search();
        }
    }

    @OnClick(R.id.searchButton)
    public void search() {
        // Trimmed, so a keyword made only of spaces counts as empty and shows the toast instead of
        // querying.
        String keyword = searchEdit.getText().toString().trim();
        if (keyword.isEmpty()) {
            showToast(getString(R.string.share_parking_no_keyword));
            return;
        }
        LatLng latLng = AppInfo.getInstance().getLatLng();
        // The category argument is empty, so matching rests on the keyword alone. The query is
        // scoped to the city of the stored location.
        PoiSearch poiSearch = new PoiSearch(this, new PoiSearch.Query(keyword, "", AppInfo.getInstance().getLocation().getCity()));
        // The bound is a circle of SEARCH_RADIUS (5000 m) centred on the stored latitude and
        // longitude.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), SEARCH_RADIUS));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only code 1000 replaces the items. Any other code leaves the previous list showing, with
        // no message.
        if (rCode == 1000) {
            adapter.setItems(result.getPois());
        }
    }
}
