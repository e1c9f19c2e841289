/*
 * A dialog that shows a web page built from a fixed base address plus query parameters: package
 * name, language, country, version name, device maker, and a type of "news". The constructor wires
 * the close control and background touch to dismiss the dialog, configures the web view, and
 * attaches the progress and error handlers. The page itself is requested only in show().
 */
package com.android.inputmethod.latin.settings.help_feedback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ixlefen.ikeyboard.R;
import com.bralerix.utils.AppInfoUtils;

public final class HelpDialog extends Dialog {
    /**
     * Package-visible so that DialogWebChromeClient can update and hide it.
     */
    ProgressBar progressBar;
    private WebView webView;
    private String url = "http://api.vendor.example/assets/getAssets";

    @SuppressLint("SetJavaScriptEnabled")
    public HelpDialog(Context context) {
        super(context, R.style.QSDialog);
        // The query ends in "type=", and the next line completes it with "news".
        String prefix = "?packageName=" + context.getPackageName() + "&" + "lang=" + AppInfoUtils.getLanguage() +
                "&" + "country=" + AppInfoUtils.getCountry(context) + "&" + "version=" + AppInfoUtils
                .getVersionName(context) + "&" + "phone=" + Build.MANUFACTURER + "&" + "type=";
        url += (prefix + "news");
        setContentView(R.layout.layout_help_dialog);
        webView = (WebView) findViewById(R.id.dialog_webview);
        progressBar = (ProgressBar) findViewById(R.id.dialog_progress);
        findViewById(R.id.dialog_blank_ground).setOnTouchListener(new DialogTouchListener(this));
        findViewById(R.id.help_dialog_close).setOnClickListener(new DialogCloseClickListener(this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultFixedFontSize(13);
        settings.setDefaultTextEncodingName("UTF-8");
        // LOAD_NO_CACHE makes each show fetch the page from the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setSaveFormData(false);
        webView.setWebChromeClient(new DialogWebChromeClient(this));
        webView.setWebViewClient(new DialogWebViewClient(this));
    }


    @Override
    public final void show() {
        super.show();
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http://")) {
                webView.loadUrl(url);
            } else {
                webView.loadData(url, "text/html", "utf8");
            }
        }
    }

}
