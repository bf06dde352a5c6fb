/*
 * Builds a full-screen black pager in code, with no layout, over the list of image addresses. The
 * pager asks for pages as they are needed: each is a new ImageView that is loaded by Glide and
 * added to the container. The same view is removed when the pager discards that page. Every page
 * closes the screen on tap, and the starting page comes from the intent.
 */
package com.drareNix.tingche.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drareNix.tingche.utils.IntentUtils;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏查看多张图片：extras watchImageURL（图片地址列表）、openImage（先显示第几张），左右滑动切换，点击关闭。
 */
public class ShowActivityImageWatchActivity extends AppCompatActivity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields an empty list, so the pager shows no pages instead of failing on
        // null.
        final List<String> images = (List<String>) IntentUtils.getExtra(getIntent(), "watchImageURL", new ArrayList<String>());
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ShowActivityImageWatchActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Loading is asynchronous. The view is added to the container at once and shows
                // the image when it arrives, or the placeholder if loading fails.
                Glide.with(ShowActivityImageWatchActivity.this).load(images.get(position))
                        .error(R.drawable.placeholderimage).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter, so the position refers to existing pages. Page 0 is used when the
        // extra is absent.
        pager.setCurrentItem(IntentUtils.getIntExtra(getIntent(), "openImage", 0));
        setContentView(pager);
    }
}
