/*
 * Page counts from a search response: the total number of matches and how many each page holds. It
 * keeps the base isLegal, so any instance passes.
 */
package com.zendanex.hashtag.youtube.models;

public class YouTubeSearchResultPageInfo extends ModelBase {

    /**
     * Both counts are ints and read 0 when never set.
     */
    private int totalResults;
    private int resultsPerPage;

    public int getResultsPerPage() {
        return resultsPerPage;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setResultsPerPage(int resultsPerPage) {
        this.resultsPerPage = resultsPerPage;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    @Override
    public String toString() {
        return "YouTubeSearchResultPageInfo{" +
                "totalResults=" + totalResults +
                ", resultsPerPage=" + resultsPerPage +
                '}';
    }
}
