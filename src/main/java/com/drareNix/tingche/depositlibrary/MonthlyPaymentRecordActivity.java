/*
 * Builds a two-tab pager. The current-card and history fragments, paired by index with their title
 * strings, feed a TabFragmentAdapter, and the TabLayout takes its tabs from that pager.
 */
package com.drareNix.tingche.depositlibrary;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.depositlibrary.fragmemt.CurrentPaymentRecordFragment;
import com.drareNix.tingche.depositlibrary.fragmemt.HistoryPaymentRecordFragment;
import com.drareNix.tingche.ui.adapter.TabFragmentAdapter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Monthly-card records: the current cards and the history, one tab each.
 */
@Route(path = "/depositlibrary/MonthlyPaymentRecordActivity", extras = 32)
public class MonthlyPaymentRecordActivity extends BaseActivity {

    @Override
    protected void initContent() {
        // The layout must contain viewPager and tab_layout, which are looked up below.
        setContentLayout(R.layout.activity_customer);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.monthly_record_title));
        // Fragment order must match the title order, since setData receives the two lists side by
        // side.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CurrentPaymentRecordFragment());
        fragments.add(new HistoryPaymentRecordFragment());
        // The support fragment manager matches the support Fragment type of the pages.
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        adapter.setData(fragments, Arrays.asList(getString(R.string.monthly_record_current), getString(R.string.monthly_record_history)));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter is set before setupWithViewPager, which builds the tabs from the pager's
        // current adapter.
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
