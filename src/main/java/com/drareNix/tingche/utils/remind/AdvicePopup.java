/*
 * Shows an image notice in a popup built on BasePopup. loadImage fetches the image through Glide
 * as a Bitmap, sets it on the icon and calls the callback once it is ready. show() posts a
 * scale-in animation and the centered display onto the parent view. Tapping the image navigates to
 * the web route and dismisses the popup, and the close button only dismisses it.
 * RemindInformManager calls show from the load callback, so the popup appears only after its image
 * has arrived.
 */
package com.drareNix.tingche.utils.remind;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.view.popup.BasePopup;
import com.qhzhtc.tingche.R;

/**
 * 定制封装 通知/广告 弹窗
 */
public class AdvicePopup extends BasePopup implements View.OnClickListener {

    private RelativeLayout adviceLayout;
    private ImageView adviceIcon;
    private View closeButton;
    private int autoCloseSeconds = 3;
    private FrameLayout adviceFrame;

    public AdvicePopup(Activity context) {
        super(context);
    }


    /**
     * The whole frame, the close button and the image share this onClick.
     */
    @Override
    protected void initView() {
        adviceLayout = (RelativeLayout) contentView.findViewById(R.id.adviceLayout);
        adviceIcon = (ImageView) contentView.findViewById(R.id.adviceIcon);
        closeButton = contentView.findViewById(R.id.ic_close);
        adviceFrame = (FrameLayout) contentView.findViewById(R.id.layout);
        adviceFrame.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        adviceIcon.setOnClickListener(this);
    }


    public void loadImage(String resource,final ImageLoadCallback callback) {

        // A null URL becomes an empty string so Glide always gets a non-null model. Only the
        // success method is overridden, so on a failed load the callback never fires and a caller
        // that waits for it never shows the popup.
        Glide
                .with(activity)
                .load(resource == null ? "" : resource)
                .asBitmap()       // 强制Glide返回一个Bitmap对象
                .dontAnimate()
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        // 这是下载成功回调，在这个回调里将图片资源设置给View并通知出来
                        adviceIcon.setImageBitmap(resource);
                        // callback must be non-null; it runs after the bitmap is already set, so
                        // show() can animate a visible image.
                        callback.onLoaded();
                    }
                });
    }

    /**
     * The interface is package-private, so it can be implemented only inside this package, as
     * RemindInformManager does.
     */
    interface ImageLoadCallback {
        void onLoaded();
    }

    public void show() {

        // No window is shown for an activity that is finishing, because adding a window there can
        // fail with a bad-token error.
        if (activity.isFinishing())
            return;

        // Posting defers the display until parentView has been attached and laid out, so
        // showAtLocation has a window token to use.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                // 放大动画
                adviceIcon.setScaleX(0f);
                // The scale is reset to 0 before the popup is shown, so the first frame is empty
                // and the image grows to full size over 300 ms with a decelerating curve.
                adviceIcon.setScaleY(0f);
                adviceIcon.animate()
                        .scaleX(1f).scaleY(1f)
                        .setDuration(300)
                        .setInterpolator(new LinearOutSlowInInterpolator())
                        .start();
                showAtLocation(parentView, Gravity.CENTER, 0, 0);


            }
        });

        // This runs right away, before the posted runnable has shown the popup.
        DeviceUtils.fullScreenImmersive(getContentView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_etc_advice;
    }

    @Override
    public int getAnimStyle() {
        // The entry effect comes from the scale animation in show() rather than from a window
        // animation style.
        return 0;
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // A click on the frame (R.id.layout) around the image matches no case and does nothing.
        switch (v.getId()) {
            case R.id.ic_close:
                dismiss();
                break;
            case R.id.adviceIcon:
                // 打开网页页面
                Bundle bundle = new Bundle();
                // The target route reads the "title" and "loadUrl" keys from this bundle.
                bundle.putString("title", "");
                bundle.putString("loadUrl", "");
                RouteNavigator.getInstance().navigate(activity, "/app/WebParkingWitActivity", bundle);

                dismiss();
                break;
        }
    }
}
