package com.bralerix.ad;

/** The ad networks an ad item can come from. */
public enum AdType {
    /**
     * These names appear as text in click labels, so renaming one changes the logged values.
     */
    zendanex,
    fb
}
