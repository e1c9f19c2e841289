/*
 * Base model whose isLegal check passes unless a subclass overrides it.
 */
package com.zendanex.hashtag.youtube.models;

public class ModelBase {
    public boolean isLegal() {
        return true;
    }
}
