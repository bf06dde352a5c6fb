/*
 * Runs the park search screen on a ParkSearchPresenter created and attached in initContent. The
 * presenter answers through the View2 callbacks: showEntityRecord fills the list with the history
 * plus a clear row, updateEntityRecord with search results, showSearchError with a toast. A
 * keyword from the search key or button goes to searchParks with the current location, while an
 * empty keyword reloads the history. Tapping a park records it through BaseDao and moves on to
 * SearchResultActivity.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.contract.ParkingOrderContract;
import com.drareNix.tingche.db.DatabaseHelper;
import com.drareNix.tingche.db.dao.BaseDao;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.list.MapParkListResult;
import com.drareNix.tingche.presenter2.ParkSearchPresenter;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.drareNix.tingche.ui.adapter.InputMainSearchAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索：按名称搜索停车场。没有输入时显示搜索历史（本地 MapPark 表，最近 20 条）和“清除历史记录”。
 * 点中的停车场记入历史并在搜索结果页显示。
 */
public class InputMainSearchActivity extends BaseMvpActivity<ParkSearchPresenter> implements ParkingOrderContract.View2 {
    private EditText searchEdit;
    private InputMainSearchAdapter adapter;

    @Override
    protected void initContent() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        setContentLayout(R.layout.activity_input_main_search);
        navigationBar.setTitle(getResources().getString(R.string.search_park_title));
        showNavigationBar(false);
        // The presenter must be attached before loadParks(1) at the end of this method, since its
        // answer comes back through this view.
        presenter = new ParkSearchPresenter(this);
        presenter.attachView(this);

        searchEdit = (EditText) findViewById(R.id.searchEdit);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InputMainSearchAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener<MapPark>() {
            @Override
            public void onItemClick(MapPark park, int position) {
                // Type 2 marks the row appended by showEntityRecord; it calls loadParks(0) instead
                // of opening a park, while every other row opens its result page.
                if (park.getType() == 2) {
                    presenter.loadParks(0);
                } else {
                    showResult(park);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true only for the search action leaves other editor actions to the
                    // default handling.
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        presenter.loadParks(1);
    }

    private void search() {
        // The keyword is trimmed, so input of only spaces counts as empty and reloads the history.
        String keyword = searchEdit.getText().toString().trim();
        if (keyword.isEmpty()) {
            presenter.loadParks(1);
        } else {
            presenter.searchParks(AppInfo.getInstance().getLatLng(), null, keyword, 1, 20);
        }
    }

    /** Keeps the park at the top of the history and opens the search result page. */
    private void showResult(MapPark park) {
        // The current millisecond time is stored as a string on the park before it is saved with
        // ckid as the matching field.
        park.setTime(String.valueOf(System.currentTimeMillis()));
        BaseDao.getInstance().saveByField(MapPark.class, this, park, DatabaseHelper.class, "ckid", park.getCkid());
        Intent intent = new Intent(this, SearchResultActivity.class);
        IntentUtils.putExtra(intent, "mapPark", park);
        startActivity(intent);
        // Finishing here keeps this screen out of the back stack, so Back from the result page
        // skips it.
        finish();
    }

    /** The search history, with the clear-history row (type 2) after it. */
    @Override
    public void showEntityRecord(MapParkListResult entityRecord) {
        // The list is copied so that adding the clear row leaves the result object's own list
        // unchanged; with no history no clear row is added and the list stays empty.
        List<MapPark> items = new ArrayList<>(entityRecord.getMapParkList());
        if (!items.isEmpty()) {
            MapPark footer = new MapPark();
            footer.setType(2);
            items.add(footer);
        }
        adapter.setItems(items);
    }

    /** The search results. */
    @Override
    public void updateEntityRecord(MapParkListResult entityRecord) {
        List<MapPark> parks = entityRecord.getMapParkList();
        // An empty result shows a toast but is still set on the adapter, which clears earlier rows
        // from the list.
        if (parks.isEmpty()) {
            showToast(getResources().getString(R.string.search_park_none));
        }
        adapter.setItems(parks);
    }

    @Override
    public void showSearchError(String message) {
        showToast(message);
    }
}
