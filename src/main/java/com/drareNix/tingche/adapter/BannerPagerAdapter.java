/*
 * Supplies banner image pages to a ViewPager through the recycling base adapter. getItemView
 * reuses an ImageView found through a keyed tag and maps the pager position into the banner list
 * by modulo. It loads the image with Glide and attaches a click handler that routes by the
 * banner's jump type to an implicit intent or to the web screen through ARouter. setBanners must
 * supply a list before pages are built, because getCount reports 0 pages while the list is null or
 * empty.
 */
package com.drareNix.tingche.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drareNix.tingche.callback.OnBoolResultListener;
import com.drareNix.tingche.model.entity.banner.BannerEntity;
import com.drareNix.tingche.okhttp.HttpUrls;
import com.drareNix.tingche.utils.PermissionUtils;
import com.qhzhtc.tingche.R;

import java.util.List;

public class BannerPagerAdapter extends RecyclePagerAdapter {

    /**
     * Per-page holder stored on the ImageView as a keyed tag, so a recycled view gives back its
     * ImageView directly.
     */
    public  static class ImageHolder{
        ImageView imageView;
    }

    private List<BannerEntity> banners;

    private int bannerCount;

    private Context context;

    private Activity activity;

    /**
     * When true, getCount reports Integer.MAX_VALUE for a non-empty list so the pager looks
     * endless; the constructor sets it true.
     */
    private boolean infinite;

    public BannerPagerAdapter(Context _context, Activity _act){
        context = _context;
        activity = _act;
        infinite = true;
    }

    /**
     * Starts the intent only when PermissionUtils reports true through the callback; on false
     * nothing happens.
     */
    private void startIntentWithPermission(final Intent intent) {
        PermissionUtils.requestPermission(context, new OnBoolResultListener() {
            @Override
            public void onResult(boolean result) {
                // 如果拥有权限，则跳转界面
                if (result) {
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens the web screen in model 2 with the banner's own link URL and id; greenChannel skips
     * ARouter interceptors.
     */
    private void openBannerLink(final BannerEntity entity){
        Bundle args = new Bundle();
        args.putInt("model", 2);
        args.putString("loadUrl", entity.getLinkUrl());
        args.putString("banner_id", entity.getBannerId() + "");
        args.putString("title", entity.getTitle());
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/WebParkingWitActivity")
                .with(args)
                .greenChannel()
                .navigation();
    }

    private void openAction(String action){
        Intent intent = new Intent();
        intent.setAction(action);
        // resolveActivity avoids ActivityNotFoundException when no activity handles the action,
        // and unresolved actions are ignored; actions containing "user" pass the permission check
        // first.
        if(intent.resolveActivity(context.getPackageManager())!=null){
            if(action.contains("user")){
                startIntentWithPermission(intent);
            }
            else{
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens the same web screen in model 1, loading the shared news detail URL with the banner's
     * relation id instead of its own link.
     */
    private void openRelatedWeb(final BannerEntity entity){
        Bundle args = new Bundle();
        args.putInt("model", 1);
        args.putString("loadUrl", HttpUrls.newsDetailUrl);
        args.putString("relation_id", entity.getRelationId()+"");
        args.putString("title", entity.getTitle());
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/WebParkingWitActivity")
                .with(args)
                .greenChannel()
                .navigation();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup container) {
        ImageHolder imageHolder;

        if (null == convertView) {
            imageHolder = new ImageHolder();
            convertView = new ImageView(context);
            imageHolder.imageView = (ImageView) convertView;

            // setTag with a key needs an application resource id, so R.string.app_name serves only
            // as a unique key.
            convertView.setTag(R.string.app_name, imageHolder);
        } else {
            imageHolder = (ImageHolder) convertView.getTag(R.string.app_name);
        }

        // Maps the virtual position into the list, e.g. 3 banners and position 7 give index 1; the
        // list is non-empty here because getCount reports 0 pages otherwise.
        int  index = position % banners.size();
        final BannerEntity banner = banners.get(index);

        imageHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The same drawable shows while loading and on failure, and a null URL is passed as an
        // empty string.
        Glide.with(activity)
                .load(banner.getImageUrl()== null ? "" : banner.getImageUrl())
                .error(com.amap.api.navi.R.drawable.amap_navi_route_icon_input_exchange_blue_press)
                .placeholder(com.amap.api.navi.R.drawable.amap_navi_route_icon_input_exchange_blue_press)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageHolder.imageView);

        // The listener is replaced on every bind so a recycled view acts on the banner it now
        // shows, not the one it showed before.
        imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jump type "0" does nothing and "2" fires a non-empty action. Type "1" opens the
                // banner's own link when link type is "1" and the related news page otherwise; any
                // other type does nothing.
                if(!"0".equals(banner.getJumpType())){
                    if("2".equals(banner.getJumpType())){
                        if(!TextUtils.isEmpty(banner.getAction())){
                            openAction(banner.getAction());
                        }
                    }
                    if("1".equals(banner.getJumpType())){
                        if("1".equals(banner.getLinkType())){
                            openBannerLink(banner);
                        }
                        else{
                            openRelatedWeb(banner);
                        }
                    }
                }
            }
        });

        return convertView;
    }

    public void setBanners(List<BannerEntity> banner) {
        banners = banner;
        bannerCount = banner == null ? 0 : banner.size();
    }


    @Override
    public int getCount() {
        if (infinite) {
            // An empty or unset list yields 0 pages, so getItemView never takes a modulo by zero.
            return banners == null || banners.size() == 0 ? 0 : Integer.MAX_VALUE;
        } else {
            return banners == null || banners.size() == 0 ? 0 : banners.size();
        }
    }
}
