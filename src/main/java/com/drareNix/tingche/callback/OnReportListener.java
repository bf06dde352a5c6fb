/*
 * Callback that receives either a parsed ParkReportBean report or a plain text message.
 */
package com.drareNix.tingche.callback;

import com.drareNix.tingche.mode.bean.ParkReportBean;

public interface OnReportListener {
    void onReport(ParkReportBean reportBean);

    void onMessage(String msg);
}
