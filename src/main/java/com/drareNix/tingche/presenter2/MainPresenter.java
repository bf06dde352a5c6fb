/*
 * Presenter that asks RemindInformModel for a string result through the StringCallback interface
 * and passes the string to the view's onResult.
 */
package com.drareNix.tingche.presenter2;

import com.drareNix.tingche.contract.BaseContract;
import com.drareNix.tingche.model.StringCallback;
import com.drareNix.tingche.model.remote.RemindInformModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

public class MainPresenter extends BasePresenter<BaseContract.View2> implements BaseContract.SubModel {

    /**
     * Declared as the interface, so the observer is handed over through onResult, not through a
     * method named for the request.
     */
    private StringCallback mainModel;

    public MainPresenter() {
        mainModel = new RemindInformModel();
    }

    public void fetchData() {
        mainModel.onResult(new BaseObserver<String>(view) {
            @Override
            public void onSuccess(String result) {
                // The reply is dropped if the view is null when it arrives.
                if (view != null) view.onResult(result);
            }
        });
    }
}
