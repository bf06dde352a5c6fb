/*
 * Presenter for a parking map. loadMapPark picks one of two ParkInfoRequest queries by level and
 * sends its result to the matching view method. No loading state is shown, and each callback
 * checks that a view is attached.
 */
package com.drareNix.tingche.presenter2;

import com.drareNix.tingche.contract.MapParkDetailContract;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.list.ParkLogListResult;
import com.drareNix.tingche.model.query.ParkInfoRequest;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.callback.BaseObserver;

/**
 * 泊位图
 *
 */
public class MapParkPresenter extends BasePresenter<MapParkDetailContract.View2> implements MapParkDetailContract.Model {
    private ParkInfoRequest mapParkModel;
    public MapParkPresenter() {
        mapParkModel = new ParkInfoRequest();
    }

    /**
     * 获取泊位信息
     * @param parkId
     * @param level
     */
    @Override
    public void loadMapPark(String parkId, int level) {
        // Only level 1 asks for park details, shown through showMapPark; any other value, for
        // example 0 or 2, asks for the real-time state, shown through showParkEntityDetail.
        if(level == 1){
            mapParkModel.queryParkDetails(new BaseObserver<MapPark>(getView()) {
                @Override
                public void onSuccess(MapPark result) {
                    if(getView() != null){
                        getView().showMapPark(result);
                    }
                }
            },parkId);
        }else{
            mapParkModel.queryRealTimeState(new BaseObserver<ParkLogListResult>(getView()) {
                @Override
                public void onSuccess(ParkLogListResult result) {
                    if(getView() != null){
                        getView().showParkEntityDetail(result);
                    }
                }
            },parkId);
        }
    }
}
