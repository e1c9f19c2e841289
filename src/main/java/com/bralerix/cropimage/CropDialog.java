package com.bralerix.cropimage;

import android.app.Dialog;
import android.os.Handler;

/**
 * Runs a crop job off the main thread while a progress dialog shows, then dismisses the dialog on
 * the main thread.
 */
final class CropDialog implements Runnable {
    final Dialog alertDialog;
    private final Runnable job;
    private final Handler handler;

    CropDialog(Dialog dialog, Runnable job, Handler handler) {
        this.alertDialog = dialog;
        this.job = job;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The dialog is dismissed even when job throws; the error still ends the thread.
        try {
            job.run();
        } finally {
            // handler must belong to the main thread, because the dismiss runs wherever it posts.
            handler.post(new DismissRunnable(this));
        }
    }
}
