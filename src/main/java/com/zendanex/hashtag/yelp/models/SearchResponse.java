/*
 * Top-level search result holding the matching businesses, the suggested region and a total count.
 * It implements the empty YelpResponse interface so callers can hold it through that type, and its
 * fields are plain properties with no checks.
 */
package com.zendanex.hashtag.yelp.models;

import java.util.List;

/**
 * GSON representation for search response
 * 负责搜索响应的Java对象。
 */
@SuppressWarnings("unused")
public class SearchResponse implements YelpResponse {
    private List<Business> businesses;      // 返回的子结果
    private Region region;                  // 返回的区域
    private Long total;                     // 结果的总数量

    public List<Business> getBusinesses() {
        return businesses;
    }

    public Region getRegion() {
        return region;
    }

    public Long getTotal() {
        return total;
    }

    public void setBusinesses(List<Business> businesses) {
        this.businesses = businesses;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
