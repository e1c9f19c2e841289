package com.android.inputmethod.online.model;

/**
 * One theme category of the store: picType "1" is shown as a single wide picture, "0" in pairs.
 */
public class ThemeCategory {
    /**
     * Every field stays null until its setter is called; no default is filled in.
     */
    private String id;
    private String name;
    /**
     * Held as text, so ordering by it needs parsing: as strings, "10" sorts before "9".
     */
    private String priority;
    private String pic;
    /**
     * Compare with equals, not ==, since this is a String.
     */
    private String picType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }
}
