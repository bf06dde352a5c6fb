/*
 * Shows one image full screen from a URL in the image_url extra, opened through start(), which on
 * API 21+ uses a shared-element transition from the tapped view. onCreate binds the views, reads
 * the extra and starts a Glide load. On success the listener hides the progress and failure views
 * and blackens the status bar; on failure it hides the progress and shows the failure view.
 * Tapping the image closes the screen through onBackPressed.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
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
     * Both pairs use the same view v, one per transition name read from string resources; the
     * destination's views need matching transition names for the shared-element animation.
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


    /**
     * imageUrl stays null when the extra is absent.
     */
    public void readImageUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            imageUrl = intent.getStringExtra("image_url");
        }
    }

    /**
     * A blank URL starts no request, leaving the progress bar and failure view as the layout set
     * them.
     */
    public void loadImage() {
        if (!StringUtils.isBlank(imageUrl)) {
            Glide.with(this)
                    .load(imageUrl)
                    .listener(new com.bumptech.glide.request.RequestListener<String, GlideDrawable>() {
                        // Both listener methods return false, so Glide still hands the result on
                        // to the target's own handling.
                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            loadFailView.setVisibility(View.GONE);
                            setStatusBarBlack();
                            return false;
                        }

                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            loadFailView.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            imageView.setImageDrawable(resource);
                        }
                    });
        }
    }

    @TargetApi(24)
    public void setStatusBarBlack() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(WeiboImgWatchActivity.this, ResourceIds.color.black));
        }
        if (Build.VERSION.SDK_INT >= 24) {
            onLocalVoiceInteractionStarted();
        }


    }

    /**
     * Views are bound before the load so the Glide listener can reach progressBar and
     * loadFailView, and the URL is read before loadImage checks it.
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
