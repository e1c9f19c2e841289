/*
 * Holds the fields of one native ad entry, the element type of RequestNativeAdBody's data list,
 * with a getter and setter for each field that store and return values unchanged. Nearly every
 * field is a String, including ones that look numeric or boolean such as size, payout, is_game and
 * is_delete, so callers must parse them and handle null; only preloadable and preload_interval are
 * primitives. ADReceiver reads getPkgname and getId from the entry held by a NativeAdWrapper when
 * it reports an install.
 */
package com.zendanex.adsdk.nativeads;

public class RequestNativeAdData {
    public String getAd_src() {
        return ad_src;
    }

    public void setAd_src(String ad_src) {
        this.ad_src = ad_src;
    }

    /**
     * Declared after its own accessors, unlike the other fields; the placement has no effect on
     * behavior, and like every String field here it starts as null.
     */
    private String ad_src;

    /**
     * Returned by getId and passed as the ad identifier argument to AdTracker.reportAd in the
     * "install" report made by ADReceiver.reportAndRemoveInstalled, so whatever is stored here,
     * null included, reaches that call unchanged.
     */
    private String id;//广告id
    private String title;//标题
    private String description;//描述
    private String icon;//Icon
    private String category;
    private String platform;//操作平台。
    /**
     * size, appinstall_num, rate, appreview_num and the other count-like fields are kept as text;
     * nothing here checks that they hold numbers, so a caller's parse can fail on malformed or
     * empty values.
     */
    private String size;//应用安装包的大小
    private String appinstall_num;//App安装
    private String equipment;
    private String min_os_version;
    private String country;//国家标示
    private String rate;
    private String appreview_num;//App Review
    /**
     * ADReceiver compares this with an installed package name using String.equals, so the match is
     * exact and case-sensitive, and an entry whose pkgname is null is never reported as installed.
     */
    private String pkgname;//包名
    /**
     * The three image_ fields are independent values with no fallback between them; a caller that
     * wants one must check it is non-null itself.
     */
    private String image_340_270;
    private String image_340_130;
    private String image_165_130;
    private String market_url;//apk链接
    private String update_date;//更新时间
    private String create_date;
    private String redirect_count;
    private String redirect_time;
    private String last_url;
    private String order_by;//排序号
    private String unique_key;
    /**
     * campaign_id and unique_key are independent strings; nothing here requires them to be unique
     * or non-empty across entries.
     */
    private String campaign_id;
    private String impression_url;//展示地址
    /**
     * redirect_urls is one String, not a list; any splitting into separate entries is left to the
     * caller.
     */
    private String redirect_urls;
    private String is_delete;//是否已删除
    private String remaining_daily_budget;
    private String remaining_daily_clicks;
    private String order_weight;//权重
    /**
     * payout and real_payout are separate values with no link kept between them here; setting one
     * leaves the other unchanged.
     */
    private String payout;//广告活动的支出
    private String real_payout;
    private String is_game;//是否是游戏
    private String cr;
    private String ctr;
    /**
     * can_preload (a String) and preloadable (a boolean) are stored separately: neither setter
     * updates the other, so they can disagree and a caller must choose which one to read.
     */
    private String can_preload;
    private String ad_url;
    private String ad_type;//类型
    private String agency_name;//广告商名称
    private boolean preloadable;
    /**
     * preload_interval is 0 until setPreload_interval is called; no unit or range is enforced
     * here.
     */
    private int preload_interval;
    private String image_show;//大图Image

    public void setImage_show(String image_show) {
        this.image_show = image_show;
    }

    public String getImage_show() {
        return image_show;
    }

    public void setPreload_interval(int preload_interval) {
        this.preload_interval = preload_interval;
    }

    public int getPreload_interval() {
        return preload_interval;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

    public String getAgency_name() {
        return agency_name;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    /**
     * Returns false on an instance whose setPreloadable was never called, whatever can_preload
     * holds.
     */
    public boolean isPreloadable() {
        return preloadable;
    }

    public void setPreloadable(boolean preloadable) {
        this.preloadable = preloadable;
    }

    public void setCan_preload(String can_preload) {
        this.can_preload = can_preload;
    }

    /**
     * Returns the stored text as is; unlike isPreloadable it is not a boolean, so callers
     * interpret its value themselves.
     */
    public String getCan_preload() {
        return can_preload;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setAppinstall_num(String appinstall_num) {
        this.appinstall_num = appinstall_num;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public void setMin_os_version(String min_os_version) {
        this.min_os_version = min_os_version;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setAppreview_num(String appreview_num) {
        this.appreview_num = appreview_num;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public void setImage_340_270(String image_340_270) {
        this.image_340_270 = image_340_270;
    }

    public void setImage_340_130(String image_340_130) {
        this.image_340_130 = image_340_130;
    }

    public void setImage_165_130(String image_165_130) {
        this.image_165_130 = image_165_130;
    }

    public void setMarket_url(String market_url) {
        this.market_url = market_url;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setRedirect_count(String redirect_count) {
        this.redirect_count = redirect_count;
    }

    public void setRedirect_time(String redirect_time) {
        this.redirect_time = redirect_time;
    }

    public void setLast_url(String last_url) {
        this.last_url = last_url;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public void setUnique_key(String unique_key) {
        this.unique_key = unique_key;
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public void setImpression_url(String impression_url) {
        this.impression_url = impression_url;
    }

    public void setRedirect_urls(String redirect_urls) {
        this.redirect_urls = redirect_urls;
    }

    /**
     * Stored as text like is_game, so a deletion check must compare strings, and null means the
     * value was never set.
     */
    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setRemaining_daily_budget(String remaining_daily_budget) {
        this.remaining_daily_budget = remaining_daily_budget;
    }

    public void setRemaining_daily_clicks(String remaining_daily_clicks) {
        this.remaining_daily_clicks = remaining_daily_clicks;
    }

    public void setOrder_weight(String order_weight) {
        this.order_weight = order_weight;
    }

    public void setPayout(String payout) {
        this.payout = payout;
    }

    public void setReal_payout(String real_payout) {
        this.real_payout = real_payout;
    }

    public void setIs_game(String is_game) {
        this.is_game = is_game;
    }

    public void setCr(String cr) {
        this.cr = cr;
    }

    public void setCtr(String ctr) {
        this.ctr = ctr;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getCategory() {
        return category;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSize() {
        return size;
    }

    public String getAppinstall_num() {
        return appinstall_num;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getMin_os_version() {
        return min_os_version;
    }

    public String getCountry() {
        return country;
    }

    public String getRate() {
        return rate;
    }

    public String getAppreview_num() {
        return appreview_num;
    }

    /**
     * Can return null; ADReceiver checks for null before calling equals on the result.
     */
    public String getPkgname() {
        return pkgname;
    }

    public String getImage_340_270() {
        return image_340_270;
    }

    public String getImage_340_130() {
        return image_340_130;
    }

    public String getImage_165_130() {
        return image_165_130;
    }

    public String getMarket_url() {
        return market_url;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getRedirect_count() {
        return redirect_count;
    }

    public String getRedirect_time() {
        return redirect_time;
    }

    public String getLast_url() {
        return last_url;
    }

    public String getOrder_by() {
        return order_by;
    }

    public String getUnique_key() {
        return unique_key;
    }

    public String getCampaign_id() {
        return campaign_id;
    }

    public String getImpression_url() {
        return impression_url;
    }

    public String getRedirect_urls() {
        return redirect_urls;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getRemaining_daily_budget() {
        return remaining_daily_budget;
    }

    public String getRemaining_daily_clicks() {
        return remaining_daily_clicks;
    }

    public String getOrder_weight() {
        return order_weight;
    }

    public String getPayout() {
        return payout;
    }

    public String getReal_payout() {
        return real_payout;
    }

    public String getIs_game() {
        return is_game;
    }

    public String getCr() {
        return cr;
    }

    public String getCtr() {
        return ctr;
    }

}
