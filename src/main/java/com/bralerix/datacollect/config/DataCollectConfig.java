package com.bralerix.datacollect.config;

import java.util.HashSet;
import java.util.Set;

/**
 * 该类存放部分对外开放的属性
 *
 */
public final class DataCollectConfig {
    
    public static volatile boolean debug = false;
    
    public static volatile long sendIntervalMillis = 30000;
    
    public static volatile int batchSize = 1000;
    
    public static volatile String lineSeparator = "\n";
    
    public static volatile String networkNone = "none";
    
    public static volatile int localPort = 9090;
    
    public static volatile int connectTimeout = 2000; //2 seconds
    
    public static volatile String dataCollectUrl = "http://dc.stats.example/api.php";
    
    public static String strategyUrl = "http://api.stats.example/api/getStatisticStrategy";
    public static String abTestUrl = "http://abtest.stats.example/ab.php";
    public static String heartbeatUrl = "http://192.168.100.13/hb.php";
    public static volatile String typeAd = "type=ad";
    public static volatile String typeOperate = "type=operate";
    public static volatile String typeMeta = "type=meta";
    public static volatile String typeError = "type=error";
    public static volatile String typeWord = "type=word";
	
    public static String appKeyName = "app_key";
    public static String deviceUidName = "duid";

    public static volatile int retryCount = 10;       //重试次数
    public static volatile int maxRecords = 100;			//	存储的最大条数
    public static volatile int maxFileBytes = 40960;   //存储的最大空间
    public static volatile long uploadIntervalMillis = 4 * 60 * 60 * 1000; //检测周期上传时间 默认 4小时
    
    public static volatile int maxTextLength = 400; // 最大接受的文本长度

    public static volatile String redisHost = "redis.appservice.example";
    public static volatile int socketTimeoutMillis = 10000;
    public static volatile int readTimeoutMillis = 3000;
    public static volatile String apiHost = "api.appservice.example";
    
    public static volatile String baseParams = "";
    public static volatile String eventListPath = "/api/getEventList";
    public static volatile int maxPayloadBytes = 50 * 1024;
    
    public static volatile long dataRetentionMillis = 2 * 24 * 60 * 60 * 1000; //默认保留2天
    
    public static volatile int encryptKeyLength = 128;
    
    //配置Version
    public static String sdkVersion = "2.1.3.0";
    
    //周期天数的间隔时间
    public static volatile int dailyIntervalMillis = 24 * 60 * 60 * 1000;
    
    //配置统计周期  一天一次
    public static volatile int statsIntervalMillis = 24 * 60 * 60 * 1000;
    
    //排查列表-包名
    public static Set<String> ignoredPackages = new HashSet<String>(); 
    
    public static volatile int pendingCount = 0;
}
