/*
 * Constants only: nine int codes from -1 to -9 and ten message strings. The class does not pair
 * codes with messages, so a caller picks each one separately. A new code should stay negative and
 * must not reuse any value from -1 to -9.
 */
package com.drareNix.tingche.okhttp.result;

/**
 * Codes and messages handed to presenter2.ResultCallback.onError(int, String). The codes are
 * negative, so none equals a server resultcode or UpgradeModel's 4.
 */
public class ResultCode {
    /**
     * Each code is a distinct compile-time constant, so callers can switch on them.
     */
    public static final int ERROR_CODE = -1;
    public static final int EXCEPTION_CODE = -2;
    public static final int FAILURE = -3;
    public static final int FAILED = -4;
    public static final int CODE_ERROR = -5;
    public static final int CODE_FAILED = -6;
    public static final int SERVER_ERROR = -7;
    public static final int DATA_FAILED = -8;
    public static final int FAILURE_CODE = -9;

    public static final String ERROR_MESSAGE = "获取数据失败";
    public static final String EXCEPTION_MESSAGE = "数据解析异常";
    public static final String EXCEPTION = "数据异常";
    public static final String MSG_ERROR = "数据错误";
    public static final String MSG_REQUEST_FAILED = "请求失败";
    public static final String REQUEST_ERROR = "请求出错";
    public static final String MSG_OPERATION_FAILED = "操作失败";
    public static final String NO_VEHICLE = "暂无车辆";
    public static final String DELETE_ERROR = "删除失败";
    public static final String VEHICLE_PRICE_ERROR = "车辆计费失败";
}
