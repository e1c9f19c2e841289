/*
 * A singleton that tracks font download tasks in three collections: every known task, a waiting
 * queue kept in descending priority, and a running list capped at maxConcurrent (3). obtain
 * returns the existing task for a URL, or creates one and attaches a DownloadManagerCallback.
 * reschedule resets a task's status and queues it, and startNext moves the queue head into the
 * running list and starts it. The callback takes tasks out of these collections as they finish,
 * pause, fail or cancel, then calls startNext so the next waiting task takes the freed slot. The
 * constructor needs FontCenter to already hold a Context.
 */
package com.torberio.download;

import android.content.Context;

import com.torberio.fontsdk.FontCenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DownloadManager {

    private static DownloadManager instance = null;
    private Context context;

    /**
     * Every task created by obtain and not yet dropped by its callback. findByUrl searches only
     * this list, and insertWaiting refuses any task that is not in it.
     */
    List tasks = new ArrayList();
    /**
     * Tasks waiting for a slot, highest priority at the head; startNext always takes the head.
     */
    LinkedList waitingQueue = new LinkedList();
    /**
     * Tasks started by startNext until a callback removes them; its size is compared with
     * maxConcurrent.
     */
    List runningQueue = new ArrayList();
    /**
     * obtain and the callback read elements of this list but never invoke them.
     */
    List listeners = new ArrayList();

    private int maxConcurrent = 3;

    private DownloadManager() {
        // Both stores are initialised with the shared Context here, before any task can be created
        // through this manager.
        this.context = FontCenter.getInstance().getContext();
        DownloadFileStore.getInstance().init(this.context);
        DownloadDatabase.getInstance().init(this.context);
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts at most one task per call, and only if a task is waiting and fewer than maxConcurrent
     * are running. For example, with 3 running and 4 waiting nothing starts until a callback frees
     * a slot.
     */
    final synchronized void startNext() {
        if (waitingQueue.size() > 0 && runningQueue.size() < maxConcurrent) {
            FontDownloadTask downloadObject_Thread = (FontDownloadTask) waitingQueue.removeFirst();
            runningQueue.add(downloadObject_Thread);
            downloadObject_Thread.start();
        }
    }

    private synchronized void insertWaiting(FontDownloadTask task) {

        boolean check = true;

        // A null task is ignored without error, and nothing is queued.
        if (task == null) {
            check = false;
        }
        if (check) {
            if (!tasks.contains(task)) {
                throw new RuntimeException("This downloader was deprecated, " +
                        "you cannot do anything for it!!!!");
            }
        }
        if (check) {

            // keep the queue ordered by descending priority
            int i = 0;
            Iterator iterator = waitingQueue.iterator();
            // i counts the leading tasks whose priority is strictly higher, so a new task goes
            // ahead of equal ones. With priorities 5,3,3,1, a new task of priority 3 stops at the
            // first 3 and is inserted at index 1.
            while (iterator.hasNext()) {
                FontDownloadTask st = (FontDownloadTask) iterator.next();
                if (task.getPriority() < st.getPriority()) {
                    i++;
                } else {
                    break;
                }
            }
            waitingQueue.add(i, task);
        }
    }

    /**
     * Linear scan of tasks comparing each task's LoadInfo URL. A null URL, or a task already
     * removed by its callback, yields null.
     */
    public final FontDownloadTask findByUrl(String downloadUrl) {
        if (downloadUrl != null) {
            for (int i = 0; i < tasks.size(); i++) {
                if (downloadUrl.equals(((FontDownloadTask) tasks.get(i)).getInfo().getUrl())) {
                    return (FontDownloadTask) tasks.get(i);
                }
            }
        }
        return null;
    }

    /**
     * The name is used only when no task exists for the URL. A second call with the same URL
     * returns the first task even if the name differs.
     */
    public final FontDownloadTask obtain(String url, String name) {
        FontDownloadTask downloadObject = findByUrl(url);
        if (downloadObject == null) {
            downloadObject = new FontDownloadTask(url, name);
            // This callback keeps the three collections in step with the task's events; without
            // it, finished tasks would stay in the running list and hold their slot.
            downloadObject.addCallback(new DownloadManagerCallback(this, (byte) 0));
            tasks.add(downloadObject);
            // listeners are only looked up, not notified
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i);
            }
        }
        return downloadObject;
    }

    /**
     * Resets status to 0 before queueing; a task that was removed from tasks makes insertWaiting
     * throw. A task that is already waiting or running is left as it is.
     */
    public final void reschedule(FontDownloadTask downloadObject) {
        if (waitingQueue.contains(downloadObject) || runningQueue.contains(downloadObject)) {
            return;
        }
        // 0 is also the status LoadInfo starts with, so a rescheduled task looks like a new one.
        downloadObject.getInfo().setStatus(0);
        insertWaiting(downloadObject);
        // startNext starts whatever task is now at the head, which may be a higher-priority task
        // rather than this one.
        startNext();
    }
}
