/*
 * Holds one parking location record: code, name, kind and detailed address, all kept as strings.
 */
package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;

@Keep
public class YardBean {
	private String ckid;//车库编码或者是泊位编码；
	private String cname;//车库或者泊位的名称；
	private String ctype;//1或者2；--路边停车：1；  车库：2；
	private String xxdz;//详细地址

	public String getCkid() {
		return ckid;
	}

	public String getCname() {
		return cname;
	}

	public String getCtype() {
		return ctype;
	}

	public String getXxdz() {
		return xxdz;
	}

	public void setCkid(String ckid) {
		this.ckid = ckid;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	public void setXxdz(String xxdz) {
		this.xxdz = xxdz;
	}
}
