package com.zendanex.adsdk.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.InflaterInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeflateUtilTest {

    @Test
    public void compressedReportInflatesBackToTheSameBytes() throws Exception {
        byte[] report = "{\"event\":\"click\",\"count\":3}".getBytes("UTF-8");
        // InflaterInputStream expects the zlib wrapper (header and checksum). This also checks
        // that compress writes that format rather than raw deflate.
        InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(DeflateUtil.compress(report)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[64];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        assertEquals(new String(report, "UTF-8"), out.toString("UTF-8"));
    }
}
