/*
 * Parameter bundle whose constructor reads the app key and platform from static AppConfig fields
 * and sets a fixed back text, so later AppConfig changes do not reach instances already built.
 */
package com.torberio.fontsdk.bean;

import com.torberio.fontsdk.AppConfig;

public class Parameter {
    private String appKey;
    private String backText;
    private String platform;

    public Parameter() {
        this.backText = "返回";
        this.appKey = AppConfig.appKey;
        this.platform = AppConfig.cacheDir;
    }
}
