package com.selravik.kompis.storepicker;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prodMaroc";
    public static final int VERSION_CODE = 39;
    public static final String VERSION_NAME = "1.0.31";
    public static final String DEFAULT_BACKEND = "https://backend.example/prod/";

    public static final String CONSUMER = "YOUR_CONSUMER_ID";
    public static final String CONTRACT = "YOUR_CONTRACT_ID";
    public static final String COUNTRY_CODE = "ma";
    public static final String JOB_ID = "Developer build";
    public static final String LIBRARY_PACKAGE_NAME = "com.selravik.kompis.storepicker";
    public static final String FLAVOR_country = "maroc";
    public static final String FLAVOR_environment = "prod";
}
