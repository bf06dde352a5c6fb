/*
 * Wraps ParkReportBean entries as one result object; the stored list is handed back as the same
 * reference and is never copied.
 */
package com.drareNix.tingche.model.entity;

import com.drareNix.tingche.mode.bean.ParkReportBean;

import java.util.List;

public class ParkReportListResult {

    private List<ParkReportBean> parkReportList;

    public List<ParkReportBean> getParkReportList() {
        return parkReportList;
    }

    public void setParkReportList(List<ParkReportBean> parkReportList) {
        this.parkReportList = parkReportList;
    }
}
