package com.bralerix.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralerix.http.DownloadListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.StubServer;

public class HttpUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Records every listener call so the test can check them after download returns.
     */
    private static final class Recorder implements DownloadListener {
        final List<Integer> progress = new ArrayList<Integer>();
        boolean complete;
        Exception error;

        @Override
        public void onProgress(int p) {
            progress.add(p);
        }

        @Override
        public void onComplete() {
            complete = true;
        }

        @Override
        public void onError(Exception e) {
            error = e;
        }
    }

    @Test
    public void downloadReportsRisingProgressThenRenamesTheWholeFile() throws Exception {
        StubServer.start();
        // The "dict" folder does not exist yet, so download has to create the parent directory.
        File target = new File(tmp.getRoot(), "dict/main.dict");
        Recorder listener = new Recorder();

        // The assertions follow with no wait, so this test relies on the listener having been
        // called before download returns.
        HttpUtils.download(target.getPath(), "http://files.example/bytes/100000", listener);

        assertTrue(listener.complete);
        assertTrue(listener.progress.size() > 1);
        // Each report must be strictly greater than the one before, so repeated values fail too.
        for (int i = 1; i < listener.progress.size(); i++) {
            assertTrue(listener.progress.get(i) > listener.progress.get(i - 1));
        }
        byte[] bytes = Files.readAllBytes(target.toPath());
        assertEquals(100000, bytes.length);
        // The stub serves byte i as i % 251, so index 99999 holds 99999 − 251 × 398 = 101.
        assertEquals((byte) (99999 % 251), bytes[99999]);
        // The data is written to "<target>.tmp" and renamed, so no .tmp file may remain.
        assertFalse(new File(target.getPath() + ".tmp").exists());
    }

    @Test
    public void failedDownloadLeavesNoFileAndReportsTheError() throws Exception {
        StubServer.start();
        File target = new File(tmp.getRoot(), "missing.dict");
        Recorder listener = new Recorder();

        HttpUtils.download(target.getPath(), "http://files.example/bytes/none", listener);

        assertNotNull(listener.error);
        assertFalse(listener.complete);
        assertFalse(target.exists());
        // After a failure neither the target nor its partial .tmp file may remain.
        assertFalse(new File(target.getPath() + ".tmp").exists());
        // get returns the body itself; 3 bytes by the same i % 251 rule are 0, 1, 2.
        assertArrayEquals(new byte[] {0, 1, 2}, HttpUtils.get("http://files.example/bytes/3"));
    }
}
