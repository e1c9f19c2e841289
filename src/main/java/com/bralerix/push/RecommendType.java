/*
 * Recommendation kinds; declaration order maps server type codes one, two, three.
 */
package com.bralerix.push;

public enum RecommendType {
    /**
     * 本地推荐
     */
    recomm,
    /**
     * 分类下载
     */
    cata,
    /**
     * 主题下载
     */
    theme

}
