/*
 * Shows a list of SubscribeBean records passed in through the "subscribe" extra; no network
 * request is made. initContent sets the layout and then calls setupViews, which sets the title,
 * registers the refresh layout listeners and attaches the adapter. Next, loadSubscribes fills the
 * adapter, or shows an empty state when there are no records. This order is required, because
 * loadSubscribes calls setItems on the adapter that setupViews creates.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drareNix.tingche.mode.bean.SubscribeBean;
import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.payment.ui.adapter.SubscribeListAdapter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.qhzhtc.tingche.R;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.b.d;

import java.util.ArrayList;

public class SubscribeListActivity extends BaseActivity{

    @BindView(R.color.gray)
    LinearLayout mainLayout;
    @BindView(R.color.font_list_subtitle)
    RecyclerView recyclerView;
    @BindView(R.color.gray_bg)
    ViewStub     viewStub;
    @BindView(R.color.gray_border)
    BaseSmartRefreshLayout refreshLayout;

    /**
     * Stays null unless the intent extras contain the "subscribe" key.
     */
    private ArrayList<SubscribeBean> subscribes;
    private SubscribeListAdapter adapter;

    private void setupViews() {
        navigationBar.setTitle(getResources().getString(PaymentResources.string.subscribe_title));
        showNavigationBar(false);
        refreshLayout.a(new d() {
            @Override
            public void a_(@NonNull j refreshLayout) {

            }
        });
        refreshLayout.a(new b() {
            @Override
            public void a(@NonNull j refreshLayout) {

            }
        });
        adapter = new SubscribeListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载预约数据
     */
    private void loadSubscribes() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // containsKey keeps subscribes null when the key is absent, which the check below
            // treats the same as an empty list.
            if (bundle != null&&bundle.containsKey("subscribe")) {
                subscribes=bundle.getParcelableArrayList("subscribe");
            }
        }
        // A non-empty list hides mainLayout and goes to the adapter. A null or empty list shows
        // mainLayout together with the empty view.
        if (subscribes!=null&&subscribes.size()!=0){
            mainLayout.setVisibility(View.GONE);
            adapter.setItems(subscribes);
        }else {
            mainLayout.setVisibility(View.VISIBLE);
            showEmptyState();
        }
    }

    /**
     * Inflates the stub without a guard. It is reached at most once per initContent, from
     * loadSubscribes, and then sets the no-records text with nodata_order as its top drawable.
     */
    private void showEmptyState() {

        viewStub.inflate();
        TextView emptyView = (TextView) findViewById(PaymentResources.id.defaultText);
        emptyView.setText(getString(PaymentResources.string.record_no_data));
        Drawable drawable = getResources().getDrawable(PaymentResources.drawable.nodata_order);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

    }

    @Override
    protected void initContent() {
        setContentLayout(PaymentResources.layout.activity_lock_cunstomer);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(PaymentResources.color.app_themeColor));
        setupViews();
        loadSubscribes();
    }
}
