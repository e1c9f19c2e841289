package com.android.inputmethod.latin.settings.help_feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bralerix.push.Await;
import com.ixlefen.ikeyboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/** U4: the help centre (tutorials, FAQ, news from the help server), the feedback mail and the news dialog. */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedBackNewsTest {
    /**
     * The local page a web view falls back to when a page fails to load.
     */
    private static final String ERROR_PAGE = "file:///android_asset/network_error.html";
    private HelpFeedBackNews help;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        help = Robolectric.buildActivity(HelpFeedBackNews.class).setup().get();
    }

    private String loaded(int page) {
        // Web view 0 is the tutorial, 1 the FAQ and 2 the news.
        return shadowOf(help.webViews[page]).getLastLoadedUrl();
    }

    @Test
    public void tabsShowTheHelpServersPagesAndMailGoesToFeedback() throws Exception {
        // Await.get on the last loaded URL gives the page text checked here.
        assertTrue(Await.get(loaded(0)).contains("Switch to the keyboard"));
        assertTrue(Await.get(loaded(1)).contains("Is my dictionary backed up?"));
        // The news URL carries the package, language and country.
        assertTrue(loaded(2).contains("packageName=com.ixlefen.ikeyboard&lang=en&country=US"));
        assertTrue(Await.get(loaded(2)).contains("New emoji"));

        help.findViewById(R.id.faq_tab).performClick();
        // A tap on the FAQ tab moves the pager to item 1 and swaps the tab indicators and text
        // colour.
        assertEquals(1, ((ViewPager) help.findViewById(R.id.senti_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, help.findViewById(R.id.faq_tab_indicator).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.tutorial_tab_indicator).getVisibility());
        assertEquals(help.getResources().getColor(R.color.faq_tab_active_text),
                ((TextView) help.findViewById(R.id.faq_tab)).getCurrentTextColor());

        help.findViewById(R.id.help_faq_news_mail).performClick();
        Intent mail = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@vendor.example", mail.getDataString());
        assertEquals("Keyboard feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        HelpDialog dialog = new HelpDialog(help);
        dialog.show();
        WebView news = (WebView) dialog.findViewById(R.id.dialog_webview);
        assertTrue(Await.get(shadowOf(news).getLastLoadedUrl()).contains("New emoji"));
        dialog.findViewById(R.id.help_dialog_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void offlinePagesShowTheErrorPageAndNoMailAppShowsAHint() throws Exception {
        WebView faq = help.webViews[1];
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; a failed page is replaced with the error page.
        shadowOf(faq).getWebViewClient().onReceivedError(faq, -2, "offline", loaded(1));
        assertEquals(ERROR_PAGE, loaded(1));
        // The error page must exist as an asset; open throws IOException if it does not.
        help.getAssets().open("network_error.html").close();
        // An error on the error page itself keeps it, instead of loading it again.
        shadowOf(faq).getWebViewClient().onReceivedError(faq, -2, "offline", ERROR_PAGE);
        assertEquals(ERROR_PAGE, loaded(1));

        // With the manifest check on, no app handles the mail intent, and the screen shows a toast
        // instead.
        shadowOf(help.getApplication()).checkActivities(true);
        help.findViewById(R.id.help_faq_news_mail).performClick();
        assertEquals(help.getString(R.string.no_email_account_set), ShadowToast.getTextOfLatestToast());
    }
}
