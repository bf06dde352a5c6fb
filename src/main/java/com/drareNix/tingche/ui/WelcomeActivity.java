/*
 * Runs the first-launch guide: a three-page ViewPager of images with a row of indicator dots and a
 * loading indicator, while runtime permissions are requested on Android M and later. initContent
 * makes the status bar translucent, sets the layout, builds the pager and dots, then asks for
 * storage and location permissions. Tapping the image on the last page stores isFirstIn = false,
 * opens MainLsActivity and finishes this activity. Page changes recolour the dots through
 * onPageSelected, and the back key does nothing.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drareNix.tingche.adapter.RecyclePagerAdapter;
import com.drareNix.tingche.common.PermissionRationaleHandler;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.view.AVLoadingIndicatorView;
import com.qhzhtc.tingche.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private LinearLayout pointLayout;// 存放引导小点
    private List<ImageView> pointViews;// 引导小点集合
    private AVLoadingIndicatorView loadingIndicator; // 过渡动画
    private boolean enabled = true;

    /**
     * Static nested adapter with three page images; getCount follows the pageImages length.
     */
    static class GuideAdapter extends RecyclePagerAdapter {
        private int[] pageImages = {com.amap.api.navi.R.drawable.routing_preference_day_selector,
                com.amap.api.navi.R.drawable.routing_preference_night_selector,
                com.amap.api.navi.R.drawable.scale_auto_change};
        private WeakReference<Activity> activityRef;
        private Context context;

        public GuideAdapter(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
            context = activityRef.get();
        }

        @Override
        public int getCount() {
            return pageImages.length;
        }

        /**
         * @param convertView 缓存的View
         * @param parent      父类容器（viewpager）
         */
        @Override
        public View getItemView(final int position, View convertView, ViewGroup parent) {
            // convertView is recycled through a ViewHolder tag, and a new click listener is set on
            // every bind so it captures this bind's position.
            ViewHolder holder = null;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.viewpager_guide, parent, false);// 获取item的视图对象
                holder = new ViewHolder();// 创建一个holder对象
                holder.image = (ImageView) convertView.findViewById(R.id.viewpager_image);
                holder.goHomeButton = (ImageView) convertView.findViewById(R.id.guide_gohome);
                convertView.setTag(holder);// 将holder对象设置为convertView的标签
            } else {
                holder = (ViewHolder) convertView.getTag();// 如果不为空，从convertView的标签中取出holder
            }
            // 加载并显示图片
            holder.image.setImageResource(pageImages[position]);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the last page (position 2 of 3) reacts to taps; earlier pages ignore
                    // them.
                    if (position == getCount() - 1) { // 是最后一条
                        // 跳转到主页面
                        Intent intent = new Intent(context, MainLsActivity.class);
                        SpUtils.put(context.getApplicationContext(), "isFirstIn", false);
                        context.startActivity(intent);
                        activityRef.get().finish();
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView image;
            ImageView goHomeButton;// 进入主界面button
        }

    }

    /**
     * 初始化布局控件
     */
    private void initViews() {
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);
        loadingIndicator.show();

        // 初始化引导小点
        pointLayout = (LinearLayout) findViewById(R.id.linear_point);
        GuideAdapter adapter = new GuideAdapter(this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        viewPager.setOnPageChangeListener(this);
        // Lifts the dot row 30dp above the bottom; the cast requires the dot row to sit in a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pointLayout.getLayoutParams();
        layoutParams.bottomMargin = DeviceUtils.dpToPx(this, 30.0F);
        pointLayout.setLayoutParams(layoutParams);
        pointViews = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(WelcomeActivity.this);
            if (i == 0) {
                imageView.setImageResource(com.amap.api.navi.R.drawable.navi_icon_common_bg_day_pressed);
            } else {
                imageView.setImageResource(com.amap.api.navi.R.drawable.amap_navi_route_icon_input_delete);
            }
            // Padding is in raw pixels, not dp.
            imageView.setPadding(15, 15, 15, 15);
            pointLayout.addView(imageView);
            pointViews.add(imageView);
        }
    }

    /**
     * Below M nothing is requested, since permissions are granted at install time there.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestAppPermissions(new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            }, new PermissionRationaleHandler(this));
        }
    }

    @Override
    protected void initContent() {
        StatusBarUtils.setStatusBarTranslucent(this, true);
        setContentView(R.layout.activity_welcome);
        initViews();
        requestPermissions();
    }

    public void setLastPageVisible(boolean status) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 123 re-runs the permission request; other codes only reach
        // super.
        if (requestCode == 123) {
            requestPermissions();
        }
    }

    /**
     * super is not called, so the back key never closes the guide.
     */
    @Override
    public void onBackPressed() {
        // 禁用此按钮
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Page 0 and page 1 get their own pressed images while all other dots revert to the default;
     * e.g. selecting 1 after 0 sets dot 0 to default and dot 1 to night-pressed. Selecting page 2
     * sets no image on dot 2, which keeps the default it already had.
     */
    @Override
    public void onPageSelected(int arg0) {
        // 设置小点
        setLastPageVisible(false);
        for (int i = 0; i < pointLayout.getChildCount(); i++) {// 获取点容器的小圆点数量
            if (i == arg0) {// 如果当前到了第几个就把第几个变成高亮
                if (i == 0) {
                    pointViews.get(i).setImageResource(com.amap.api.navi.R.drawable.navi_icon_common_bg_day_pressed);
                } else if (i == 1) {
                    pointViews.get(i).setImageResource(com.amap.api.navi.R.drawable.navi_icon_common_bg_night_pressed);
                }
            } else {
                pointViews.get(i).setImageResource(com.amap.api.navi.R.drawable.amap_navi_route_icon_input_delete);// 否则把其他的显示成默认样式
            }
        }
        if (arg0 == pointLayout.getChildCount() - 1) {
            setLastPageVisible(true);
        }
    }
}
