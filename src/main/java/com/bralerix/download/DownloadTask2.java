/*
 * Drives one URL's download: it owns the DownloadTask state, the DownloadBlock ranges, the
 * listeners and a main-looper DownloadHandler. start either finishes at once when the final file
 * exists, runs PrepareTask to split or reload blocks, or, once running, calls startBlocks to spawn
 * a DownloadThread per block. Threads report through updateProgress, which folds block statuses
 * into the task status and posts handler messages; the handler then calls listeners, with cancel
 * and errors leading to reset and status 5 to RenameTask.
 */
package com.bralerix.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bralerix.download.log.DebugLog;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DownloadTask2 {
    int threadCount = 1;
    FinishCallback finishCallback;
    DownloadTask info;
    List<DownloadBlock> blocks = new ArrayList();
    /**
     * Set by PrepareTask.onPostExecute once blocks exist and cleared by reset; start uses it to
     * choose between preparing and restarting blocks, and DownloadThread stops when it turns
     * false.
     */
    volatile boolean running = false;
    private int priority = 1;
    List<DownloadListener> listeners = new ArrayList();
    /**
     * Set by DownloadHandler while a RenameTask runs and kept after success; while true, start and
     * cancel return without doing anything.
     */
    boolean busy = false;
    Handler handler;
    DownloadInfoDao infoDao;
    DownloadBlockDao blockDao;

    DownloadTask2(String urlStr, String savePath) {
        this(urlStr, savePath, (byte) 0);
    }

    private DownloadTask2(String urlStr, String savePath, byte unused) {
        this.info = new DownloadTask(0,urlStr, savePath, 0);
        this.threadCount = 1;
        this.handler = new DownloadHandler(this, Looper.getMainLooper());
        this.blockDao = DownloadBlockDao.getInstance();
        this.infoDao = DownloadInfoDao.getInstance();
    }

    private void notifyListener(DownloadListener listener) {
        // A listener gets a what-100 message addressed to it alone; null broadcasts what 0 to
        // every listener.
        if (listener != null) {
            Message message = Message.obtain();
            message.what = 100;
            message.obj = listener;
            this.handler.sendMessage(message);
        } else {
            this.handler.sendEmptyMessage(0);
        }

    }

    /**
     * Learns the size from the GET response's content length, makes sure the temp file and its
     * directory exist and, when the size is known, pre-sizes the file so each block can write at
     * its own offset. Any exception, including a path with no parent directory, returns false.
     */
    final boolean prepareFile() {
        try {
            URL url = new URL(this.info.getUrl());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            // Identity encoding asks the server not to compress, so the content length matches the
            // bytes written.
            conn.setRequestProperty("Accept-Encoding", "identity");
            this.info.setFileSize(conn.getContentLength());
            File realFile = new File(this.info.getTempPath());
            String realFileDir = realFile.getParent();
            File dirFile = new File(realFileDir);
            if (!dirFile.exists() || !dirFile.isDirectory()) {
                dirFile.mkdirs();
            }

            if (!realFile.exists()) {
                realFile.createNewFile();
            }

            if (this.info.getFileSize() > 0) {
                RandomAccessFile raf = new RandomAccessFile(realFile, "rwd");
                raf.setLength((long) this.info.getFileSize());
                raf.close();
            }

            conn.disconnect();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final int getPriority() {
        return this.priority;
    }

    public final void addListener(DownloadListener listener) {
        // Null and duplicates are ignored; a new listener is told the current status immediately.
        if (null != listener && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
            this.notifyListener(listener);
        }

    }

    public final void resetPriority() {
        this.priority = 1;
    }

    public final void removeListener(DownloadListener listener) {
        if (null != listener && this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }

    }

    public final List<DownloadListener> getListeners() {
        return this.listeners;
    }

    public final DownloadTask getInfo() {
        return this.info;
    }

    final synchronized void start() {
        if (!this.busy) {
            // An existing final file counts as done: status 5 with its length as size and
            // completed, and the handler's status-5 path runs RenameTask, which then only deletes
            // any leftover temp file.
            if ((new File(this.info.getSavePath())).exists()) {
                File file = new File(this.info.getSavePath());
                this.info.setStatus(5);
                this.info.setFileSize((int) file.length());
                this.info.setCompleted(this.info.getFileSize());
                this.notifyListener((DownloadListener) null);
            } else if (!this.running) {
                (new PrepareTask(this)).execute(new Void[0]);
            } else {
                this.startBlocks();
            }
        }
    }

    final synchronized void cancel() {
        if (!this.busy) {
            Iterator iterator = this.blocks.iterator();

            while (iterator.hasNext()) {
                DownloadBlock block = (DownloadBlock) iterator.next();
                block.setStatus(4);
                this.blockDao.updateBlock(block);
            }

            // Running DownloadThreads stop on their next chunk because 4 is at least 3; the
            // broadcast makes the handler reset the task and call onCancel.
            this.info.setStatus(4);
            this.notifyListener((DownloadListener) null);
        }
    }

    /**
     * Folds block statuses into the task: the first block at 6, 4 or 2 decides, otherwise the last
     * block does, so statuses 5,2,5 give 2 and 5,5 give 5. A task already at 3 or 4 is left alone,
     * and one at 5 is only re-broadcast.
     */
    public final synchronized void updateProgress() {
        if (this.info.getStatus() == 5) {
            this.notifyListener((DownloadListener) null);
        } else {
            if (this.blocks.size() <= 0 || this.info.getStatus() == 3 || this.info.getStatus() == 4) {
                return;
            }

            int newStatus = this.blocks.get(0).getStatus();

            for (DownloadBlock block : this.blocks) {
                newStatus = block.getStatus();
                if (block.getStatus() == 6 || block.getStatus() == 4 || block.getStatus() == 2) {
                    break;
                }
            }

            this.info.setStatus(newStatus);
            if (this.info.getStatus() < 4) {
                int completed = 0;

                for (DownloadBlock block : this.blocks) {
                    completed += block.getDownloaded();
                }

                this.info.setCompleted(completed);
                // Below status 4 listeners hear of progress only after more than 102400 new bytes;
                // e.g. going from 0 to 150000 broadcasts and stores 150000 as notified.
                if (this.info.getCompleted() - this.info.getNotified() > 100 * 1024) {
                    this.info.setNotified(this.info.getCompleted());
                    this.handler.sendEmptyMessage(0);
                }
            } else {
                // Statuses of 4 or more are broadcast at once so the handler can cancel, rename or
                // report the error.
                this.handler.sendEmptyMessage(0);
            }

        }
    }

    /**
     * Drops every trace of an unfinished download: in-memory blocks, the stored info and block
     * rows and the temp file, then clears running so the next start runs PrepareTask afresh.
     */
    public final synchronized void reset() {
        this.blocks.clear();
        this.infoDao.deleteInfo(this.info);
        this.blockDao.deleteBlocks(this.info.getUrl());
        String filePath = this.info.getTempPath();

        try {
            DebugLog.log("filePath : " + filePath);
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.running = false;
    }

    /**
     * Starts a thread for each block not already at 2 or 5; status 4 stops the loop.
     */
    final synchronized void startBlocks() {
        try {
            Iterator iterator = this.blocks.iterator();

            while (iterator.hasNext()) {
                DownloadBlock block = (DownloadBlock) iterator.next();
                if (block.getStatus() == 0) {
                    block.setStatus(1);
                    this.blockDao.updateBlock(block);
                }

                if (this.info.getStatus() == 4) {
                    return;
                }

                // The task goes to 2 before threads start; DownloadThread stops once the status
                // reaches 3 or more, so the 3 set by a PrepareTask resume would end them at once.
                this.info.setStatus(2);
                if (block.getStatus() != 2 && block.getStatus() != 5) {
                    // Marking the block 2 before its thread starts keeps a repeated startBlocks
                    // from launching a second thread for it.
                    block.setStatus(2);
                    DownloadThread thread = new DownloadThread(this, block);
                    thread.setPriority(this.priority);
                    thread.start();
                }
            }

            this.updateProgress();
        } catch (Exception e) {
            ;
        }
    }
}
