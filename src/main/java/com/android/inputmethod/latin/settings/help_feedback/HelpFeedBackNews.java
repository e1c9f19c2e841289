/*
 * Help center activity with three swipeable web pages: tutorials, FAQ and news. Each loads from
 * the same base address with a different type parameter. onCreate builds the URLs, tabs and pages.
 * pageUrls, webViews and tabs share the index order 0 tutorial, 1 FAQ, 2 news, which
 * NewsPagerAdapter and NewsPageChangeListener rely on. Tapping a tab only moves the pager, and the
 * page-change listener restyles the tabs and updates currentPage.
 */
package com.android.inputmethod.latin.settings.help_feedback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlefen.ikeyboard.R;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.utils.AppInfoUtils;

import java.util.ArrayList;
import java.util.Locale;

public class HelpFeedBackNews extends Activity implements View.OnClickListener {
    /**
     * NewsPagerAdapter reloads the matching entry each time it instantiates a page.
     */
    String[] pageUrls;
    /**
     * -1 means no tab is active yet. NewsPageChangeListener reads this to dim the previous tab,
     * then stores the newly selected index.
     */
    int currentPage = -1;
    private ArrayList<View> pages;
    private HelpTab tutorialTab;
    private HelpTab faqTab;
    private HelpTab newsTab;
    HelpTab[] tabs;
    WebView[] webViews;
    private ViewPager viewPager;

    /**
     * Called once per page in onCreate and again whenever the adapter instantiates a page. Each
     * call re-applies the settings, attaches a new NewsWebViewClient and starts a fresh load,
     * using the default cache mode rather than the no-cache mode of HelpDialog.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    public final void loadPage(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultFixedFontSize(13);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportZoom(true);
        settings.setSaveFormData(false);
        webView.setWebViewClient(new NewsWebViewClient(this, (byte) 0));
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.help_faq_news_back:
                finish();
                break;
            case R.id.help_faq_news_mail:
                AnalyticsLogger.logEvent(this
                        .getBaseContext(), "app_toolbar_helpcenter", "email", "item");
                // startActivity throws when no app handles the SENDTO intent. The catch turns that
                // into a toast saying no e-mail account is set.
                try {
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse(this.getResources().getString(R.string.email_address)));
                    intent.putExtra("android.intent.extra.SUBJECT",
                            this.getResources().getString(R.string.account_title));
                    intent.putExtra("android.intent.extra.TEXT", "");
                    startActivity(intent);
                } catch (Exception ex) {
                    Toast.makeText(this, this.getString(R.string.no_email_account_set), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.tutorial_tab:
                // Tab taps only move the pager. Tab colors change later, in the page-change
                // listener.
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.faq_tab:
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.news_tab:
                viewPager.setCurrentItem(2, true);
                break;
            default:
                break;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Locale locale = this.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String prefixUrl = "http://api.vendor.example/assets/getAssets";
        // Query shared by all three pages. Only the trailing type value differs: "tutorials",
        // "faq" or "news".
        String arguments = "?packageName=" + this.getPackageName() + "&" + "lang=" + language + "&" +
                "country=" + AppInfoUtils.getCountry(this) + "&" + "version=" +
                AppInfoUtils.getVersionName(this) + "&" + "phone=" + Build.MANUFACTURER + "&" + "type=";
        String newsUrl = prefixUrl + arguments + "news";
        String faqUrl = prefixUrl + arguments + "faq";


        pageUrls = new String[]{prefixUrl + arguments + "tutorials", faqUrl, newsUrl};
        this.setContentView(R.layout.layout_help_news);
        ((LinearLayout) this.findViewById(R.id.help_faq_news_back)).setOnClickListener(this);
        ((ImageView) this.findViewById(R.id.help_faq_news_mail)).setOnClickListener(this);


        TextView tutorialTabView = (TextView) this.findViewById(R.id.tutorial_tab);
        tutorialTabView.setOnClickListener(this);
        TextView faqTabView = (TextView) this.findViewById(R.id.faq_tab);
        faqTabView.setOnClickListener(this);
        TextView newsTabView = (TextView) this.findViewById(R.id.news_tab);
        newsTabView.setOnClickListener(this);

        tutorialTab = new HelpTab(tutorialTabView, this.findViewById(R.id.tutorial_tab_indicator),
                this);
        newsTab = new HelpTab(newsTabView, this.findViewById(R.id.news_tab_indicator),
                this);
        faqTab = new HelpTab(faqTabView, this.findViewById(R.id.faq_tab_indicator),
                this);

        // Built in tutorial, news, FAQ order but stored as tutorial, FAQ, news, so that tab
        // indices match the pager positions.
        tabs = new HelpTab[]{tutorialTab, faqTab, newsTab};

        viewPager = (ViewPager) this.findViewById(R.id.senti_pager);


        pages = new ArrayList();

        // Pages are inflated without a parent because NewsPagerAdapter adds them to the pager
        // itself.
        @SuppressLint("InflateParams") View tutorialPage = this.getLayoutInflater()
                .inflate(R.layout.layout_tutorial_pager_item, null);
        WebView tutorialWebView = (WebView) tutorialPage.findViewById(R.id.tutorial_webview);
        pages.add(tutorialPage);
        this.loadPage(tutorialWebView, pageUrls[0]);

        @SuppressLint("InflateParams") View faqPage = this.getLayoutInflater()
                .inflate(R.layout.layout_faq_pager_item, null);
        WebView faqWebView = (WebView) faqPage.findViewById(R.id.faq_webview);
        pages.add(faqPage);
        this.loadPage(faqWebView, pageUrls[1]);

        @SuppressLint("InflateParams") View newsPage = this.getLayoutInflater()
                .inflate(R.layout.layout_news_pager_item, null);
        WebView newsWebView = (WebView) newsPage.findViewById(R.id.help_webview);
        pages.add(newsPage);
        this.loadPage(newsWebView, pageUrls[2]);

        // Same order as pages and pageUrls, so one index selects the matching view, URL and tab.
        webViews = new WebView[]{tutorialWebView, faqWebView, newsWebView};


        NewsPagerAdapter newsPagerAdapter = new NewsPagerAdapter(this, pages);
        viewPager.setAdapter(newsPagerAdapter);
        viewPager.setOnPageChangeListener(new NewsPageChangeListener(this, (byte) 0));
        viewPager.setCurrentItem(0, true);
        // The first tab is styled here directly, and currentPage is set to 0, so the listener can
        // dim it on the first page change.
        this.tabs[0].activate();
        this.currentPage = 0;
    }
}
