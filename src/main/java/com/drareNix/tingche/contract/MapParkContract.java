/*
 * Map parking contract: the view toggles loading and receives lists of map parks and park logs.
 * Model adds nothing to Presenter.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.presenter.Presenter;

import java.util.List;

public interface MapParkContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showMapParks(List<MapPark> mapParks);
        void setLoadingState(boolean loading);

        void showParkLogs(List<ParkLogBean> parkLogs);
    }

    interface Model extends Presenter {
    }
}
