/*
 * Plain data holder for a business gift certificate: a currency code, an id, image and page URLs,
 * a list of purchase options and a balance text. Each field is read and written only through its
 * getter and setter, with no checks.
 */
package com.zendanex.hashtag.yelp.models;

import java.util.List;

/**
 * Class representing a business gift certificate
 */
public class GiftCertificate {

    private String currency_code;
    private String id;
    private String image_url;
    private List<GiftCertificateOption> options;
    private String unused_balances;
    private String url;

    public String getCurrency_code() {
        return currency_code;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public List<GiftCertificateOption> getOptions() {
        return options;
    }

    public String getUnused_balances() {
        return unused_balances;
    }

    public String getUrl() {
        return url;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * The list is stored and returned as the same reference, not copied, so a caller that later
     * edits it changes this certificate too.
     */
    public void setOptions(List<GiftCertificateOption> options) {
        this.options = options;
    }

    public void setUnused_balances(String unused_balances) {
        this.unused_balances = unused_balances;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
