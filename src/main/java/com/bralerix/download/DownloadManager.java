/*
 * Keeps the app-wide registry of DownloadTask2 objects, looked up by URL, and limits how many run
 * at once. enqueue puts a task in a priority-ordered waiting queue, and startNext moves the head
 * into activeDownloaders while fewer than three are active, starting it and DownloadService with
 * start_flag 1. Each task gets a ManagerListener that removes it again on cancel, error or
 * completion and calls startNext. Building the singleton initialises both DAOs with the
 * application context.
 */
package com.bralerix.download;

import android.content.Context;
import android.content.Intent;

import com.bralerix.application.IMEApplication;
import com.bralerix.download.log.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DownloadManager {
    private static DownloadManager instance;
    private int maxConcurrent = 3;
    private Context context;
    private List<DownloadTask2> downloaders = new ArrayList();
    private LinkedList<DownloadTask2> waitingQueue = new LinkedList();
    List<DownloadTask2> activeDownloaders = new ArrayList();
    List<Object> listeners = new ArrayList();

    private DownloadManager() {
        this.context = IMEApplication.getAppContext();
        DownloadInfoDao.getInstance().init(this.context);
        DownloadBlockDao.getInstance().init(this.context);
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) instance = new DownloadManager();
            }
        }

        return instance;
    }

    final synchronized void startNext() {
        // Does nothing when the queue is empty or three tasks are active; ManagerListener frees a
        // slot by removing a task from activeDownloaders.
        if (this.waitingQueue.size() > 0 && this.activeDownloaders.size() < this.maxConcurrent) {
            DownloadTask2 downloader = this.waitingQueue.removeFirst();
            this.activeDownloaders.add(downloader);
            downloader.start();
            Intent intent = new Intent(this.context, DownloadService.class);
            intent.putExtra("start_flag", 1);
            this.context.startService(intent);
        }

    }

    /**
     * Puts the task ahead of the first queued task whose priority is not greater than its own, so
     * equal priorities run newest first. Example: priorities [3,1,1], inserting 1 gives index 1,
     * ahead of both 1s; inserting 3 gives index 0.
     */
    private synchronized void insertByPriority(DownloadTask2 downloader) {
        if (this.isRegistered(downloader)) {
            int index = 0;
            for (DownloadTask2 item : this.waitingQueue) {
                if (downloader.getPriority() >= item.getPriority()) {
                    break;
                }
                ++index;
            }
            this.waitingQueue.add(index, downloader);
        }

    }

    /**
     * Null is just rejected, but a task not created by getOrCreate, or already removed, makes
     * insertByPriority and cancelDownload throw.
     */
    private boolean isRegistered(DownloadTask2 downloader) {
        if (null == downloader) {
            return false;
        } else if (!this.downloaders.contains(downloader)) {
            throw new RuntimeException("This downloader was deprecated, you cannot do anything for it!!!!");
        } else return true;
    }

    final void removeDownloader(DownloadTask2 downloader) {
        if (this.activeDownloaders.contains(downloader)) {
            this.activeDownloaders.remove(downloader);
        }

        if (this.downloaders.contains(downloader)) {
            this.downloaders.remove(downloader);
        }

        if (this.waitingQueue.contains(downloader)) {
            this.waitingQueue.remove(downloader);
        }

        // Once the registry is empty DownloadService is started with start_flag 2.
        if (this.downloaders.size() <= 0) {
            Intent intent = new Intent(this.context, DownloadService.class);
            intent.putExtra("start_flag", 2);
            this.context.startService(intent);
        }

    }

    public final DownloadTask2 findByUrl(String url) {
        if (url != null) {
            for (int i = 0; i < this.downloaders.size(); ++i) {
                DownloadTask2 downloader = this.downloaders.get(i);
                if (url.equals(downloader.getInfo().getUrl())) {
                    return this.downloaders.get(i);
                }
            }
        }

        return null;
    }

    public final DownloadTask2 getOrCreate(String urlStr, String savePath) {
        DownloadTask2 byUrl = this.findByUrl(urlStr);
        // An existing task for the URL is returned even when savePath differs.
        if (byUrl != null) return byUrl;
        byUrl = new DownloadTask2(urlStr, savePath);
        // Adding the listener also posts the task's current status to it at once.
        byUrl.addListener(new ManagerListener(this));
        this.downloaders.add(byUrl);

        for (int i = 0; i < this.listeners.size(); ++i) {
            Object listener = this.listeners.get(i);
        }

        return byUrl;
    }

    public final void enqueue(DownloadTask2 downloader) {
        this.insertByPriority(downloader);
        this.startNext();
    }

    public final void restoreTasks() {
        List infos = DownloadInfoDao.getInstance().getAllInfos();
        DebugLog.log("infos  : " + infos.size());
        Iterator iterator = infos.iterator();

        while (iterator.hasNext()) {
            DownloadTask info = (DownloadTask) iterator.next();
            DownloadTask2 downloader = this.getOrCreate(info.getUrl(), info.getSavePath());
            downloader.getInfo().setTag(info.getTag());
            downloader.resetPriority();
            // Restored tasks are started directly, outside the waiting queue and
            // activeDownloaders, so the three-task limit does not count them.
            downloader.start();
        }

        // Null removes nothing; the call only starts DownloadService with start_flag 2 when no
        // task was restored.
        this.removeDownloader((DownloadTask2) null);
    }

    public final void cancelDownload(DownloadTask2 downloader) {
        //关闭当前下载
        if (this.isRegistered(downloader)) {
            // cancel posts status 4, after which the task's ManagerListener removes it from the
            // manager.
            downloader.cancel();

            for (int i = 0; i < this.listeners.size(); ++i) {
                Object listener = this.listeners.get(i);
            }
        }

    }


}
