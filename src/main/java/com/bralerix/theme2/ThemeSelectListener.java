/*
 * Callback interface that receives a chosen CustomTheme together with an int argument.
 */
package com.bralerix.theme2;

interface
ThemeSelectListener {
    public abstract void onThemeSelected(CustomTheme customtheme, int i);
}
