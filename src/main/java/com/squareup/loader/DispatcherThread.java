package com.squareup.loader;

import android.os.HandlerThread;
import android.os.Process;

/** Background handler thread used by the dispatcher. */
final class DispatcherThread extends HandlerThread {
    DispatcherThread() {
        super("Picasso-Dispatcher", Process.THREAD_PRIORITY_BACKGROUND);
    }
}
