package com.drareNix.tingche.contract;

import com.drareNix.tingche.model.entity.ParkReportListResult;
import com.drareNix.tingche.presenter.Presenter;

/**
 * The detail entity and a message string arrive through separate callbacks.
 */
public interface DetailContract {
    interface View2 extends com.drareNix.tingche.presenter.View2 {
        void onReportDeleted(String message);

        void showReports(ParkReportListResult detail);
    }

    interface Model extends Presenter {
        void deleteReport(String userId, String reportId);

        void loadParkRecord(String vehicleNo, String pageIndex, String pageSize);

        /** The list screen's name for loadParkRecord. */
        default void loadReportList(String userId, String page, String size) {
            loadParkRecord(userId, page, size);
        }
    }
}
