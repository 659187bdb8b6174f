package com.zaltavik.analysis.analysiscore;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zaltavik.analysis.analysiscore";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gaid";
  public static final int VERSION_CODE = 4114;
  public static final String VERSION_NAME = "4.1.1.4";
  // Fields from build type: release
  public static final boolean DEV_LOG = false;
  // Fields from product flavor: gaid
  public static final boolean ANDROIDID = false;
  public static final boolean GAID = true;
  public static final boolean IMEI = false;
}
