package com.ms.sdk.adapter.max;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean ADS_DEV_LOG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.ms.sdk.adapter.max";

  @Deprecated
  public static final String APPLICATION_ID = "com.ms.sdk.adapter.max";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 111130;
  public static final String VERSION_NAME = "11.11.3.0";

  public static final String affName = "max";
}
