package com.zendanex.hashtag.yelp.models;

/**
 * 负责搜索返回的接口
 */
public interface YelpResponse {
}
