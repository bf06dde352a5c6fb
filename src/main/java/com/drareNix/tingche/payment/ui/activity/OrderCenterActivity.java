/*
 * Order center screen with two tabs. Index 0 holds a CurrentOrderFragment, and index 1 holds a
 * RecommendedFragment given orderType 2 for history orders. initContent sets the layout and title,
 * then initViews finds the TabLayout and ViewPager before initViewPager uses them. Whenever the
 * window regains focus, a close-left-menu notification is posted.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.payment.ui.fragment.CurrentOrderFragment;
import com.drareNix.tingche.payment.ui.fragment.RecommendedFragment;
import com.drareNix.tingche.ui.adapter.TabFragmentAdapter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中心
 */
@Route(path = "/paymentLibrary/OrderCenterActivity",
        extras = 32)
public class OrderCenterActivity extends BaseActivity {

    private TabLayout tabLayout;

    private ViewPager viewPager;

    private Animation topOutAnimation;
    private Animation topInAnimation;

    @SuppressLint("NewApi")
    private void initViews() {
        tabLayout = (TabLayout) findViewById(PaymentResources.id.tab_layout);
        viewPager = (ViewPager) findViewById(PaymentResources.id.viewPager);

        initViewPager();

        topOutAnimation = AnimationUtils.loadAnimation(activityContext, PaymentResources.anim.top_out_animation);
        topInAnimation = AnimationUtils.loadAnimation(activityContext, PaymentResources.anim.top_in_animation);
    }

    /**
     * Titles and fragments are paired by index, so both lists must be appended in the same order.
     * Adding a tab means adding to each list.
     */
    private void initViewPager() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();

        titleList.add(getResources().getString(PaymentResources.string.current_order_title));
        titleList.add(getResources().getString(PaymentResources.string.history_order_title));
        // 当前订单
        fragmentList.add(new CurrentOrderFragment());

        // 历史订单
        RecommendedFragment orderFragment = new RecommendedFragment();
        Bundle bundle = new Bundle();
        // The history page takes its mode from the orderType argument. The current-orders fragment
        // gets no arguments.
        bundle.putString("orderType", "2");
        orderFragment.setArguments(bundle);

        fragmentList.add(orderFragment);

        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        // The adapter is attached empty, then filled and notified. setupWithViewPager runs after
        // that, so the tabs are built from the pager's current two pages.
        viewPager.setAdapter(tabFragmentAdapter);
        tabFragmentAdapter.setData(fragmentList, titleList);
        tabFragmentAdapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabIndicatorFullWidth(false);                        // tabIndicator的宽度与内容宽度一致
    }

    @Override
    protected void initContent() {
        setContentLayout(PaymentResources.layout.activity_customer);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(PaymentResources.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(PaymentResources.string.user_order_center));
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Only defers to the base class; this screen releases nothing of its own.
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // 获得焦点时通知关闭左侧菜单
            org.a.a.c.a.a_2.b().b("com.cb.notification.CLOSE_LEFT_MENU");
        }
    }
}
