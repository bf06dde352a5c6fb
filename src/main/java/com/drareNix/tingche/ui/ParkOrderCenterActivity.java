package com.drareNix.tingche.ui;

import android.annotation.SuppressLint;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车订单
 *
 */
public class ParkOrderCenterActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout leftLayout;
    private LinearLayout centerLayout;

	/**
	 * Hosts the child activities whose window decor views become the pager pages. It must be
	 * created and given dispatchCreate before createTabView runs.
	 */
	LocalActivityManager localActivityManager;
    private RadioButton[] tabButtons;
    private View releaseLine;
    private View partakeLine;
    private View shareLine;
    private ViewPager viewPager;
    /**
     * Maps each radio id to a page index (0, 1, 2) and shows only the chosen tab's underline,
     * hiding the other two.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.myRelease:
                    viewPager.setCurrentItem(0);
                    selectTab(0);
                    releaseLine.setVisibility(View.VISIBLE);
                    partakeLine.setVisibility(View.INVISIBLE);
                    shareLine.setVisibility(View.INVISIBLE);
                    break;
                case R.id.myPartake:
                    viewPager.setCurrentItem(1);
                    selectTab(1);
                    releaseLine.setVisibility(View.INVISIBLE);
                    partakeLine.setVisibility(View.VISIBLE);
                    shareLine.setVisibility(View.INVISIBLE);
                    break;

                case R.id.shareOrder1:
                    viewPager.setCurrentItem(2);
                    selectTab(2);
                    releaseLine.setVisibility(View.INVISIBLE);
                    partakeLine.setVisibility(View.INVISIBLE);
                    shareLine.setVisibility(View.VISIBLE);

                default:
                    break;
            }
        }
    };

    /**
     * Unchecks every button, then checks button i. An index at or beyond the array length leaves
     * all buttons unchecked.
     */
    private void selectTab(int i) {
        for (int j = 0; j < tabButtons.length; j++) {
            tabButtons[j].setChecked(false);
        }
        if (i < tabButtons.length) {
            tabButtons[i].setChecked(true);
        }
    }

    /**
     * The tag names the embedded activity inside localActivityManager. The returned decor view is
     * that activity's whole window content.
     */
    private View createTabView(String tag, Intent intent) {
        return localActivityManager.startActivity(tag, intent).getDecorView();
    }

    @SuppressLint("NewApi")
    private void initView() {
        showNavigationBar(false);
        navigationBar.setTitle("订单中心");
        centerLayout = (LinearLayout) findViewById(R.id.centerLinearLayout);
		leftLayout = (LinearLayout)findViewById(R.id.leftLinearLayout);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_layout);
        RadioButton myreleasebutton = (RadioButton) findViewById(R.id.myRelease);
        RadioButton mypartakebutton = (RadioButton) findViewById(R.id.myPartake);
        RadioButton shareOrderbutton = (RadioButton) findViewById(R.id.shareOrder1);
        releaseLine = findViewById(R.id.releaseLine);
        partakeLine = findViewById(R.id.partakeLine);
        shareLine = findViewById(R.id.shareLine);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Array order must match the page indices used by the radio listener and by
        // onPageSelected.
        tabButtons = new RadioButton[]{myreleasebutton, mypartakebutton, shareOrderbutton};

        radioGroup.setOnCheckedChangeListener(checkedChangeListener);

        initViewPager();
    }

    /**
     * Page 0 holds ParkingOrderActivity and page 1 holds ParkingOrderHistoryActivity. The views
     * are built once here and kept for the life of the activity.
     */
    private void initViewPager() {
        ArrayList<View> list = new ArrayList<View>();
        Intent focusIntent = new Intent(activityContext, ParkingOrderActivity.class);
        list.add(createTabView("intentFocus", focusIntent));
        Intent blackIntent = new Intent(activityContext, ParkingOrderHistoryActivity.class);
        list.add(createTabView("intentBlack", blackIntent));

        viewPager.setAdapter(new ListPagerAdapter(list));
        viewPager.setCurrentItem(0);
        selectTab(0);
        // Swiping pages updates the radio buttons, so tab state follows both taps and swipes.
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // Only leftLayout has an action in onClick. A click on centerLayout reaches the default
        // branch and does nothing.
        leftLayout.setOnClickListener(this);
        centerLayout.setOnClickListener(this);
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_park_ordercenter);
		/*
		 *设置状态栏
		 */
        StatusBarUtils.setColor(this, getResources().getColor(R.color.app_themeColor));
        // Single-activity mode is on. dispatchCreate passes savedInstanceState to the child
        // activities. Both steps must come before initView, because initViewPager starts the child
        // activities.
        localActivityManager = new LocalActivityManager(this, true);
        localActivityManager.dispatchCreate(savedState);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.leftLinearLayout:
                finish();
                // 0 means the next screen gets no enter animation.
                overridePendingTransition(0, com.amap.api.navi.R.color.amap_navi_color2);
                break;
            default:
                break;
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Only positions 0 to 2 change the tab selection. Any other position leaves the buttons as
         * they are.
         */
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                selectTab(0);
            } else if (position == 1) {
                selectTab(1);
            } else if (position == 2) {
                selectTab(2);
            }
        }
    }

    /**
     * Serves a fixed list of prebuilt views. Each page's key object is the view itself, so
     * isViewFromObject only needs an identity check.
     */
    public class ListPagerAdapter extends PagerAdapter {

        List<View> views = null;

        public ListPagerAdapter(ArrayList<View> list) {
            views = list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }


        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * Nothing is saved here, because the pages are rebuilt from scratch in initContent.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
