/*
 * Shows the chosen image paths one under another and passes them back to the caller. The list is
 * copied once from the "preViewPic" extra and is not changed afterwards, so both exits return the
 * same paths and differ only in key and result code. The toolbar back button is routed into
 * onBackPressed so it takes the same path as the system back key.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.IntentUtils;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览所选图片（"preViewPic"）。完成时以 RESULT_OK 把列表放在 "previewSelectPic" 中返回；
 * 返回键以 ShowPhotoImageActivity.PREVIEW_BACK_RESULT_CODE 把列表放在 "previewBackSelectPic" 中返回。
 */
public class PreViewPhotoImageActivity extends BaseActivity {

    /**
     * A missing "preViewPic" extra leaves this empty, so the list shows nothing and both exits
     * return an empty list.
     */
    private List<String> photos = new ArrayList<>();

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_preview_photo);
        showNavigationBar(false);
        navigationBar.setTitle("预览");
        // Unchecked cast: the extra is taken to hold strings.
        List<String> selected = (List<String>) IntentUtils.getExtra(getIntent(), "preViewPic", null);
        if (selected != null) {
            photos.addAll(selected);
        }
        navigationBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending the toolbar back through onBackPressed keeps the result setting in one
                // place.
                onBackPressed();
            }
        });
        ListView listView = (ListView) findViewById(R.id.preview_list);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is the ImageView itself and is reused as is; only a new one is
                // sized and scaled.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(activityContext);
                    // Each row fills the width and is 240 dp high, converted to pixels for this
                    // screen.
                    imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DeviceUtils.dpToPx(activityContext, 240)));
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                Glide.with(activityContext).load(photos.get(position)).placeholder(R.drawable.placeholderimage).into(imageView);
                return imageView;
            }
        });
        Button doneButton = (Button) findViewById(R.id.preview_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                IntentUtils.putExtra(intent, "previewSelectPic", photos);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        IntentUtils.putExtra(intent, "previewBackSelectPic", photos);
        // The result is set before super.onBackPressed, which finishes the activity, so the caller
        // receives it.
        setResult(ShowPhotoImageActivity.PREVIEW_BACK_RESULT_CODE, intent);
        super.onBackPressed();
    }
}
