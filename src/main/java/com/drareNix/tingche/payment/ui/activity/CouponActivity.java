/*
 * Shows the user's coupons as two tabs, available and history, backed by CurrentCouponFragment and
 * RecommendedCouponFragment in a ViewPager. initContent sets the layout and status bar color, then
 * initViews finds the pager and tab views and builds the tabs.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.annotation.SuppressLint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.payment.ui.fragment.CurrentCouponFragment;
import com.drareNix.tingche.payment.ui.fragment.RecommendedCouponFragment;
import com.drareNix.tingche.ui.adapter.TabFragmentAdapter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.TabLayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 我的优惠券
 */
@Route(path = "/paymentLibrary/CouponActivity", extras = 32)
public class CouponActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabFragmentAdapter pagerAdapter;
    /**
     * Both fragments are created once and kept, so another initTabs call reuses the same instances
     * instead of making new ones.
     */
    private RecommendedCouponFragment recommendedFragment;
    private CurrentCouponFragment currentFragment;

    @SuppressLint("NewApi")
    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(PaymentResources.string.user_coupon));
        viewPager = (ViewPager) findViewById(PaymentResources.id.viewPager);
        tabLayout = (TabLayout) findViewById(PaymentResources.id.tab_layout);
        initTabs();
    }

    private void initTabs() {

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Titles go in the same order as fragments, available first and then history, so each tab
        // label matches its page.
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getResources().getString(PaymentResources.string.available));
        tabTitles.add(getResources().getString(PaymentResources.string.history));

        if (currentFragment == null) {
            currentFragment = new CurrentCouponFragment();
        }
        fragments.add(currentFragment);
        if (recommendedFragment == null) {
            recommendedFragment = new RecommendedCouponFragment();
        }
        fragments.add(recommendedFragment);
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        // Here data is set before the adapter is attached, so the pager sees both pages on attach;
        // the notify call follows either way.
        pagerAdapter.setData(fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
        // Passing false makes the indicator as wide as the tab content instead of the whole tab.
        tabLayout.setTabIndicatorFullWidth(false);
        // Uses the application context and the title count, which is two here.
        TabLayoutUtils.setEqualTabWidth(getApplicationContext(), tabLayout, tabTitles.size());
    }

    @Override
    protected void initContent() {
        setContentLayout(PaymentResources.layout.activity_customer);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(PaymentResources.color.app_themeColor));
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the adapter reference is dropped; the two fragment fields stay set.
        pagerAdapter = null;
    }
}
