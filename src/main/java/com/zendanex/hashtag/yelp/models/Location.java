/*
 * Data holder for where a business is: street lines, city, state, postal and country codes, cross
 * streets, neighborhoods, a ready-to-show address, and a coordinate with its accuracy. Every field
 * is set and read as is, with no parsing or validation, and unset fields stay null.
 */
package com.zendanex.hashtag.yelp.models;

import java.util.List;

/**
 * Class representing a business location
 */
public class Location {

    /**
     * Raw street lines, one entry per line; display_address is held separately and is never
     * derived from these.
     */
    private List<String> address;
    private String city;
    private Coordinate coordinate;
    private String country_code;
    private String cross_streets;
    private List<String> display_address;
    /**
     * A Float wrapper rather than float, so a missing accuracy is null instead of 0.
     */
    private Float geo_accuracy;
    private List<String> neighborhoods;
    private String postal_code;
    private String state_code;

    public List<String> getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCross_streets() {
        return cross_streets;
    }

    public List<String> getDisplay_address() {
        return display_address;
    }

    public Float getGeo_accuracy() {
        return geo_accuracy;
    }

    public List<String> getNeighborhoods() {
        return neighborhoods;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public String getState_code() {
        return state_code;
    }

    /**
     * Lists are kept by reference, not copied, so a caller that later edits the passed list
     * changes this location too.
     */
    public void setAddress(List<String> address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setCross_streets(String cross_streets) {
        this.cross_streets = cross_streets;
    }

    public void setDisplay_address(List<String> display_address) {
        this.display_address = display_address;
    }

    public void setGeo_accuracy(Float geo_accuracy) {
        this.geo_accuracy = geo_accuracy;
    }

    public void setNeighborhoods(List<String> neighborhoods) {
        this.neighborhoods = neighborhoods;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public void setState_code(String state_code) {
        this.state_code = state_code;
    }
}
