/*
 * Presenter holding a context and a NoOpModel for plate numbers; it declares no methods of its own
 * beyond its constructor.
 */
package com.drareNix.tingche.presenter2;

import android.content.Context;

import com.drareNix.tingche.contract.ModelContract;
import com.drareNix.tingche.contract.ViewContract;
import com.drareNix.tingche.model.remote.NoOpModel;
import com.drareNix.tingche.presenter.BasePresenter;

/**
 * 车牌号
 *
 */
public class PlatePresenter extends BasePresenter<ViewContract> implements ModelContract{
    private Context context;
    private NoOpModel vehicleModel;


    public PlatePresenter(Context context) {
        this.context = context;
        vehicleModel = new NoOpModel();
    }

}
