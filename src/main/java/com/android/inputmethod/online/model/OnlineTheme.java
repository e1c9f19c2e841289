package com.android.inputmethod.online.model;

import java.util.ArrayList;

/**
 * One theme of the online store, as parsed from the recommend list or a category's list. The two
 * pages name some fields differently (description / desc, stars / rating, typeName / cateId,
 * type / categoryType); each pair is one field here.
 */
public class OnlineTheme {
    /**
     * Aliased setters write a single field, so when a parse sets both names of a pair, the later
     * call wins.
     */
    private int id;
    private String name;
    private String packageName;
    private String author;
    private String size;
    private String description;
    private String icon;
    private int priority;
    private String downloadCount;
    private float stars;
    private String category;
    private String recommendPic;
    private int type;
    private String mark;
    private boolean installed;
    /**
     * Starts empty and is never replaced, so it is never null.
     */
    private ArrayList<String> previewImages = new ArrayList<String>();

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Same field as getDescription.
     */
    public String getDesc() {
        return description;
    }

    public void setDesc(String desc) {
        this.description = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public float getStars() {
        return stars;
    }

    public void setStars(float stars) {
        this.stars = stars;
    }

    /**
     * Same field as setStars.
     */
    public void setRating(float rating) {
        this.stars = rating;
    }

    /** The theme's category name ("typeName" in the recommend list). */
    public void setTypeName(String typeName) {
        // Shares its field with cateId, so getCategoryId returns a name or an id depending on
        // which list filled it.
        this.category = typeName;
    }

    /**
     * Same value as getCateId.
     */
    public String getCategoryId() {
        return category;
    }

    public String getCateId() {
        return category;
    }

    public void setCateId(String cateId) {
        this.category = cateId;
    }

    public String getRecommendPic() {
        return recommendPic;
    }

    public void setRecommendPic(String recommendPic) {
        this.recommendPic = recommendPic;
    }

    /** 1 new, 2 hot, 3 scroll (banner), 0 other. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCategoryType(int categoryType) {
        // Writes the same field that getType reads.
        this.type = categoryType;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public void addPreviewImage(String url) {
        previewImages.add(url);
    }

    public ArrayList<String> getPreviewImages() {
        // Returns the live list, so callers' changes show in the theme.
        return previewImages;
    }

    public ArrayList<String> getPicIds() {
        // The same list as getPreviewImages.
        return previewImages;
    }
}
