package com.vallelio.compressorfilmax;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.vallelio.compressorfilmax";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "21";
  // Field from build type: debug
  public static final String IP_COUNTRY_URL = "http://127.0.0.1:8765/country";
}
