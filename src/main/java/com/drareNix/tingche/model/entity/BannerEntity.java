package com.drareNix.tingche.model.entity;

import java.util.List;

/**
 * The banner list of the home screen. Its items are model.entity.banner.BannerEntity, the type the
 * banner adapter shows.
 */
public class BannerEntity {
    private List<com.drareNix.tingche.model.entity.banner.BannerEntity> banners;

    public List<com.drareNix.tingche.model.entity.banner.BannerEntity> getBanners() {
        return banners;
    }

    public void setBannerList(List<com.drareNix.tingche.model.entity.banner.BannerEntity> banners) {
        this.banners = banners;
    }
}
