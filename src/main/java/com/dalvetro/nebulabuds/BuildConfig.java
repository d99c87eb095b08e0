package com.dalvetro.nebulabuds;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalvetro.nebulabuds";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vivo";
  public static final int VERSION_CODE = 450;
  public static final String VERSION_NAME = "4.0.5";
  public static final String EQUIPMENT_NAME = "vivo";
}
