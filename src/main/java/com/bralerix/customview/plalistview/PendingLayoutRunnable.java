/*
 * Runnable that, if run while the adapter view's dataChanged flag is set and it has an adapter,
 * posts itself back to that view to run again. Otherwise it does nothing, which ends the cycle.
 */
package com.bralerix.customview.plalistview;

final class PendingLayoutRunnable implements Runnable {

	final PLA_AdapterView adapterView;
	
	private PendingLayoutRunnable(PLA_AdapterView adapterView) {
		this.adapterView = adapterView;
	}

	// Accessor overload; the extra parameter is not used
	PendingLayoutRunnable(PLA_AdapterView adapterView, byte ignored) {
		this(adapterView);
	}

	@Override
	public final void run() {
        if (adapterView.dataChanged && adapterView.getAdapter() != null) {
        	adapterView.post(this);
        }
	}

}
