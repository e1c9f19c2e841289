package com.bralerix.datacollect.storage;

import android.content.Context;

import com.bralerix.datacollect.config.DeviceInfoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

/**
 * Appends one collected record to the type's file. A new file of an encrypted type starts with the
 * RSA-wrapped session key (two-byte length first), so the collector can read the records after it.
 * "ad" records are XOR-coded and get a two-byte length in front; the others carry one already.
 */
public final class FileWriteThread implements Runnable {
    private final Context context;
    private final String content;
    private final String infoType;
    private final String filename;
    private final byte[] encodedKey;

    public FileWriteThread(Context context, String content, String infoType, String filename, byte[] encodedKey) {
        this.context = context;
        this.content = content;
        this.infoType = infoType;
        this.filename = filename;
        this.encodedKey = encodedKey;
    }

    /** The folder that holds the files of one type. */
    static File typeDir(Context context, String infoType) {
        return new File(context.getFilesDir(), "collect_" + infoType);
    }

    @Override
    public void run() {
        FileOutputStream out = null;
        try {
            byte[] packet = DeviceInfoUtil.buildPacket(content, infoType);
            if (packet == null) {
                return;
            }
            File dir = typeDir(context, infoType);
            dir.mkdirs();
            File file = new File(dir, filename);
            boolean isNew = !file.exists();
            out = new FileOutputStream(file, true);
            if (isNew && !infoType.equals("ad")) {
                out.write(withLength(encodedKey));
            }
            out.write(infoType.equals("ad") ? withLength(packet) : packet);
            out.flush();
        } catch (Exception e) {
            DeviceInfoUtil.logError("FileWriteThread", String.valueOf(e));
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    private static byte[] withLength(byte[] data) {
        ByteBuffer buffer = ByteBuffer.allocate(data.length + 2);
        buffer.putShort((short) data.length);
        buffer.put(data);
        return buffer.array();
    }
}
