/*
 * Vehicle unbinding contract: the view shows uploaded images and the vehicles to unbind, and
 * enables or disables submission. It gets either a submit message or an error message. Model adds
 * nothing to Presenter.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.UnBindVehicleBean;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.presenter.Presenter;

import java.util.List;

public interface UnbindContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showImages(List<UploadImageBean> uploadImageBeans);
        void showUnbindVehicles(List<UnBindVehicleBean> unBindVehicleBeans);

        void setSubmitState(boolean enabled);

        void onVehicleInfoSubmitted(String message);
        void showError(String message);
    }

    interface Model extends Presenter {
    }
}
