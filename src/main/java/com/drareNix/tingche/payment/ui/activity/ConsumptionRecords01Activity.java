/*
 * Shows three record lists as tabs over a ViewPager, using consumption, recharge and deposit
 * fragments each paired with a title string. initContent sets the layout and status bar color
 * before building the views, so the lookups in initViews find views from that layout. finish adds
 * a slide-out animation and onDestroy drops the adapter.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.annotation.SuppressLint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.drareNix.tingche.payment.PaymentResources;
import com.drareNix.tingche.payment.ui.fragment.ConsumptionFragment;
import com.drareNix.tingche.payment.ui.fragment.DepositRecordFragment;
import com.drareNix.tingche.payment.ui.fragment.RechargeFragment;
import com.drareNix.tingche.ui.adapter.TabFragmentAdapter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.TabLayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：消费记录
 */
public class ConsumptionRecords01Activity extends BaseActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabFragmentAdapter pagerAdapter;

    @SuppressLint("NewApi")
    private void initViews() {
        showNavigationBar(false);

        navigationBar.setTitle(getString(PaymentResources.string.records_of_consumption));
        viewPager = (ViewPager) findViewById(PaymentResources.id.viewPager);
        tabLayout = (TabLayout) findViewById(PaymentResources.id.tab_layout);
        initTabs();
    }

    private void initTabs() {
        // Titles and fragments are added in the same order, so tab i shows fragment i; reordering
        // one list without the other mislabels the pages.
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getResources().getString(PaymentResources.string.records_of_consumption));
        tabTitles.add(getResources().getString(PaymentResources.string.recharge));
        tabTitles.add(getResources().getString(PaymentResources.string.deposit));

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ConsumptionFragment());
        fragments.add(new RechargeFragment());
        fragments.add(new DepositRecordFragment());

        FragmentManager fm = getSupportFragmentManager();
        pagerAdapter = new TabFragmentAdapter(fm);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setData(fragments, tabTitles);
        // The adapter is attached before its data is set, so this refresh makes the pager pick up
        // the three fragments before the TabLayout is linked to it.
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);

        TabLayoutUtils.setEqualTabWidth(this, tabLayout, tabTitles.size());
    }

    @Override
    protected void initContent() {
        setContentLayout(PaymentResources.layout.activity_customer);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(PaymentResources.color.app_themeColor));
        initViews();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit uses base_slide_right_out, with no enter animation
        // for the page underneath.
        overridePendingTransition(0, PaymentResources.anim.base_slide_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pagerAdapter = null;
    }
}
