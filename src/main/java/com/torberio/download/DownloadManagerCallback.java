/*
 * Keeps DownloadManager's collections in step with a task's events. On completion, pause or error
 * the task is removed from the running list, the task list and the waiting queue. On cancel it
 * leaves only the running list and stays findable by URL. Each of these four handlers then calls
 * startNext so a free slot goes to the next waiting task. The prepare, stop and start events do
 * nothing.
 */
package com.torberio.download;

final class DownloadManagerCallback implements DownloadCallback {

    private DownloadManagerCallback(DownloadManager downloadmanager) {
        this.manager = downloadmanager;
    }

    /**
     * The byte argument is ignored; this is the constructor obtain calls.
     */
    DownloadManagerCallback(DownloadManager downloadamanager, byte b) {
        this(downloadamanager);
    }

    @Override
    public final void onComplete(FontDownloadTask downloadObject, LoadInfo loadInfo) {
        // listeners are only looked up, not notified
        for (int i = 0; i < this.manager.listeners.size(); i++) {
            this.manager.listeners.get(i);
        }
        if (this.manager.runningQueue.contains(downloadObject)) {
            this.manager.runningQueue.remove(downloadObject);
        }
        // Once dropped from tasks, the task is no longer returned by findByUrl, and reschedule on
        // it throws. A later obtain for the same URL builds a fresh task.
        if (this.manager.tasks.contains(downloadObject)) {
            this.manager.tasks.remove(downloadObject);
        }
        if (this.manager.waitingQueue.contains(downloadObject)) {
            this.manager.waitingQueue.remove(downloadObject);
        }
        // Runs after the removals so the slot this task held counts as free.
        this.manager.startNext();
    }

    @Override
    public final void onCancel(FontDownloadTask downloadObject, LoadInfo loadInfo) {
        // The loop body runs once and returns. The cancelled task stays in tasks and in any
        // waiting position, so reschedule on it still works.
        for (; ; ) {
            if (this.manager.runningQueue.contains(downloadObject)) this.manager.runningQueue.remove(downloadObject);
            this.manager.startNext();
            return;
        }
    }

    @Override
    public final void onPause(FontDownloadTask downloadObject, LoadInfo loadInfo) {
        // listeners are only looked up, not notified
        for (int i = 0; i < this.manager.listeners.size(); i++) {
            this.manager.listeners.get(i);
        }
        // A paused task is dropped from tasks just like a completed one. Resuming it needs a new
        // task from obtain, because reschedule on this instance throws.
        if (this.manager.runningQueue.contains(downloadObject)) {
            this.manager.runningQueue.remove(downloadObject);
        }
        if (this.manager.tasks.contains(downloadObject)) {
            this.manager.tasks.remove(downloadObject);
        }
        if (this.manager.waitingQueue.contains(downloadObject)) {
            this.manager.waitingQueue.remove(downloadObject);
        }
        this.manager.startNext();
    }

    @Override
    public final void onError(FontDownloadTask downloadObject, LoadInfo loadInfo) {
        for (; ; ) {
            // Same removals and startNext as completion; the listener lookup is the only step
            // skipped.
            if (this.manager.runningQueue.contains(downloadObject)) this.manager.runningQueue.remove(downloadObject);
            if (this.manager.tasks.contains(downloadObject)) this.manager.tasks.remove(downloadObject);
            if (this.manager.waitingQueue.contains(downloadObject)) this.manager.waitingQueue.remove(downloadObject);
            this.manager.startNext();
            return;
        }
    }

    /**
     * Intentionally empty: these three events change no queue, so the manager ignores them.
     */
    @Override
    public final void onPrepare(LoadInfo loadInfo) {
    }

    @Override
    public final void onStop(LoadInfo loadInfo) {
    }

    @Override
    public final void onStart() {
    }

    private final DownloadManager manager;
}
