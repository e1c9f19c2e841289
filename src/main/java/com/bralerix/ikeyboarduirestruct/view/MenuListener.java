package com.bralerix.ikeyboarduirestruct.view;

/**
 * What the drawer's host does for the entries of the account panel.
 */
public interface MenuListener {
    /**
     * The panel's backup and restore entries.
     */
    void onBackup();

    void onRestore();

    /** The panel's "more" entry. */
    void onMore();
}
