/*
 * Holds server endpoints as static strings. The dictionary URL appends the language from
 * AppInfoUtils once, at class initialization, so later language changes are not reflected in it.
 */
package com.android.inputmethod.online;

import com.bralerix.utils.AppInfoUtils;

public final class OnlineUrls {
    public static final String DICTIONARY_URL = "http://preapi.appserver.example/dic_e_lang.php?lang=" + AppInfoUtils.getLanguage();

    public static String pushRegisterUrl;
    public static String emojiPushRegisterUrl;

    static {
        pushRegisterUrl = "http://preapi.appserver.example/push/register.php";
        emojiPushRegisterUrl = "http://preapi.appserver.example/emojipush/register.php";
    }
}
