/*
 * Finishes a Facebook login once the profile request succeeds. It shows the stored user name as
 * the drawer title, collapses the account panel back to the menu, shows a success toast and
 * re-enables both login buttons that FacebookLoginCallback disabled. It reaches the drawer through
 * facebookCallback.parentListener.container.
 */
package com.bralerix.ikeyboarduirestruct.view;

import android.widget.Toast;

import com.ixlefen.ikeyboard.R;
import com.bralerix.account.LoginCallback;
import com.bralerix.account.LoginHelper;

final class FacebookSyncCallback implements LoginCallback {

    final FacebookLoginCallback facebookCallback;

    FacebookSyncCallback(FacebookLoginCallback flc) {
        facebookCallback = flc;
    }

    @Override
    public final void onSuccess() {
        final String name = LoginHelper.getUserName(facebookCallback.parentListener.container.activity);
        facebookCallback.parentListener.container.setTitle(name);
        facebookCallback.parentListener.container.collapse();
        Toast.makeText(facebookCallback.parentListener.container.activity, facebookCallback.parentListener.container.activity
                .getString(R.string.login_success), Toast.LENGTH_SHORT).show();
        facebookCallback.parentListener.container.googleLoginButton.setClickable(true);
        facebookCallback.parentListener.container.facebookLoginButton.setClickable(true);
    }
}
