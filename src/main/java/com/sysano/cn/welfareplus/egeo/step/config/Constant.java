/*
 * Integer codes for whether a message came from the client or the server, plus a code for a
 * server-request data type.
 */
package com.sysano.cn.welfareplus.egeo.step.config;

public class Constant {
    /**
     * 消息来源
     */
    public static final int MSG_FROM_CLIENT = 0;
    public static final int MSG_FROM_SERVER = 1;

    /**
     * 数据类型
     */
    public static final int REQUEST_SERVER = 2;
}
