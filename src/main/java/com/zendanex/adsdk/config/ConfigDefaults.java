package com.zendanex.adsdk.config;

public final class ConfigDefaults {

  public static final String sdkVersion = AdConstants.sdkVersion;
  public static int maxRecords = 10;
  public static int maxRetries = 3;
  public static int defaultStrategy = 1;
}
