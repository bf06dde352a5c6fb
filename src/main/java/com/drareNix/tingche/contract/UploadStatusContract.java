/*
 * Upload status contract: the view toggles a loading state and receives uploaded images. Model
 * adds nothing to Presenter.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.presenter.Presenter;

import java.util.List;

public interface UploadStatusContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void setLoadingState(boolean loading);
        void showImages(List<UploadImageBean> uploadImageBeans);
    }

    interface Model extends Presenter {
    }
}
