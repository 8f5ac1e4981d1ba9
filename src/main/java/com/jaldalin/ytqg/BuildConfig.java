package com.jaldalin.ytqg;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.jaldalin.ytqg";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "应用宝";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.0.9";
}
