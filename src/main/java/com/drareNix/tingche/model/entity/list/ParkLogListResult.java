/*
 * Holds the ParkLogBean list set by ParkInfoRequest.queryRealTimeState; the field has package
 * access, so same-package classes can reach it directly.
 */
package com.drareNix.tingche.model.entity.list;

import com.drareNix.tingche.mode.bean.ParkLogBean;

import java.util.List;

public class ParkLogListResult {

    List<ParkLogBean> parkLogList;

    public List<ParkLogBean> getParkLogList() {
        return parkLogList;
    }

    public void setParkLogList(List<ParkLogBean> parkLogList) {
        this.parkLogList = parkLogList;
    }
}
