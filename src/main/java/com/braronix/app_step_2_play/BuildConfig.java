package com.braronix.app_step_2_play;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.braronix.app_step_2_play";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "math";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean LOG_DEBUG = false;
  public static final boolean USE_CANARY = false;
  public static final boolean IS_BUILD_MODULE = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.braronix.app_step_2_play";
}
