/*
 * Runnable that dismisses the crop dialog's alert dialog, but only while that dialog's window is
 * non-null.
 */
package com.bralerix.cropimage;

final class DismissRunnable implements Runnable {
	final CropDialog cropDialog;

	DismissRunnable(CropDialog cropDialog2) {
		this.cropDialog = cropDialog2;
	}

	@Override
	public final void run() {
		if (this.cropDialog.alertDialog.getWindow() != null) {
			this.cropDialog.alertDialog.dismiss();
		}
	}
}
