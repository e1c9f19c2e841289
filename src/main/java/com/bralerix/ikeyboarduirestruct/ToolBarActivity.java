/*
 * Base activity: sets a toolbar layout and makes its toolbar, if found, the support action bar
 * with the up arrow shown.
 */
package com.bralerix.ikeyboarduirestruct;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import com.ixlefen.ikeyboard.R;

public abstract class ToolBarActivity extends ActionBarActivity {
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Without a toolbar view, the field stays null for subclasses.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
