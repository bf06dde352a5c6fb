package com.drareNix.tingche.contract;

import com.drareNix.tingche.mode.bean.ParkReportDetainBean;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.model.entity.YardListResult;
import com.drareNix.tingche.presenter.Presenter;

import java.util.List;

/**
 * The view gets images, the detain record and a YardListResult. UploadImageContract uses that same
 * type for upload results.
 */
public interface ReportDetainContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void showMessage11(String message);

        void showImages(List<UploadImageBean> uploadImageBeans);
        void showReportDetain(ParkReportDetainBean parkReportDetainBean);
        void showYardListResult(YardListResult yardListResult);

    }

    interface Model extends Presenter {
    }
}
