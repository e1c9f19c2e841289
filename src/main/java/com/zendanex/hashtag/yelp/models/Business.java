package com.zendanex.hashtag.yelp.models;

/**
 * Class representing a business of a search response
 */
public class Business {
    /**
     * Field names match the JSON keys Gson fills by reflection. Renaming a field stops it being
     * filled.
     */
    private String id;
    private String name;
    private String image_url;
    private String rating_img_url_large;
    private String display_phone;
    private String snippet_text;
    private String url;
    private String mobile_url;
    /**
     * Boxed so that a rating or review count missing from the answer stays null rather than 0.
     */
    private Double rating;
    private Integer review_count;
    private Location location;

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getRating_img_url_large() {
        return rating_img_url_large;
    }

    public String getDisplay_phone() {
        return display_phone;
    }

    public String getSnippet_text() {
        return snippet_text;
    }

    public String getUrl() {
        return url;
    }

    public String getMobile_url() {
        return mobile_url;
    }

    public Double getRating() {
        return rating;
    }

    public Integer getReview_count() {
        return review_count;
    }

    public Location getLocation() {
        return location;
    }
}
