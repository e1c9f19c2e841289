/*
 * Holds one gift certificate purchase option as a numeric price plus its display string; both stay
 * null until set.
 */
package com.zendanex.hashtag.yelp.models;

/**
 * Class representing a gift certificate option
 */
public class GiftCertificateOption {

    private String formatted_price;
    private Double price;

    public String getFormatted_price() {
        return formatted_price;
    }

    public Double getPrice() {
        return price;
    }

    public void setFormatted_price(String formatted_price) {
        this.formatted_price = formatted_price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
