/*
 * Presenter that fetches nearby station data for a map location and zoom and shows the HomeBottom
 * result on the view. It keeps the Context given at construction and passes it into each request.
 */
package com.drareNix.tingche.presenter2;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.contract.HomeBottomContract;
import com.drareNix.tingche.mode.bean.HomeBottom;
import com.drareNix.tingche.model.remote.NearbyStationModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

public class HomeBottomPresenter extends BasePresenter<HomeBottomContract.View2> implements HomeBottomContract.Model {

    private NearbyStationModel homeModel;
    /**
     * Final, and passed as the last argument of every loadNearbyStations call.
     */
    private final Context context;

    public HomeBottomPresenter(Context context) {
        this.homeModel = new NearbyStationModel();
        this.context = context;
    }

    public void loadHomeBottom(LatLng location, int zoom) {
        // The observer takes the view as it is at call time, and onSuccess reads getView() again
        // when the reply comes.
        homeModel.loadNearbyStations(new BaseObserver<HomeBottom>(getView()) {
            @Override
            public void onSuccess(HomeBottom result) {
                if (getView() != null) getView().showHomeBottom(result);
            }
        }, location, zoom, context);
    }
}
