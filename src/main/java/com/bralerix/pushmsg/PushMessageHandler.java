package com.bralerix.pushmsg;

import android.content.Context;
import android.content.Intent;

import com.bralerix.application.IMEApplication;

/**
 * The front of PushMsgService: registers a received trigger message, and reports the keyboard events that can
 * trigger a stored one (with the editor's package).
 */
public final class PushMessageHandler {
    /** Trigger conditions of the keyboard events. */
    public static final int TRIG_MENU_SHOW = 1;
    public static final int TRIG_HASHTAG_CLICK = 2;
    public static final int TRIG_KEYBOARD_HIDE = 3;

    /**
     * Created on first use; getInstance is synchronized so only one instance is made.
     */
    private static PushMessageHandler instance;

    private PushMessageHandler() {
    }

    public static synchronized PushMessageHandler getInstance() {
        if (instance == null) {
            instance = new PushMessageHandler();
        }
        return instance;
    }

    /**
     * Uses the application context, so callers need not pass a Context.
     */
    private static Intent serviceIntent(String action) {
        Context context = IMEApplication.getInstance();
        Intent intent = new Intent(context, PushMsgService.class);
        intent.setAction(action);
        return intent;
    }

    public void handleMessage(String msg) {
        // The action strings and extra keys must match what PushMsgService reads.
        Intent intent = serviceIntent("action_reg_msg");
        intent.putExtra("msg", msg);
        IMEApplication.getInstance().startService(intent);
    }

    /**
     * Returns at once; the service checks the stored messages for this condition and package.
     */
    private void onTrigger(int trigCondition, String pkg) {
        Intent intent = serviceIntent("action_check_saved_message");
        // One of the TRIG_ constants.
        intent.putExtra("trig_condition", trigCondition);
        // The package of the app being typed into.
        intent.putExtra("package_name", pkg);
        IMEApplication.getInstance().startService(intent);
    }

    public void onMenuShow(String pkg) {
        onTrigger(TRIG_MENU_SHOW, pkg);
    }

    public void onHashtagClick(String pkg) {
        onTrigger(TRIG_HASHTAG_CLICK, pkg);
    }

    public void onKeyboardHide(String pkg) {
        onTrigger(TRIG_KEYBOARD_HIDE, pkg);
    }
}
