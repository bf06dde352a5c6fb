package com.drareNix.tingche.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.a.b;
import com.bumptech.glide.load.resource.bitmap.d;
import com.bumptech.glide.request.b.j;
import com.bumptech.glide.request.c;
import com.drareNix.tingche.presenter.ResourceIds.Drawable2;

/**
 * Static helpers that load a URL into an ImageView. They differ in placeholders, cache strategy,
 * size and transformation.
 */
public class ImageLoader {

    public static void loadImage(Activity context, String url, ImageView imgView) {
        // A null url is turned into an empty string before it is passed on. loadImageWithSize,
        // loadAvatar and loadImageWithPlaceholderId pass null through unchanged.
        if (url == null) {
            url = "";
        }
        // Activity overloads start with g_2.a, while the Context overloads start with g_2.b.
        g_2.a(context).a(url)
                .a(Drawable2.loading_pic)
                .b(Drawable2.loading_pic_failed)
                .a(0.6f)
                .a(DiskCacheStrategy.ALL)
                .a(imgView);
    }

    public static void loadImageWithPlaceholder(Activity context, String url, ImageView imgView, @DrawableRes int placeholder) {
        if (url == null) {
            url = "";
        }
        g_2.a(context).a(url)
                .b(placeholder)
                .a(placeholder)
                .a(DiskCacheStrategy.ALL)
                .a(imgView);
    }

    /**
     * Uses DiskCacheStrategy.SOURCE and Priority.IMMEDIATE, where the other loaders use
     * DiskCacheStrategy.ALL.
     */
    public static void loadImageWithSize(Context context, String url, final int position, ImageView imgView) {
        g_2.b(context).a(url)
                .a(300, 200)
                .a(0.4f)
                .b(Drawable2.loading_pic_failed)
                .a(Drawable2.loading_pic)
                .a(DiskCacheStrategy.SOURCE)
                .a(Priority.IMMEDIATE)
                .a(new c<String, b>() {
                    @Override
                    public boolean a(b resource, String model, j<b> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean a(Exception e, String model, j<b> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .a(imgView);
    }

    /**
     * Crops with CircleCropTransformation, which ignores the requested size and uses the shorter
     * side of the image.
     */
    public static void loadAvatar(Context context, String url, ImageView imgView) {
        g_2.b(context).a(url)
                .a(0.6f)
                .a(Drawable2.icon_user_default_head)
                .d()
                .b(Drawable2.icon_user_default_head)
                .a(DiskCacheStrategy.ALL)
                .a(new d[]{new CircleCropTransformation(context)})
                .a(imgView);
    }

    public static void loadImageWithPlaceholderId(Context context, String url, ImageView imageView, int placeHolderId) {
        g_2.b(context).a(url)
                .a(0.6f)
                .a(new c<String, b>() {
                    @Override
                    public boolean a(b resource, String model, j<b> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean a(Exception e, String model, j<b> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .a(placeHolderId)
                .d()
                .b(placeHolderId)
                .a(DiskCacheStrategy.ALL)
                .a(imageView);
    }
}
