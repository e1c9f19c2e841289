package com.zendanex.hashtag.yelp.models;

/**
 * Class representing the center of the suggested search region
 */
public class RegionCenter {
    /**
     * Boxed, so a coordinate missing from the answer stays null.
     */
    private Double latitude;
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
