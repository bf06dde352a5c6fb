/*
 * Holds eight string fields, all read-only through getters; with no setters or constructor they
 * are filled by reflection and stay null when absent. auditStatus and code are strings too, so
 * compare them with equals, not ==.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;

@Keep
public class ParkReportDetainBean {
    private String address;
    private String auditStatus;
    private String cname;
    private String code;
    private String ctype;
    private String img;
    private String plateNumber;
    private String remark;

    public String getAddress() {
        return address;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getCname() {
        return cname;
    }

    public String getCode() {
        return code;
    }

    public String getCtype() {
        return ctype;
    }

    public String getImg() {
        return img;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getRemark() {
        return remark;
    }
}
