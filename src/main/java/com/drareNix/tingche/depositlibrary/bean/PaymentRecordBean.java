/*
 * Holds one payment record with plain getters and setters. Order number, plate, start and end
 * dates, total fee, month count, status and pay type are strings, plus an int id. @Keep stops code
 * shrinking from removing or renaming the class or its members.
 */
package com.drareNix.tingche.depositlibrary.bean;

import androidx.annotation.Keep;

@Keep
public class PaymentRecordBean {
    private String orderno;
    private String carno;
    private String startdate;
    private String enddate;
    /**
     * totalfee and monthnum are strings, so any sum or comparison needs parsing first;
     * MonthCardApi.chargeMonth likewise sends totalfee and keepmonth as strings.
     */
    private String totalfee;
    private String monthnum;
    private String status;
    private String paytype;
    private int id;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getTotalfee() {
        return totalfee;
    }

    public void setTotalfee(String totalfee) {
        this.totalfee = totalfee;
    }

    public String getMonthnum() {
        return monthnum;
    }

    public void setMonthnum(String monthnum) {
        this.monthnum = monthnum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
