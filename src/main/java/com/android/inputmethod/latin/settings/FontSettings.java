package com.android.inputmethod.latin.settings;

/**
 * The app's settings facade: static accessors over the default SharedPreferences and the settings state that the
 * keyboard, its panels and the screens share. Members are grouped by the part of the app that uses them.
 */
public final class FontSettings {
    private FontSettings() {
    }

    // start and keyboard

    // toolbar and settings

    // emoji panel

    // GIF panel

    // stickers

    // hashtag

    // themes and popups

    // online store

    // fonts

    // push

    // ads and data

    // account and help
}
