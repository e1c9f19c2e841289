/*
 * Reacts to download callbacks for sticker packs. In each callback the task's tag is cast to a
 * StickerOnLineEntry and its status field is set. On completion the downloaded zip is extracted
 * into the entry's local directory. The entry gets status 5 and is added to StickerCollection only
 * if every archive entry is extracted without an IOException; any failure sets status -1 instead.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import com.bralerix.download.DownloadListener;
import com.bralerix.download.DownloadTask;
import com.bralerix.download.DownloadTask2;
import com.bralerix.model.sticker.StickerOnLineEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class StickerDownloadListener implements DownloadListener {

    @Override
    public void onInit(DownloadTask downloadTask) {
        // Every callback that reads the tag assumes it is a StickerOnLineEntry; any other tag
        // throws ClassCastException.
        StickerOnLineEntry entry = (StickerOnLineEntry) downloadTask.getTag();
        entry.status = 0;
    }

    @Override
    public final void onDownloading(DownloadTask2 downloadTask2, DownloadTask downloadTask) {

    }

    @Override
    public void onError(DownloadTask2 downloadTask2, DownloadTask downloadTask, int code) {
        StickerOnLineEntry entry = (StickerOnLineEntry) downloadTask.getTag();
        entry.status = -1;
    }

    @Override
    public final void onPrepare(DownloadTask downloadTask) {
        StickerOnLineEntry entry = (StickerOnLineEntry) downloadTask.getTag();
        entry.status = 1;
    }

    @Override
    public void onCancel(DownloadTask2 downloadTask2, DownloadTask downloadTask) {
    }

    @Override
    public void onPause(DownloadTask downloadTask) {
        StickerOnLineEntry entry = (StickerOnLineEntry) downloadTask.getTag();
        entry.status = 2;
    }

    @Override
    public void onComplete(DownloadTask2 downloadTask2, DownloadTask downloadTask) {
        StickerOnLineEntry entry = (StickerOnLineEntry) downloadTask.getTag();
        // The save path is recorded before extraction starts, so it stays set even when extraction
        // later fails.
        entry.localpath = downloadTask.getSavePath();
        try {
            //解压失败会出现异常
            String zip = downloadTask.getSavePath();
            String outPathString = entry.localDirPath;
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(zip);
                Enumeration<? extends ZipEntry> zipEntryEnumeration = zipFile.entries();
                // 解压后目标文件目录
                new File(outPathString).mkdirs();
                while (zipEntryEnumeration.hasMoreElements()) {
                    ZipEntry zipEntry = zipEntryEnumeration.nextElement();
                    String zipEntryName = zipEntry.getName();
                    FileOutputStream out = null;
                    InputStream in = null;
                    try {
                        if (zipEntry.isDirectory()) {// 判断这次遍历到的是否为文件夹
                            zipEntryName = zipEntry.getName();
                            // Directory names end with a slash, which is cut off here: "pack/"
                            // becomes "pack", and outPath/pack is created.
                            zipEntryName = zipEntryName.substring(0, zipEntryName.length() - 1);
                            new File(outPathString + File.separator + zipEntryName).mkdirs();
                            continue;
                        } else {
                            // Parent folders are created for both separator styles. For
                            // "pack/a.gif" this creates outPath/pack before the file itself is
                            // written.
                            if (zipEntryName.lastIndexOf("\\") != -1) {
                                new File(outPathString + File.separator + zipEntryName.substring(0, zipEntryName.lastIndexOf("\\"))).mkdirs();
                            }
                            if (zipEntryName.lastIndexOf("/") != -1) {
                                new File(outPathString + File.separator + zipEntryName.substring(0, zipEntryName.lastIndexOf("/"))).mkdirs();
                            }
                        }
                        File file = new File(outPathString + File.separator + zipEntry.getName());
                        // 跳过指向目标目录之外的条目
                        if (!file.getCanonicalPath().startsWith(new File(outPathString).getCanonicalPath() + File.separator)) {
                            continue;
                        }
                        in = zipFile.getInputStream(zipEntry);
                        out = new FileOutputStream(file);
                        int c;
                        // Copies in 1 KB chunks and writes only the c bytes that each read
                        // returned.
                        byte[] by = new byte[1024];
                        while ((c = in.read(by)) != -1) {
                            out.write(by, 0, c);
                        }
                        out.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Rethrowing aborts the whole archive, so the remaining entries are not
                        // extracted. The outer handlers wrap the message again and then set status
                        // -1.
                        throw new IOException("解压失败：" + e.toString());
                    } finally {
                        // Close errors are swallowed here, so the exception that ended the copy is
                        // the one that propagates.
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                            }
                        }

                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw new IOException("解压失败：" + e.toString());
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                    }
                }
            }
            // Reached only after every entry has been handled without an IOException.
            entry.status = 5;

            StickerCollection.getInstance().addSticker(entry);

        } catch (IOException e) {
            e.printStackTrace();
            entry.status = -1;
        }
    }
}
