/*
 * Callback interface receiving a font's name and path when it changes.
 */
package com.torberio.fontsdk.callback;

public interface FontPackChangeFontCallBack {
    public void onFontChanged(String fontName, String fontPath);
}
