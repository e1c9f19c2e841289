package com.bralerix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bralerix.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login state the drawer shows: a stored Facebook account, the shortened name, logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {

    @Test
    public void storedFacebookAccountIsLoggedInUntilLogout() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(LoginHelper.isLoggedIn(app));
        PrefUtils.putString(app, "USER_TYPE", "facebook");
        PrefUtils.putString(app, "user_account_key", "fb-7");
        PrefUtils.putString(app, "user_account_name", "Bartholomew Fitzgerald-Hughes");
        assertTrue(LoginHelper.isLoggedIn(app));
        assertEquals("Bartholomew Fitzg...", LoginHelper.getUserName(app));

        LoginHelper.logout(app);
        assertFalse(LoginHelper.isLoggedIn(app));
        assertEquals("", LoginHelper.getUserName(app));
    }
}
