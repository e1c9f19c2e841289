package com.bralerix.customview.plalistview;

import android.database.DataSetObserver;
import android.os.Parcelable;

/**
 * Receives notification when any aspect of the adapter of a PLA_AdapterView changes.
 */
final class AdapterDataSetObserver extends DataSetObserver {

	final PLA_AdapterView adapterView;
	
    /**
     * Saved on invalidation when ids are stable. It is restored once, when items come back, and
     * then cleared.
     */
    private Parcelable savedState = null;

    AdapterDataSetObserver(PLA_AdapterView pLA_AdapterView) {
        adapterView = pLA_AdapterView;
    }

    @Override
    public final void onChanged() {
    	adapterView.dataChanged = true;
    	adapterView.oldItemCount = adapterView.itemCount;
    	// oldItemCount must be taken before itemCount is refreshed, because the restore check
    	// compares the two.
    	adapterView.itemCount = adapterView.getAdapter().getCount();

        // Detect the case where a cursor that was previously invalidated has
        // been repopulated with new data.
        if (adapterView.getAdapter().hasStableIds() && savedState != null && adapterView.oldItemCount == 0 && adapterView.itemCount > 0) {
        	adapterView.onRestoreInstanceState(savedState);
            savedState = null;
        } else {
        	adapterView.rememberSyncState();
        }

        adapterView.requestLayout();
    }

    @Override
    public final void onInvalidated() {
    	adapterView.dataChanged = true;

        if (adapterView.getAdapter().hasStableIds()) {
            // Remember the current state so it can be restored when data returns
            savedState = adapterView.onSaveInstanceState();
        }

        // Data is invalid so we should reset our state
        adapterView.oldItemCount = adapterView.itemCount;
        adapterView.itemCount = 0;
        adapterView.selectedPosition = -1;
        adapterView.selectedRowId = Long.MIN_VALUE;
        // There is nothing valid to sync to while the data is invalid.
        adapterView.needSync = false;

        adapterView.requestLayout();
    }
}
