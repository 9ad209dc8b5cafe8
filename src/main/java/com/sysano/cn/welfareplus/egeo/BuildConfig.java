package com.sysano.cn.welfareplus.egeo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sysano.cn.welfareplus.egeo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "HWS003";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "2.2.0";
}
