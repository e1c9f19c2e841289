/*
 * Holds how far the suggested region reaches as latitude and longitude deltas, kept as Double
 * wrappers so an absent delta stays null rather than 0.
 */
package com.zendanex.hashtag.yelp.models;

/**
 * Class representing the recommended region span
 * 经度 纬度
 */
public class RegionSpan {

    private Double latitude_delta;
    private Double longitude_delta;

    public Double getLatitude_delta() {
        return latitude_delta;
    }

    public Double getLongitude_delta() {
        return longitude_delta;
    }

    public void setLatitude_delta(Double latitude_delta) {
        this.latitude_delta = latitude_delta;
    }

    public void setLongitude_delta(Double longitude_delta) {
        this.longitude_delta = longitude_delta;
    }
}
