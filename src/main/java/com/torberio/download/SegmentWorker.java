package com.torberio.download;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the rest of one segment (a Range request from start + complete) into the temp file at
 * that offset, saving its progress as it goes; a failure marks the segment 4.
 */
final class SegmentWorker extends Thread {
    private final FontDownloadTask task;
    private final DownloadSegment segment;

    SegmentWorker(FontDownloadTask task, DownloadSegment segment) {
        this.task = task;
        this.segment = segment;
    }

    @Override
    public final void run() {
        HttpURLConnection conn = null;
        InputStream in = null;
        RandomAccessFile file = null;
        try {
            int from = segment.getStart() + segment.getComplete();
            // A segment already fully loaded skips the request and is marked done below.
            if (from <= segment.getEnd()) {
                conn = (HttpURLConnection) new URL(segment.getUrl()).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(15000);
                // Asks for uncompressed bytes so the byte counts match the file offsets.
                conn.setRequestProperty("Accept-Encoding", "identity");
                // Both ends of the range are inclusive, like the segment's own range.
                conn.setRequestProperty("Range", "bytes=" + from + "-" + segment.getEnd());
                in = conn.getInputStream();
                // rwd writes each buffer through to storage before the progress after it is saved.
                file = new RandomAccessFile(segment.getTempPath(), "rwd");
                file.seek(from);
                byte[] buffer = new byte[8192];
                int read;
                // Stops as soon as the task is no longer loading (status 2).
                while ((read = in.read(buffer)) != -1 && task.info.getStatus() == 2) {
                    file.write(buffer, 0, read);
                    segment.setComplete(segment.getComplete() + read);
                    task.database.updateSegment(segment);
                    task.updateState();
                }
            }
            // A stream that ends short of the segment while the task still runs is a failure.
            if (segment.getStart() + segment.getComplete() > segment.getEnd()) {
                segment.setStatus(5);
            } else {
                // Ending short while the task still loads is a failure (4); stopping because the
                // task stopped is an interruption (3).
                segment.setStatus(task.info.getStatus() == 2 ? 4 : 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            segment.setStatus(4);
        } finally {
            FontDownloadTask.closeQuietly(in);
            FontDownloadTask.closeQuietly(file);
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Saved after everything is closed, so the final status reaches the database and the task
        // on every path.
        task.database.updateSegment(segment);
        task.updateState();
    }
}
