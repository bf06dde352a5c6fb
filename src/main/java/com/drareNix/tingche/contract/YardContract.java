/*
 * Yard contract: the view gets a complaint-submission message, uploaded images and a list of
 * yards. Model adds nothing to Presenter.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.presenter.Presenter;

import java.util.List;

public interface YardContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void onComplaintSubmitted(String message);

        void showImages(List<UploadImageBean> uploadImageBeans);

        @Override
        void hideLoading();

        void showYards(List<YardBean> yardBeans);
    }

    interface Model extends Presenter {
    }
}
