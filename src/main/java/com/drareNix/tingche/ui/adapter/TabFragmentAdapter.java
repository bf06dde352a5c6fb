/*
 * Feeds a pager with fragments and their tab titles, both given together through setData. The
 * title list alone decides the page count, so both lists must be set and be the same length before
 * the pager asks for items.
 */
package com.drareNix.tingche.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Page Adapter
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private List<String> titles;

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<Fragment> fragments, List<String> titles){
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // Reports 0 pages until setData has run, or when the title list is empty.
        return titles!=null&& titles.size()>0?titles.size():0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
