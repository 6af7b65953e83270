package com.selravik.kompis.auth;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.selravik.kompis.auth";

  public static final String BUILD_TYPE = "release";

  public static final String DEFAULT_BACKEND = "https://backend.example/prod/";

  public static final String COUNTRY_CODE = "ma";

  public static final String CONSUMER = "CONSUMER_ID_PLACEHOLDER";

  public static final String CONTRACT = "CONTRACT_ID_PLACEHOLDER";

  public static final String JOB_ID = "Developer build";

  public static final String FLAVOR_country = "maroc";

  public static final String FLAVOR_environment = "prod";

  public static final String FLAVOR = "prodMaroc";

  public static final int VERSION_CODE = 39;

  public static final String VERSION_NAME = "1.0.31";
}
