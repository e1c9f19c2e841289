package com.zendanex.hashtag.yelp.models;

/**
 * Class representing a business category
 */
public class Category {
}
