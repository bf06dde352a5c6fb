/*
 * Shows a parking report form in one of two modes, chosen by intent extras. With model 1 it asks
 * ReportPresenter for an existing report by id, and showReportDetain passes the result to
 * fillDetail, which fills and locks the fields and shows the report's images read-only in a
 * three-column grid. Otherwise it takes a MapPark parcelable, fills and locks the park name, and
 * keeps the park's ckid in parkCode. When the current location is known, it prefills the area text
 * and sets the city and district fields in both modes.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.adapter.MyGridViewAdapter;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.cache.CacheSettings;
import com.drareNix.tingche.contract.ReportDetainContract;
import com.drareNix.tingche.presenter2.ReportPresenter;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.mode.bean.ParkReportDetainBean;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.model.entity.YardListResult;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.decoration.GridSpaceItemDecoration;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/ParkingReportDetailActivity")
public class ParkingReportDetailActivity extends BaseMvpActivity<ReportPresenter> implements MyGridViewAdapter.MediaGridListener, ReportDetainContract.View2 {

    @BindView(R.id.parking_area)
    TextView parkingArea;
    @BindView(R.id.parking_name)
    TextView parkingName;
    @BindView(R.id.parking_plate_number)
    EditText parkingPlatNumber;
    @BindView(R.id.parking_report_message)
    EditText parkingReportMessage;
    @BindView(R.id.parking_number)
    TextView plateNo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.replay_state)
    TextView replayState;
    private MyGridViewAdapter adapter;


    private ArrayList<Object> pendingItems;
    private ArrayList<MediaRes> mediaList;//for photo
    /**
     * district and city come from the location in initViews, and parkCode from the MapPark in
     * loadIntentData; each stays null when its source is absent.
     */
    private String district, city, parkCode;


    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_parking_report_detail);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        presenter = new ReportPresenter();
        presenter.attachView(this);
        initViews();
    }

    @Override
    public void showReportDetain(ParkReportDetainBean reportDetain) {
        dismissProgressDialog();
        // A null detail leaves the screen as it was set up.
        if (reportDetain != null) fillDetail(reportDetain);
    }

    @Override
    public void showYardList(YardListResult yardList) {
    }

    public void onReportDeleted(String msg) {
    }

    @Override
    public void showImages(List<UploadImageBean> list) {

    }

    /**
     * Used for LC-type parks in both modes; nothing here hides the group again.
     */
    public void setGroupVisible(boolean visible) {
        group.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 进行页面的填充显示  订单详情
     */
    public void fillDetail(ParkReportDetainBean reportDetail) {
        parkingName.setText(reportDetail.getCname());
        parkingArea.setText(reportDetail.getAddress());
        parkingPlatNumber.setText(reportDetail.getCode());
        // An empty remark shows the none string instead of a blank field.
        parkingReportMessage.setText(TextUtils.isEmpty(reportDetail.getRemark()) ? getResources().getString(R.string.none) : reportDetail.getRemark());
        parkingName.setEnabled(false);
        parkingArea.setEnabled(false);
        parkingPlatNumber.setEnabled(false);
        parkingReportMessage.setEnabled(false);

        plateNo.setEnabled(false);
        plateNo.setText(reportDetail.getPlateNumber());
        if ("LC".equals(reportDetail.getCtype())) {
            setGroupVisible(true);
        }

        // Without images the grid is only switched to read-only; the audit status text is set only
        // when images are present.
        if (StringUtils.isEmpty(reportDetail.getImg())) {
            CacheSettings.retryLimit = 0;
            adapter.setReadOnly(true);
            adapter.notifyDataSetChanged();
        } else {
            // The img field is a comma-separated list of paths. For example, a,b gives two
            // MediaRes entries, which are appended to mediaList, the list the adapter already
            // holds.
            String[] imgs = reportDetail.getImg().split(",");
            MediaRes mediaRes;
            for (int i = 0; i < imgs.length; i++) {
                mediaRes = new MediaRes();
                mediaRes.setFilePath(imgs[i]);
                mediaList.add(mediaRes);
            }
            // Audit status 0 and status 2 each select their own text and colour; any other value,
            // including null, falls through to the third.
            if ("0".equals(reportDetail.getAuditStatus())) {
                replayState.setText(getResources().getString(R.string.deposit_status_1));
                replayState.setTextColor(getResources().getColor(R.color.common_text_orange_1));
            } else if ("2".equals(reportDetail.getAuditStatus())) {
                replayState.setText(getResources().getString(R.string.deposit_status_3));
                replayState.setTextColor(getResources().getColor(R.color.common_text_green));
            } else {
                replayState.setText(getResources().getString(R.string.deposit_status_2));
                replayState.setTextColor(getResources().getColor(R.color.common_text_red));
            }

            // Setting the same list again and notifying the adapter refreshes the grid with the
            // new entries.
            adapter.setData(mediaList);
            adapter.setReadOnly(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReportSubmitted(String msg) {
    }

    /**
     * Location values are read before loadIntentData, so a MapPark in the extras only adds the
     * park name and code on top of them.
     */
    public void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.parking_report_title));
        if (AppInfo.getInstance().getLocation() != null) {
            parkingArea.setText(AppInfo.getInstance().getLocation().getCity() + " " + AppInfo.getInstance().getLocation().getDistrict());
            district = AppInfo.getInstance().getLocation().getDistrict();
            city = AppInfo.getInstance().getLocation().getCity();
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(6, 3));
        recyclerView.setLayoutManager(gridLayoutManager);
        loadIntentData();


    }


    /**
     * The adapter and mediaList are created after the extras are handled, so fillDetail must not
     * run before this method returns.
     */
    public void loadIntentData() {
        Intent data = getIntent();
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Any model other than 1, including a missing one, takes the MapPark branch, which
                // expects a mapPark parcelable.
                if ("1".equals(bundle.getString("model"))) {
                    String reportId = bundle.getString("reportId");
                    presenter.loadReportDetain(AppInfo.getInstance().getUserId(), reportId);
                } else {
                    MapPark mPark = bundle.getParcelable("mapPark");
                    parkingArea.setEnabled(false);
                    parkingName.setText(mPark.getCname());
                    parkingName.setEnabled(false);
                    parkCode = mPark.getCkid();

                    if ("LC".equals(mPark.getCtype())) {
                        setGroupVisible(true);
                    }
                }
            }
        }

        pendingItems = new ArrayList<>();
        mediaList = new ArrayList<>();
        // The adapter uses this activity as its listener and starts on the empty mediaList, which
        // fillDetail fills later.
        adapter = new MyGridViewAdapter(this, 3, this);
        CacheSettings.retryLimit = 3;
        recyclerView.setAdapter(adapter);
        adapter.setData(mediaList);
    }

    @Override
    public void onItemClick(String path) {
    }
}
