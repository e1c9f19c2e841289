/*
 * Holds the top-level fields of a native-ad payload: a list of RequestNativeAdData entries plus a
 * numeric code, counts, integer switches, a timing value and a few strings. Each field is reached
 * only through a plain getter and setter pair that stores or returns the value unchanged, with no
 * validation or conversion.
 */
package com.zendanex.adsdk.nativeads;

import java.util.List;

public class RequestNativeAdBody {

    private String agency_name;
    private double timeused;
    private int code;
    private int totalCount;
    /**
     * The switch fields are plain ints with no checking, so any value can be stored; on an
     * instance whose setters were never called, each one reads 0.
     */
    private int tracker_log_switch;
    private int preload_switch;
    private String strategy_name;
    private String info;
    private int ad_url_switch;
    private int show_ad_url_switch;
    /**
     * setData keeps the caller's list reference and getData returns that same object, so a change
     * made through either is seen by both; it stays null until setData is called.
     */
    private List<RequestNativeAdData> data;

    public int getAd_url_switch() {
        return ad_url_switch;
    }

    public void setAd_url_switch(int ad_url_switch) {
        this.ad_url_switch = ad_url_switch;
    }

    public int getShow_ad_url_switch() {
        return show_ad_url_switch;
    }

    public void setShow_ad_url_switch(int show_ad_url_switch) {
        this.show_ad_url_switch = show_ad_url_switch;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

    public void setTimeused(double timeused) {
        this.timeused = timeused;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTracker_log_switch(int tracker_log_switch) {
        this.tracker_log_switch = tracker_log_switch;
    }

    public void setPreload_switch(int preload_switch) {
        this.preload_switch = preload_switch;
    }

    public void setStrategy_name(String strategy_name) {
        this.strategy_name = strategy_name;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(List<RequestNativeAdData> data) {
        this.data = data;
    }

    public String getAgency_name() {
        return agency_name;
    }

    public double getTimeused() {
        return timeused;
    }

    public int getCode() {
        return code;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTracker_log_switch() {
        return tracker_log_switch;
    }

    public int getPreload_switch() {
        return preload_switch;
    }

    public String getStrategy_name() {
        return strategy_name;
    }

    public String getInfo() {
        return info;
    }

    public List<RequestNativeAdData> getData() {
        return data;
    }
}
