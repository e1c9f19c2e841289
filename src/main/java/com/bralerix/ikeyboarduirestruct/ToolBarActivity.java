package com.bralerix.ikeyboarduirestruct;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;

/**
 * Sets the layout itself, so subclasses must not call setContentView again after super.onCreate.
 */
public abstract class ToolBarActivity extends ActionBarActivity {
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903231);
        toolbar = (Toolbar) findViewById(2131689760);
        // If the layout has no toolbar, the action bar and up button are not set up.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
