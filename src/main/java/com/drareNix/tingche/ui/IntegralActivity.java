/*
 * Sets up the points page with its title and status bar color and shows the stub's placeholder
 * text in place of records; the list gets a layout manager but no items.
 */
package com.drareNix.tingche.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.qhzhtc.tingche.R;

/**
 * 我的积分：显示空的积分记录页面。
 */
@Route(path = "/app/IntegralActivity")
public class IntegralActivity extends BaseActivity {
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.refreshLayout)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_integral);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.lbl_integral));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // inflate() replaces the stub with its layout; defaultText is looked up afterwards, so it
        // can come from that layout.
        viewStub.inflate();
        ((TextView) findViewById(R.id.defaultText)).setText(getString(R.string.integral_no_data));
    }
}
