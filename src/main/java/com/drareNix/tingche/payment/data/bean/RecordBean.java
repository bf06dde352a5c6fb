/*
 * Holds one record as plain fields with getters and setters. It has text fields such as
 * plate_number, payment, transdate and remarks, two int fields id and ifyj, and a boolean
 * isSelected. @Keep stops code shrinking from removing or renaming the class and its members, so
 * the field names stay as declared in the built app.
 */
package com.drareNix.tingche.payment.data.bean;

import androidx.annotation.Keep;

@Keep
public class RecordBean {

    private String transid;
    private String cname;
    /**
     * id and ifyj are primitives, so an unset value reads as 0 rather than null, unlike the String
     * fields.
     */
    private int id;
    private String plate_number;
    private String zfzt;
    private String payment;
    private String remarks;
    private String starttime;
    private String username;
    private String hyid;
    private String zffs;
    private String transdate;
    private String accid;
    private int ifyj;
    /**
     * Starts false and is accessed through isSelected and setSelected. The setter can assign it
     * without this because its parameter is named selected.
     */
    private boolean isSelected;

    public String getTransid() {
        return transid;
    }

    public String getCname() {
        return cname;
    }

    public int getId() {
        return id;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getZfzt() {
        return zfzt;
    }

    public String getPayment() {
        return payment;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getUsername() {
        return username;
    }

    public String getHyid() {
        return hyid;
    }

    public String getZffs() {
        return zffs;
    }

    public String getTransdate() {
        return transdate;
    }

    public String getAccid() {
        return accid;
    }

    public int getIfyj() {
        return ifyj;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Setters store the argument as given, with no trimming or null check, so a null String passes
     * straight through to the matching getter.
     */
    public void setTransid(String transid) {
        this.transid = transid;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setHyid(String hyid) {
        this.hyid = hyid;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public void setTransdate(String transdate) {
        this.transdate = transdate;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setIfyj(int ifyj) {
        this.ifyj = ifyj;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
