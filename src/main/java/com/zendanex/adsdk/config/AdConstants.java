package com.zendanex.adsdk.config;

public final class AdConstants {
    public static String appKey = "app_key";
    public static String strategyKey = "strategy";
    public static String lineSeparator = "\n";
    public static String adType = "type=ad";
    public static String errorType = "type=error";
    public static String uploadUrl =
            "http://stats.example/api.php";
    public static String sdkVersion = "2.0.7.9";
    public static int maxFailures = 100;
    public static long maxElapsedMs = 40000;
    public static long maxCacheAgeMs = 172800000;
    public static int maxBlockSize = 128;
    public static int maxFileSize = 800;
    public static String recommendUrl = "http://suggest.example/list";
    public static long timeoutMs = 2000;
}
