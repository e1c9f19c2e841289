package com.zendanex.hashtag.yelp.models;

/**
 * Class representing a business position
 */
public class Coordinate {
    /**
     * Boxed, so a value missing from the answer stays null.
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
