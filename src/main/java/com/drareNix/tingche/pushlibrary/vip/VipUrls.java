/*
 * Endpoint constants; the one URL is the base API address plus a fixed path.
 */
package com.drareNix.tingche.pushlibrary.vip;

import com.drareNix.tingche.okhttp.UrlConfig;

public class VipUrls {

    // 检查过期车牌剩余天数url
    public static final String vipEndDayUrl = UrlConfig.apiUrl + "/mobile/user/getVipEndDay";

}
