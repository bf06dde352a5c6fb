/*
 * Adds code, name and value strings to what DeviceInfo supplies; only the constructor sets them,
 * and no getter exposes them.
 */
package com.drareNix.tingche.model.param;

import com.drareNix.tingche.common.DeviceInfo;

public class TripleParam extends DeviceInfo {

    private String code;
    private String name;
    private String value;

    public TripleParam(String code, String name, String value) {
        this.code = code;
        this.name = name;
        this.value = value;
    }
}
