package com.zenmetix.fhdsj.aligames;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenmetix.fhdsj.aligames";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1000;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean IS_DEBUG = true;
  public static final boolean SHOW_AD = true;
  public static final boolean SHOW_LOG = true;
}
