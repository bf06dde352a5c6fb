/*
 * Static helpers that start Glide loads into an ImageView with different placeholder, error, size,
 * caching and transformation settings. Each call binds the request to the given Activity or
 * Context through Glide.with and sets drawables from Drawable2 or from the caller. Each ends with
 * into, which starts the load. loadAvatar is the only one that applies CircleCropTransformation to
 * produce a round image.
 */
package com.drareNix.tingche.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.drareNix.tingche.presenter.ResourceIds.Drawable2;

public class ImageLoader {

    public static void loadImage(Activity context, String url, ImageView imgView) {
        // A null URL is replaced with an empty string before loading; the Context-based methods
        // below pass the URL through unchanged.
        if (url == null) {
            url = "";
        }
        // Activity overloads call Glide.with(Activity), while the Context overloads call Glide.with(Context).
        Glide.with(context).load(url)
                .placeholder(Drawable2.loading_pic)
                .error(Drawable2.loading_pic_failed)
                .thumbnail(0.6f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgView);
    }

    public static void loadImageWithPlaceholder(Activity context, String url, ImageView imgView, @DrawableRes int placeholder) {
        if (url == null) {
            url = "";
        }
        // The same caller drawable serves as both placeholder and error image, and no thumbnail is
        // requested.
        Glide.with(context).load(url)
                .error(placeholder)
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgView);
    }

    public static void loadImageWithSize(Context context, String url, final int position, ImageView imgView) {
        // The decode is sized to 300 by 200 pixels and a thumbnail at 40% of that size is shown
        // first. Only the source data is disk-cached, and the request gets IMMEDIATE priority.
        Glide.with(context).load(url)
                .override(300, 200)
                .thumbnail(0.4f)
                .error(Drawable2.loading_pic_failed)
                .placeholder(Drawable2.loading_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .priority(Priority.IMMEDIATE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false lets Glide continue its default handling and set the
                        // resource on the target.
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide show the error drawable as usual.
                        return false;
                    }
                })
                .into(imgView);
    }

    public static void loadAvatar(Context context, String url, ImageView imgView) {
        // dontAnimate skips the crossfade, and the default head drawable serves as both
        // placeholder and error image; the circle crop applies only to the loaded image.
        Glide.with(context).load(url)
                .thumbnail(0.6f)
                .placeholder(Drawable2.icon_user_default_head)
                .dontAnimate()
                .error(Drawable2.icon_user_default_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new BitmapTransformation[]{new CircleCropTransformation(context)})
                .into(imgView);
    }

    public static void loadImageWithPlaceholderId(Context context, String url, ImageView imageView, int placeHolderId) {
        // Same caching and thumbnail as the default path, with a listener that handles nothing and
        // a caller-chosen placeholder and error image.
        Glide.with(context).load(url)
                .thumbnail(0.6f)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .placeholder(placeHolderId)
                .dontAnimate()
                .error(placeHolderId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
