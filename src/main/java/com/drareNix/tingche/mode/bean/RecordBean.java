/*
 * Mutable record of two ints, twelve strings and a boolean flag, each with a getter and setter and
 * no Parcel support. Every value is kept exactly as set: the payment and date fields stay raw text
 * and nothing is derived from anything else. The isSelected flag is the one value that no other
 * field feeds into.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;

@Keep
public class RecordBean {
    /**
     * Starts false and changes only through setSelected; it is read with isSelected() rather than
     * a get-prefixed getter.
     */
    private boolean isSelected;

    /**
     * id and ifyj are primitive ints, so a value never set reads as 0, and callers cannot tell it
     * apart from an explicit 0.
     */
    private int id;
    private int ifyj;

    private String accid;
    private String hyid;
    private String cname;
    private String zfzt;
    private String zffs;
    private String transid;
    private String username;
    /**
     * payment, starttime and transdate are plain strings; no parsing, rounding or formatting
     * happens in this class.
     */
    private String payment;
    /**
     * The underscore is kept in the accessor names too, as getPlate_number and setPlate_number.
     */
    private String plate_number;
    private String starttime;
    private String transdate;
    private String remarks;

    public String getAccid() {
        return accid;
    }
    public String getCname() {
        return cname;
    }
    public String getHyid() {
        return hyid;
    }
    public int getId() {
        return id;
    }
    public int getIfyj() {
        return ifyj;
    }
    public String getPayment() {
        return payment;
    }
    public String getPlate_number() {
        return plate_number;
    }
    public String getRemarks() {
        return remarks;
    }
    public String getStarttime() {
        return starttime;
    }
    public String getTransdate() {
        return transdate;
    }
    public String getTransid() {
        return transid;
    }
    public String getUsername() {
        return username;
    }
    public String getZffs() {
        return zffs;
    }
    public String getZfzt() {
        return zfzt;
    }
    public boolean isSelected() {
        return isSelected;
    }
    public void setAccid(String accid) {
        this.accid = accid;
    }
    public void setCname(String cname) {
        this.cname = cname;
    }
    public void setHyid(String hyid) {
        this.hyid = hyid;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setIfyj(int ifyj) {
        this.ifyj = ifyj;
    }
    public void setPayment(String payment) {
        this.payment = payment;
    }
    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }
    public void setTransdate(String transdate) {
        this.transdate = transdate;
    }
    public void setTransid(String transid) {
        this.transid = transid;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public void setZffs(String zffs) {
        this.zffs = zffs;
    }
    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }
}
