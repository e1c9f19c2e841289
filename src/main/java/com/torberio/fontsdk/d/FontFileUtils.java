/*
 * Static file helpers for stored fonts: reading a text file into one string, writing or deleting
 * files, and unpacking font archives. saveFontMeta is the main path: it finds a downloaded archive
 * under AppConfig.fontDir, named by the md5 of the font's zip URL, and records local paths and the
 * download time on the Font. It then extracts the Chinese and English TTF entries through
 * extractFontFiles and writes the Font's fields as JSON to a matching .meta file. unzipFont
 * instead writes archive entries to one given path and then removes the archive. Most failures are
 * printed rather than thrown.
 */
package com.torberio.fontsdk.d;

import com.torberio.download.FontDownloadTask;
import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.AppConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class FontFileUtils {

    /**
     * Chunk size in bytes, used both for copying zip entry data and for the output stream buffers.
     */
    private static int BUFFER_SIZE = 4096;

    /**
     * Returns the file's text with line breaks removed, because readLine drops terminators and
     * lines are appended with no separator; for lines "ab" and "cd" the result is "abcd". Returns
     * null when the file does not exist.
     */
    public static String readFileToString(String fileName) {
        String result = null;
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        StringBuffer sb = new StringBuffer();
        String line = null;

        File file = new File(fileName);
        if (file.exists()) {
            try {
                fileReader = new FileReader(file);
                bufferedReader = new BufferedReader(fileReader);
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (fileReader != null) {
                        fileReader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Whatever was read before a failure is still returned.
            result = sb.toString();
        }

        return result;
    }

    /**
     * Returns false when the file is missing, otherwise whatever File.delete reports.
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        return file.exists() ? file.delete() : false;
    }

    /**
     * Both file names come from the md5 of the zip URL: the archive is fontDir + hash + "." +
     * suffix, and the metadata is fontDir + hash + ".meta". The hash is trimmed only for the
     * metadata name. Paths and the download time are set on the Font before the JSON is built, so
     * the metadata records them. Any exception is printed and not passed to the caller.
     */
    public static void saveFontMeta(Font ft) {
        try {
            String ftMate = AppConfig.fontDir + FontDownloadTask.md5(ft.getZipUrl())
                            + "." + FontCenter.getFontFileSuffix();
            String metaFile = AppConfig.fontDir + FontDownloadTask.md5(ft.getZipUrl()).trim()
                              + ".meta";
            if (ft != null) {
                File zipfile = new File(ftMate);
                InputStream is = null;
                // Opening the archive and closing it at once only probes that it can be read; a
                // failure here is printed and processing continues.
                try {
                    is = new FileInputStream(zipfile);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (is != null) {
                    is.close();
                    is = null;
                }
                // These paths match the names extractFontFiles writes; for a font named "Serif"
                // they are fontDir + "Serif-zh.ttf" and fontDir + "Serif-en.ttf".
                ft.setOrigPath(ftMate);
                ft.setZhLocalPath(AppConfig.fontDir
                                  + ft.getName() + "-zh.ttf");
                ft.setEnLocalPath(AppConfig.fontDir
                                 + ft.getName() + "-en.ttf");
                // Download time in epoch milliseconds, read back into the "dlDate" JSON field
                // below.
                ft.setDlDate(System.currentTimeMillis());
                // Extraction errors propagate to the outer catch, so no metadata file is written
                // when the archive cannot be opened or unpacked. An archive with no matching
                // entries still gets metadata.
                extractFontFiles(ftMate,
                        AppConfig.fontDir, ft.getName());
                JSONObject jsonObject = null;
                BufferedWriter bufferedWriter = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("id", ft.getId());
                    jsonObject.put("fontIdNo", ft.getFontIdNo());
                    jsonObject.put("name", ft.getName());
                    jsonObject.put("zipSize", ft.getZipSize());
                    jsonObject.put("userName", ft.getUserName());
                    jsonObject.put("zipUrl", ft.getZipUrl());
                    jsonObject.put("backupUrl", ft.getBackupUrl());
                    jsonObject.put("preview", ft.getPreview());
                    jsonObject.put("hot", ft.isHot());
                    jsonObject.put("new", ft.isNew());
                    jsonObject.put("country", ft.getCountry());
                    jsonObject.put("dlDate", ft.getDlDate());
                    jsonObject.put("origPath", ft.getOrigPath());
                    jsonObject.put("zhLocalPath", ft.getZhLocalPath());
                    jsonObject.put("packageName", ft.getPackageName());
                    jsonObject.put("jumpType", ft.getJumpType());
                    jsonObject.put("enLocalPath", ft.getEnLocalPath());
                    jsonObject.put("thumbnailLocalPath", ft.getThumbnailLocalPath());
                    // "downloadfromfontmanager" is always written as false, and "downloadurl"
                    // repeats the zip URL.
                    jsonObject.put("downloadfromfontmanager", false);
                    jsonObject.put("downloadurl", ft.getZipUrl());
                    jsonObject.put("ft_sdk_support", ft.getFtSdkSupport());
                    jsonObject.put("aliases", ft.getAliases());
                    jsonObject.put("preview_text_ttf", ft.getPreviewTextTtf());
                    // FileWriter truncates an existing metadata file, so the JSON replaces its old
                    // contents; closing the writer in finally flushes the buffered text.
                    bufferedWriter = new BufferedWriter(new FileWriter(metaFile));
                    bufferedWriter.write(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    FontDownloadTask.closeQuietly(bufferedWriter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies each zip entry whose name contains "font" into dirPath + fontname + "-en.ttf" when
     * the name contains "font-en", otherwise into "-zh.ttf". Entries without "font" are skipped.
     * Errors are printed and rethrown to the caller.
     */
    private static void extractFontFiles(String fontZipPath, String dirPath,
                                         String fontname) throws IOException {
        BufferedOutputStream bos = null;
        ZipInputStream zis = null;
        try {
            FileInputStream fis = new FileInputStream(fontZipPath);
            zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry entry = null;
            while ((entry = zis.getNextEntry()) != null) {
                try {
                    // For example "font-en.ttf" goes to the English file, while "font-zh.ttf" or
                    // "font.ttf" go to the Chinese one. A later entry of the same kind overwrites
                    // an earlier one.
                    if (entry.getName().contains("font")) {
                        int count;
                        boolean isEN = entry.getName().contains("font-en");
                        byte[] buffer = new byte[BUFFER_SIZE];
                        File fileFont = new File(dirPath + fontname
                                                 + "-zh.ttf");
                        if (isEN) {
                            fileFont = new File(dirPath + fontname +
                                                "-en.ttf");
                        }
                        // The parent directory is created when missing, since FileOutputStream
                        // cannot create directories.
                        String dirName = fileFont.getParent();
                        File tempFile = new File(dirName);
                        if (!tempFile.exists()) {
                            tempFile.mkdirs();
                        }
                        FileOutputStream fos = new FileOutputStream(fileFont);
                        bos = new BufferedOutputStream(fos, BUFFER_SIZE);
                        // read returns -1 at the end of the current entry, not the whole archive,
                        // so this loop copies only one entry's bytes.
                        while ((count = zis.read(buffer, 0, BUFFER_SIZE)) != -1) {
                            bos.write(buffer, 0, count);
                        }
                        bos.flush();
                    }
                } catch (Exception e) {
                    throw e;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closing the ZipInputStream also closes the buffered and file streams beneath it.
            FontDownloadTask.closeQuietly(zis);
            FontDownloadTask.closeQuietly(bos);
        }
    }

    /**
     * Overwrites the file with content, creating it if absent; IO errors are printed and not
     * reported to the caller.
     */
    public static void writeStringToFile(File file, String content) {
        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            fw = new FileWriter(file.getAbsoluteFile());
            bw = new BufferedWriter(fw);
            bw.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (fw != null) {
                    fw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Skips extraction when fontPattern already exists. Otherwise every zip entry is written to
     * that single path, each entry reopening and overwriting it, so the file ends up holding the
     * last entry's bytes.
     */
    public static void unzipFont(String fontZipPath, String fontPattern) {
        BufferedOutputStream bos = null;
        ZipInputStream zis = null;
        File zipfile = new File(fontPattern);
        if (!zipfile.exists()) {
            boolean failed = false;
            try {
                FileInputStream fis = new FileInputStream(fontZipPath);
                zis = new ZipInputStream(new BufferedInputStream(fis));
                ZipEntry entry = null;
                while ((entry = zis.getNextEntry()) != null) {
                    int count;
                    int BUFFER = BUFFER_SIZE;
                    byte data[] = new byte[BUFFER];
                    File file = new File(fontPattern);
                    FileOutputStream fos = new FileOutputStream(file);
                    bos = new BufferedOutputStream(fos, BUFFER);
                    while ((count = zis.read(data, 0, BUFFER)) != -1) {
                        bos.write(data, 0, count);
                    }
                    bos.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            } finally {
                FontDownloadTask.closeQuietly(zis);
                FontDownloadTask.closeQuietly(bos);
            }
            // On failure the partial output is deleted and the source archive is left in place.
            if (failed) {
                zipfile.delete();
                return;
            }
        }
        // Reached after a successful extraction or when the target already existed; in both cases
        // the archive at fontZipPath is removed.
        File zipFile = new File(fontZipPath);
        if (zipFile.exists()) {
            zipFile.delete();
        }
    }

}
