package com.lanletia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanletia.tempusstaffing";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tempusstaffing";
  public static final int VERSION_CODE = 411;
  public static final String VERSION_NAME = "4.6.1";
  public static final String COMPANY_ID = "tempus";
  public static final String DOMAIN = "https://backend.example/";
}
