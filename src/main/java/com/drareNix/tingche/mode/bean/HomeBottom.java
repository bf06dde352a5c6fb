package com.drareNix.tingche.mode.bean;

import androidx.annotation.Keep;
import java.util.List;

/**
 * The car parks near the user, for the home screen.
 */
@Keep
public class HomeBottom {
    private List<MapPark> data;
    private String msg;

    public List<MapPark> getData() {
        return data;
    }

    public void setData(List<MapPark> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
