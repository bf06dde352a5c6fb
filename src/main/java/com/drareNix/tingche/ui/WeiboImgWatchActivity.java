package com.drareNix.tingche.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.g_2;
import com.bumptech.glide.load.resource.a.b;
import com.bumptech.glide.request.a.c;
import com.bumptech.glide.request.b.g;
import com.bumptech.glide.request.b.j;
import com.drareNix.tingche.presenter.ResourceIds;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.view.ZoomImageView;

/**
 * 全屏查看图片
 */
public class WeiboImgWatchActivity extends AppCompatActivity {
    ZoomImageView imageView;
    ProgressBar progressBar;
    LinearLayout loadFailView;
    private String imageUrl = null;

    /**
     * Starts the viewer with the URL passed as "image_url". From API 21 the clicked view v is
     * shared under both transition names, so the target layout must use the same two names. Older
     * releases open without a shared transition.
     */
    public static void start(Activity activity, View v, String imgUrl) {
        Intent intent = new Intent(activity, WeiboImgWatchActivity.class);
        intent.putExtra("image_url", imgUrl);
        if (Build.VERSION.SDK_INT >= 21) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity,
                    Pair.create(v, activity.getString(ResourceIds.string.transition_image_bg)),
                    Pair.create(v, activity.getString(ResourceIds.string.transition_image)));
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Tapping the image goes through onBackPressed, so it behaves exactly like the back key.
     */
    private void bindViews() {
        imageView = (ZoomImageView) findViewById(ResourceIds.id.imageView);
        progressBar = (ProgressBar) findViewById(ResourceIds.id.progressBar);
        loadFailView = (LinearLayout) findViewById(ResourceIds.id.loadfail);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    public void readImageUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            imageUrl = intent.getStringExtra("image_url");
        }
    }

    /**
     * When isBlank(imageUrl) holds, no load starts and every view keeps its layout state.
     */
    public void loadImage() {
        if (!StringUtils.isBlank(imageUrl)) {
            g_2.a(this)
                    .a(imageUrl)
                    .a(new com.bumptech.glide.request.c<String, b>() {
                        // This overload hides both the spinner and the failure view, then darkens
                        // the status bar.
                        @Override
                        public boolean a(b resource, String model, j<b> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            loadFailView.setVisibility(View.GONE);
                            setStatusBarBlack();
                            return false;
                        }

                        @Override
                        public boolean a(Exception e, String model, j<b> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            loadFailView.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .a(new g<b>() {
                        @Override
                        public void a(b resource, c<? super b> glideAnimation) {
                            imageView.setImageDrawable(resource);
                        }
                    });
        }
    }

    @TargetApi(24)
    public void setStatusBarBlack() {
        getWindow().setStatusBarColor(ContextCompat.getColor(WeiboImgWatchActivity.this, ResourceIds.color.black));
        onLocalVoiceInteractionStarted();


    }

    /**
     * Views are bound before the URL is read and loaded, because loadImage's callbacks use them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.watch_image_activity);
        bindViews();
        readImageUrl();
        loadImage();
    }
}
