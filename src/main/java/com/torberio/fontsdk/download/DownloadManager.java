/*
 * Keeps one process-wide manager that runs each download on a thread pool. It tracks in-flight
 * downloads by URI, so a second request for the same URI is dropped until the running task removes
 * itself when it finishes.
 */
package com.torberio.fontsdk.download;

import android.content.Context;

import com.torberio.fontsdk.callback.FileDownloadCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadManager {

    private static DownloadManager instance = null;

    private ThreadPoolExecutor executor = null;
    /**
     * Core and maximum sizes are equal and the queue is bounded. So 200 tasks run at once, 200
     * more wait, and the next execute call throws RejectedExecutionException.
     */
    private int corePoolSize = 200;
    private int maxPoolSize = 200;
    private long keepAliveTime = 1;
    private int queueCapacity = 200;
    private Map tasks = null;

    private Context context;

    private DownloadManager(Context context){
        this.context = context;
        this.executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime,
                TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<Runnable>(queueCapacity));
        tasks = new HashMap();
    }

    /**
     * The Context given on the first call is kept by the singleton; later calls ignore their
     * argument.
     */
    public static DownloadManager getInstance(Context context){
        if (instance == null){
            synchronized (DownloadManager.class){
                if (instance == null){
                    instance = new DownloadManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Called from the task's finally block so the same URI can be downloaded again.
     */
    final synchronized void removeTask(String uri){
        tasks.remove(uri);
    }

    public final synchronized void download(String uri, String savePath, FileDownloadCallBack callBack){
        // A duplicate request returns at once, and its callback is never invoked.
        if (tasks.containsKey(uri)){
            return;
        }
        DownloadTask task = new DownloadTask(context, uri, savePath, callBack);
        tasks.put(uri, task);
        executor.execute(task);
    }

}
