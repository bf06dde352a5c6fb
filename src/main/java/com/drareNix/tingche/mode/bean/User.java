/*
 * Mutable holder of one user's values: thirteen strings, two ints, two booleans and a list, with
 * no Parcel support. Every field has a getter; all but pid also have a setter. The accessors only
 * store and return values and derive nothing, so each field reads back exactly as it was last set.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;
import java.util.List;

@Keep
public class User {

    private String username;
    private String phonenum;
    private String email;
    private String img;
    private String hyid;
    private String wxzh;
    private String qqzh;
    private String time;
    private String payPwd;
    private String sex;
    /**
     * pwdisnull and paypwdisnull are primitives read through is-prefixed getters, so a value never
     * set reads as false.
     */
    private boolean pwdisnull;
    /**
     * zfsz and logintype are primitive ints, so a value never set reads as 0.
     */
    private int zfsz;
    private boolean paypwdisnull;
    private String htlx;
    private int logintype;
    private String zhye;
    /**
     * Although its getter uses the is- prefix, issupermanager is a String, so callers get text
     * rather than a boolean and must compare it themselves.
     */
    private String issupermanager;
    /**
     * No method here assigns pid, so a User made with new keeps it null. getPid returns the stored
     * list itself, so changes made to that list show up in this object.
     */
    private List<Object> pid;

    public String getEmail() {
        return email;
    }

    public String getHtlx() {
        return htlx;
    }

    public String getHyid() {
        return hyid;
    }

    public String getImg() {
        return img;
    }

    public int getLogintype() {
        return logintype;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public List<Object> getPid() {
        return pid;
    }

    public String getQqzh() {
        return qqzh;
    }

    public String getSex() {
        return sex;
    }

    public String getTime() {
        return time;
    }

    public String getUsername() {
        return username;
    }

    public String getWxzh() {
        return wxzh;
    }

    public int getZfsz() {
        return zfsz;
    }

    public String getZhye() { return zhye; }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHtlx(String htlx) {
        this.htlx = htlx;
    }

    public void setHyid(String hyid) {
        this.hyid = hyid;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLogintype(int logintype) {
        this.logintype = logintype;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public void setQqzh(String qqzh) {
        this.qqzh = qqzh;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWxzh(String wxzh) {
        this.wxzh = wxzh;
    }

    public void setZfsz(int zfsz) {
        this.zfsz = zfsz;
    }

    public void setZhye(String zhye) { this.zhye = zhye; }

    public boolean isPaypwdisnull() {
        return paypwdisnull;
    }

    public boolean isPwdisnull() {
        return pwdisnull;
    }

    public String isIssupermanager() {
        return issupermanager;
    }

    public void setIssupermanager(String issupermanager) {
        this.issupermanager = issupermanager;
    }

    public void setPaypwdisnull(boolean paypwdisnull) {
        this.paypwdisnull = paypwdisnull;
    }

    public void setPwdisnull(boolean pwdisnull) {
        this.pwdisnull = pwdisnull;
    }
}
