package com.bralerix.ikeyboarduirestruct;

import android.content.Intent;
import android.view.View;

/**
 * A drawer row: closes the drawer and opens the row's screen (a page of the main screen comes back to it as a
 * new intent).
 */
final class MenuIntentClickListener implements View.OnClickListener {
    final DrawerMenu menu;
    final Intent intent;

    MenuIntentClickListener(DrawerMenu menu, Intent intent) {
        this.menu = menu;
        this.intent = intent;
    }

    @Override
    public final void onClick(View v) {
        menu.activity.drawerLayout.closeDrawers();
        menu.activity.startActivity(intent);
    }
}
