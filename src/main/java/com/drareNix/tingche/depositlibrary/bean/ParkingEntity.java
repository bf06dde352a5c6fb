/*
 * Wraps the YardBean list that MonthCardApi.queryParkings parses, so its callback gets one object;
 * the list is kept as given and is null until set.
 */
package com.drareNix.tingche.depositlibrary.bean;

import androidx.annotation.Keep;
import com.drareNix.tingche.mode.bean.YardBean;

import java.util.List;

/**月卡业务的车场实体类
 */
@Keep
public class ParkingEntity {
    private List<YardBean> yardBeans;

    public List<YardBean> getYardBeans() {
        return yardBeans;
    }

    public void setYardBeans(List<YardBean> yardBeans) {
        this.yardBeans = yardBeans;
    }
}
