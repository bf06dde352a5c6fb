/*
 * Carries the OrderCenterModel records of an order query; the setter keeps the caller's list
 * itself, and the getter returns that same reference.
 */
package com.drareNix.tingche.model.entity;

import com.drareNix.tingche.mode.bean.OrderCenterModel;

import java.util.List;

/**
 * 订单查询结果实体类
 */

public class OrderCenterResult {

    private List<OrderCenterModel> orderCenterList;

    public List<OrderCenterModel> getOrderCenterList() {
        return orderCenterList;
    }

    public void setOrderCenterList(List<OrderCenterModel> orderCenterList) {
        this.orderCenterList = orderCenterList;
    }
}
