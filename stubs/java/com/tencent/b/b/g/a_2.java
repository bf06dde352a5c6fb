// Stand-in for the WeChat pay request (shrunk name; billing, not available here): a plain holder of the pay fields.
package com.tencent.b.b.g;

/** Fields: c appId, d partnerId, e prepayId, f nonceStr, g timeStamp, h packageValue, i sign. */
public class a_2 {
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
}
