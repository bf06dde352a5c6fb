/*
 * Presenter that records a banner click code through BannerModel and tells the view the call
 * completed. The reply string itself does not reach the view.
 */
package com.drareNix.tingche.presenter2;

import com.drareNix.tingche.contract.CompletionContract;
import com.drareNix.tingche.model.remote.BannerModel;
import com.drareNix.tingche.presenter.BasePresenter;
import com.drareNix.tingche.presenter2.observer.BaseObserver;

public class VerifyPresenter extends BasePresenter<CompletionContract.View2> implements CompletionContract.Model {

    private BannerModel model;

    public VerifyPresenter() {
        this.model = new BannerModel();
    }

    /**
     * The code is forwarded to addAdsClick with no loading state. The observer gets getView(),
     * while onSuccess checks the view field.
     */
    public void countBannerClick(String code) {
        model.addAdsClick(new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String result) {
                if (view != null) view.onCompleted();
            }
        }, code);
    }
}
