/*
 * Request parameters: a token added to whatever DeviceInfo supplies, fixed at construction.
 */
package com.drareNix.tingche.model.param;

import com.drareNix.tingche.common.DeviceInfo;

public class SingleParam extends DeviceInfo {

    private String token;

    public SingleParam(String token) {
        this.token = token;
    }
}
