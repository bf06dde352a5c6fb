/*
 * Bundles YardBean entries into one result; the list passes in and out by reference and stays null
 * until set.
 */
package com.drareNix.tingche.model.entity;

import com.drareNix.tingche.mode.bean.YardBean;

import java.util.List;

public class YardListResult {

    private List<YardBean> yardList;

    public List<YardBean> getYardList() {
        return yardList;
    }

    public void setYardList(List<YardBean> yardList) {
        this.yardList = yardList;
    }
}
