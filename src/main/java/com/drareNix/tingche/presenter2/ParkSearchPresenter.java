/*
 * Presenter for finding parking places. loadParks fills the view with parks that are either loaded
 * locally or refreshed, and searchParks queries parks inside an area given by two corner points,
 * plus a keyword and a page. All requests go through one ParkSearchModel, and the park loads also
 * pass the stored context. Park loads land in showEntityRecord and search results in
 * updateEntityRecord.
 */
package com.drareNix.tingche.presenter2;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.contract.ParkingOrderContract;
import com.drareNix.tingche.model.entity.list.MapParkListResult;
import com.drareNix.tingche.model.remote.ParkSearchModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.callback.BaseObserver;

/**
 * 停车地点搜索
 *
 */
public class ParkSearchPresenter extends BasePresenter<ParkingOrderContract.View2> implements ParkingOrderContract.Model{
    private ParkSearchModel parkModel;
    private Context context;
    /**
     * The context is kept for the park loads; searchParks does not use it.
     */
    public ParkSearchPresenter(Context context) {
        parkModel = new ParkSearchModel();
        this.context = context;
    }

    /**
     * 初始车场
     * @param area 1 加载本地车场，其他值刷新车场
     */
    @Override
    public void loadParks(int area) {
        // area 1 uses loadLocalParks; any other value, such as 0 or 2, uses refreshLocalParks, and
        // both end in showEntityRecord with the same result type.
        if(area == 1){
            parkModel.loadLocalParks(new BaseObserver<MapParkListResult>(getView()) {
                @Override
                public void onSuccess(MapParkListResult result) {
                    if(getView() != null){
                        getView().showEntityRecord(result);
                    }
                }
            },context);
        }else{
            parkModel.refreshLocalParks(new BaseObserver<MapParkListResult>(getView()) {
                @Override
                public void onSuccess(MapParkListResult result) {
                    if(getView() != null){
                        if(getView() != null){
                            getView().showEntityRecord(result);
                        }
                    }
                }
            },context);
        }
    }

    /**
     * 车场搜索
     * @param leftPoint
     * @param rightPoint
     * @param keyword
     * @param pageIndex
     * @param pageSize
     */
    @Override
    public void searchParks(LatLng leftPoint, LatLng rightPoint, String keyword, int pageIndex, int pageSize) {
        // Search results go to updateEntityRecord, not showEntityRecord. Failures run the
        // observer's base error handling first and then show the message through showSearchError.
        parkModel.searchParks(new BaseObserver<MapParkListResult>(getView()) {
            // Only searchParks overrides onError; the park loads leave failures to BaseObserver.
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                if(view != null){
                    view.showSearchError(error);
                }
            }

            @Override
            public void onSuccess(MapParkListResult result) {
                // The search success path also runs the base onSuccess, which the park loads do
                // not.
                super.onSuccess(result);
                if(view != null){
                    view.updateEntityRecord(result);
                }
            }

        },leftPoint, rightPoint, keyword,pageIndex, pageSize);
    }

}
