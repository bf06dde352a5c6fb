/*
 * Upload contract: the view gets a share-submission message, a YardListResult as the upload result
 * and the list of uploaded images. Model declares no methods of its own.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.model.entity.YardListResult;
import com.drareNix.tingche.presenter.Presenter;

import java.util.List;

public interface UploadImageContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void onShareSubmitted(String message);

        void showUploadResult(YardListResult yardListResult);

        void showUploadedImages(List<UploadImageBean> yardBeans);
    }

    interface Model extends Presenter {
    }
}
