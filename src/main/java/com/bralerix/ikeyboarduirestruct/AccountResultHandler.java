package com.bralerix.ikeyboarduirestruct;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.bralerix.account.LoginHelper;
import com.ixlefen.ikeyboard.R;

/**
 * Shows the outcome of the account threads: 1/2 server login, 3/4 backup, 5/6 restore (ok/failed).
 */
final class AccountResultHandler extends Handler {
    final DrawerMenu menu;

    AccountResultHandler(DrawerMenu menu) {
        super(Looper.getMainLooper());
        this.menu = menu;
    }

    @Override
    public void handleMessage(Message msg) {
        int text;
        switch (msg.what) {
            case 1:
                menu.drawer.setTitle(LoginHelper.getUserName(menu.activity));
                menu.drawer.collapse();
                text = R.string.user_toast_successful_login;
                break;
            case 2:
                text = R.string.user_toast_login_failed;
                break;
            case 3:
                text = R.string.user_toast_successful_backup;
                break;
            case 4:
                text = R.string.user_toast_failed_backup;
                break;
            case 5:
                text = R.string.user_toast_successful_restore;
                break;
            case 6:
                text = R.string.user_toast_failed_restore;
                break;
            default:
                return;
        }
        Toast.makeText(menu.activity, text, Toast.LENGTH_SHORT).show();
    }
}
