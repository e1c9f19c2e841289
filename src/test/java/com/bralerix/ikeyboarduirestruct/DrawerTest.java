package com.bralerix.ikeyboarduirestruct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.provider.UserDictionary;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.inputmethod.latin.DictionaryUtils;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.help_feedback.HelpFeedBackNews;
import com.bralerix.account.LoginHelper;
import com.bralerix.push.Await;
import com.bralerix.utils.PrefUtils;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.ixlefen.ikeyboard.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.concurrent.Callable;

import stubs.StubServer;
import stubs.UserDictionaryProvider;

/** U1-U3: the drawer of the main screen: rows, account sign-in (Facebook, Google), backup and restore. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private Application app;
    private NavigationActivity nav;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private void open() {
        nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // the setup the main screen starts (SetupActivityTest)
        shadowOf(nav).clearNextStartedActivities();
    }

    private View view(int id) {
        return nav.findViewById(id);
    }

    private String title() {
        return ((TextView) view(R.id.header_title)).getText().toString();
    }

    private void awaitToast(final int text) throws Exception {
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app.getString(text).equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Runs the sign-in screen the drawer started and hands its result back to the main screen. */
    private void answerFacebookSignIn() {
        ShadowActivity.IntentForResult started = shadowOf(nav).getNextStartedActivityForResult();
        FacebookActivity screen = Robolectric.buildActivity(FacebookActivity.class, started.intent).create().get();
        shadowOf(nav).receiveResult(started.intent, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }

    @Test
    public void rowsOpenThePagesAndScreens() {
        open();
        ViewGroup primary = (ViewGroup) view(R.id.menu_item_container);
        ViewGroup secondary = (ViewGroup) view(R.id.secondary_container);
        assertEquals(4, primary.getChildCount());
        assertEquals(2, secondary.getChildCount());
        assertEquals("Sign in", title());
        assertEquals(View.GONE, view(R.id.google_item).getVisibility());

        primary.getChildAt(1).performClick();
        Intent page = shadowOf(nav).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("emoji", page.getStringExtra("currentFragment"));
        secondary.getChildAt(0).performClick();
        assertEquals(HelpFeedBackNews.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent()
                .getClassName());

        view(R.id.menu_layout).performClick();
        assertEquals(View.GONE, primary.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.login_select_layout).getVisibility());
        view(R.id.menu_layout).performClick();
        assertEquals(View.VISIBLE, primary.getVisibility());
    }

    @Test
    public void facebookSignInStoresTheProfileAndAddsTheAccountThenMoreSignsOut() throws Exception {
        FacebookActivity.signInNext(new JSONObject().put("id", "fb-1001").put("name", "Ada Lovelace")
                .put("email", "ada@mail.example"));
        open();
        view(R.id.menu_layout).performClick();
        view(R.id.facebook_item).performClick();
        answerFacebookSignIn();
        awaitToast(R.string.login_success);
        assertEquals("Ada Lovelace", title());
        assertEquals("fb-1001", PrefUtils.getString(app, "user_account_key"));
        assertEquals("facebook", PrefUtils.getString(app, "USER_TYPE"));
        JSONObject info = new JSONObject(java.net.URLDecoder.decode(PrefUtils.getString(app, "USER_info"), "UTF-8"));
        assertFalse(info.has("email"));
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PrefUtils.getBoolean(app, "user_is_online");
            }
        });
        assertTrue(LoginHelper.isLoggedIn(app));

        view(R.id.menu_layout).performClick();
        assertEquals(View.VISIBLE, view(R.id.account_info_layout).getVisibility());
        view(R.id.more_item).performClick();
        assertEquals("Sign in", title());
        assertFalse(LoginHelper.isLoggedIn(app));
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void cancelledOrOfflineFacebookSignInStoresNothing() throws Exception {
        open();
        view(R.id.facebook_item).performClick();
        answerFacebookSignIn();
        assertEquals(app.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());

        shadowOf((ConnectivityManager) app.getSystemService(app.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        view(R.id.facebook_item).performClick();
        assertNull(shadowOf(nav).getNextStartedActivityForResult());
        assertEquals(app.getString(R.string.no_network_title), ShadowToast.getTextOfLatestToast());
        assertNull(PrefUtils.getString(app, "user_account_key"));
    }

    @Test
    public void googleAccountRegistersThenTheDictionaryIsBackedUpAndRestored() throws Exception {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        shadowOf(AccountManager.get(app)).addAccount(new Account("ada@example.com", "com.google"));
        Robolectric.setupContentProvider(UserDictionaryProvider.class, UserDictionary.AUTHORITY);
        UserDictionary.Words.addWord(app, "hyggelig", 250, null, Locale.US);
        UserDictionary.Words.addWord(app, "okay", 100, null, null);
        UserDictionary.Words.addWord(app, "Strassenbahn", 200, null, Locale.GERMANY);
        Robolectric.buildService(LatinIME.class).create();
        open();

        view(R.id.menu_layout).performClick();
        assertEquals(View.VISIBLE, view(R.id.google_item).getVisibility());
        view(R.id.google_item).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(nav).getNextStartedActivityForResult();
        assertEquals(234, chooser.requestCode);
        shadowOf(nav).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ada@example.com"));
        awaitToast(R.string.user_toast_successful_login);
        assertEquals("ada@example.com", title());

        view(R.id.menu_layout).performClick();
        view(R.id.backup_item).performClick();
        awaitToast(R.string.user_toast_successful_backup);
        // a new phone: its dictionary has none of the backed-up words
        app.getContentResolver().delete(UserDictionary.Words.CONTENT_URI, null, null);
        view(R.id.restore_item).performClick();
        awaitToast(R.string.user_toast_successful_restore);
        assertEquals("hyggelig\nokay", DictionaryUtils.getDictionaryData(app, Locale.US));
    }

    @Test
    public void backupNeedsTheAccountOnTheDeviceAndRestoreNeedsABackup() throws Exception {
        Robolectric.buildService(LatinIME.class).create();
        PrefUtils.putString(app, "user_account_key", "gone@example.com");
        open();
        view(R.id.backup_item).performClick();
        awaitToast(R.string.user_toast_failed_backup);
        assertNull(PrefUtils.getString(app, "user_account_key"));

        shadowOf(AccountManager.get(app)).addAccount(new Account("bob@example.com", "com.google"));
        PrefUtils.putString(app, "user_account_key", "bob@example.com");
        view(R.id.restore_item).performClick();
        awaitToast(R.string.user_toast_failed_restore);
    }
}
