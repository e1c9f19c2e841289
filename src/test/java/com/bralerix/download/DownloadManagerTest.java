package com.bralerix.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.StickersApi;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private final List<String> completed = new ArrayList<String>();
    private File dir;

    /** Records each download that completes. */
    private final class Done implements DownloadListener {
        @Override
        public void onComplete(DownloadTask2 downloader, DownloadTask info) {
            completed.add(info.getUrl());
        }

        public void onInit(DownloadTask info) {}
        public void onPrepare(DownloadTask info) {}
        public void onDownloading(DownloadTask2 downloader, DownloadTask info) {}
        public void onPause(DownloadTask info) {}
        public void onCancel(DownloadTask2 downloader, DownloadTask info) {}
        public void onError(DownloadTask2 downloader, DownloadTask info, int errorType) {}
    }

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Downloads.reset();
        Context context = RuntimeEnvironment.getApplication();
        dir = new File(context.getCacheDir(), "downloads");
    }

    private DownloadTask2 start(String url, String name) {
        DownloadTask2 downloader = DownloadManager.getInstance().getOrCreate(url, new File(dir, name).getPath());
        downloader.addListener(new Done());
        DownloadManager.getInstance().enqueue(downloader);
        return downloader;
    }

    private void awaitCompleted(final int count) throws Exception {
        Downloads.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return completed.size() >= count;
            }
        });
    }

    @Test
    public void fourDownloadsRunThreeAtOnceAndAllFinishWhole() throws Exception {
        String[] urls = {"http://stickers.example/packs/1.zip", "http://stickers.example/packs/2.zip",
                "http://stickers.example/packs/3.zip", "http://stickers.example/packs/2.zip?chunk=200&pause=50"};
        for (int i = 0; i < urls.length; i++) {
            start(urls[i], i + ".zip");
        }
        assertEquals(3, DownloadManager.getInstance().activeDownloaders.size());
        awaitCompleted(4);
        for (int i = 0; i < urls.length; i++) {
            assertArrayEquals(Downloads.fetch(urls[i]), Files.readAllBytes(new File(dir, i + ".zip").toPath()));
            assertTrue(!new File(dir, i + ".zip.tmp").exists());
        }
        assertEquals(null, DownloadManager.getInstance().findByUrl(urls[0]));
    }

    @Test
    public void stoppedDownloadResumesFromItsStoredBlockWhenTheServiceRestarts() throws Exception {
        final String url = "http://stickers.example/packs/3.zip?chunk=100&pause=100";
        final DownloadTask2 first = start(url, "resume.zip");
        Downloads.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return first.info.getCompleted() >= 100;
            }
        });
        // The process stops: the running thread ends and only the stored block and temp file remain.
        first.running = false;
        Downloads.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    if (thread instanceof DownloadThread) {
                        return false;
                    }
                }
                return true;
            }
        });
        Downloads.reset();
        StickersApi.LOG.clear();

        // Restarted without an intent, the service resumes what the database holds.
        Robolectric.buildService(DownloadService.class).create().get().onStartCommand(null, 0, 1);
        DownloadManager.getInstance().findByUrl(url).addListener(new Done());
        awaitCompleted(1);
        assertArrayEquals(Downloads.fetch(url), Files.readAllBytes(new File(dir, "resume.zip").toPath()));
        // The resumed request starts after the bytes stored before the stop.
        assertTrue(StickersApi.LOG.toString(), StickersApi.LOG.get(0).matches("GET /packs/3.zip bytes=[1-9][0-9]*-[0-9]+"));
    }

    @Test
    public void downloadWhoseBlockFinishedBeforeTheStopIsSavedWhenTheServiceRestarts() throws Exception {
        // The last byte was stored, then the process stopped before the temp file was renamed.
        String url = "http://stickers.example/packs/1.zip";
        byte[] data = Downloads.fetch(url);
        DownloadTask info = new DownloadTask(0, url, new File(dir, "done.zip").getPath(), 0);
        dir.mkdirs();
        Files.write(new File(info.getTempPath()).toPath(), data);
        DownloadManager.getInstance();
        DownloadInfoDao.getInstance().saveInfo(info);
        DownloadBlockDao.getInstance().saveBlocks(Collections.singletonList(
                new DownloadBlock(0, 0, data.length - 1, data.length, url, 5, info.getTempPath())));

        Robolectric.buildService(DownloadService.class).create().get().onStartCommand(null, 0, 1);
        DownloadManager.getInstance().findByUrl(url).addListener(new Done());
        awaitCompleted(1);
        assertArrayEquals(data, Files.readAllBytes(new File(dir, "done.zip").toPath()));
    }

    @Test
    public void lastByteArrivingAloneIsWrittenBeforeTheFileCompletes() throws Exception {
        String url = "http://stickers.example/images/large/red.png?split=1";
        start(url, "split.png");
        awaitCompleted(1);
        assertArrayEquals(Downloads.fetch(url), Files.readAllBytes(new File(dir, "split.png").toPath()));
    }
}
