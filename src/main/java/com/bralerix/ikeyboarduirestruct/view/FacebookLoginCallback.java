/*
 * Handles the result of a Facebook login started by FacebookLoginClickListener. a(Object) casts
 * its argument to x and passes it to LoginHelper.requestFacebookProfile with a
 * FacebookSyncCallback chained back to this object. It then disables both login buttons, which
 * FacebookSyncCallback.onSuccess enables again. The no-argument a() and b() each show the same
 * login-failed toast and leave the buttons untouched.
 */
package com.bralerix.ikeyboarduirestruct.view;

import android.widget.Toast;

import com.ixlefen.ikeyboard.R;
import com.facebook.login.x;
import com.facebook.q;
import com.bralerix.account.LoginHelper;

 final class FacebookLoginCallback implements q {
            final FacebookLoginClickListener parentListener;

            FacebookLoginCallback(FacebookLoginClickListener flcl){
                parentListener = flcl;
            }

            @Override
            public final void a(Object result) {
                x loginResult = ((x) result);
                LoginHelper.requestFacebookProfile(parentListener.container.activity, loginResult, new FacebookSyncCallback(this));
                parentListener.container.googleLoginButton.setClickable(false);
                parentListener.container.facebookLoginButton.setClickable(false);
            }

            @Override
            public final void a() {
                Toast.makeText(parentListener.container.activity, parentListener.container.activity.getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public final void b() {
                Toast.makeText(parentListener.container.activity, parentListener.container.activity.getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
            }
        }
