/*
 * Pairs a center point with a span to describe the suggested search area; both stay null until
 * their setters run.
 */
package com.zendanex.hashtag.yelp.models;

/**
 * Class representing the suggested search region
 * 中心点坐标和中心点边长
 */
public class Region {

    private RegionCenter center;
    private RegionSpan span;

    public RegionCenter getCenter() {
        return center;
    }

    public RegionSpan getSpan() {
        return span;
    }

    public void setCenter(RegionCenter center) {
        this.center = center;
    }

    public void setSpan(RegionSpan span) {
        this.span = span;
    }
}
