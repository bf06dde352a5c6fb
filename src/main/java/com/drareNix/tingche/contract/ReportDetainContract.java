/*
 * Detention report contract. Model loads vehicle info by code and area, and a report by park and
 * area. It uploads images as String and File pairs, and submits a report for an order number with
 * extra parameters in a HashMap. The view gets the submit message, the images, the report and a
 * yard list.
 */
package com.drareNix.tingche.contract;

import android.util.Pair;

import com.drareNix.tingche.mode.bean.ParkReportDetainBean;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.model.entity.YardListResult;
import com.drareNix.tingche.presenter.Presenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public interface ReportDetainContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void onReportSubmitted(String message);

        void showImages(List<UploadImageBean> uploadImageBeans);
        void showReportDetain(ParkReportDetainBean parkReportDetainBean);
        void showYardList(YardListResult yardListResult);

    }

    interface Model extends Presenter {
        void loadVehicleInfo(String code, String areaId);
        void submitReport(String orderNo, HashMap<String, String> newParams);
        void uploadReportImages(Pair<String, File>[] imageFiles);
        void loadReportDetain(String parkId, String areaId);
    }
}
