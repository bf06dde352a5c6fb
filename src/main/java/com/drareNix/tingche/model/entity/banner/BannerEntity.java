/*
 * One banner item as eight fields, all read through getters only, so they are filled by
 * reflection. bannerId and relationId are primitive longs and read as 0 when a value is absent,
 * while the six strings read as null, so callers must check both kinds.
 */
package com.drareNix.tingche.model.entity.banner;

import androidx.annotation.Keep;

@Keep
public class BannerEntity {
    private String title;
    private String linkUrl;
    private long bannerId;
    private long relationId;
    private String imageUrl;
    private String jumpType;
    private String linkType;
    private String action;

    public String getTitle() {
        return title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public long getBannerId() {
        return bannerId;
    }

    public long getRelationId() {
        return relationId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getAction() {
        return action;
    }
}
