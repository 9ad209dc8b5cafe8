/*
 * Constant for the app's custom permission name, in its package namespace.
 */
package com.sysano.cn.welfareplus.egeo;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.sysano.cn.welfareplus.egeo.permission.JPUSH_MESSAGE";
    }
}
