/*
 * Records SDK usage events as JSON lines appended to fontlog.txt in the app's files directory, and
 * hands them to StatsReporter for upload after a download succeeds or fails. Each public log
 * method picks an event name and passes it, with a message or font details, through logMessage,
 * logFontDetail or logWithType into logToChannel. logToChannel adds the app key, name and type,
 * and maps the channel number to an iid. writeEventLog then wraps that JSON as a string in an
 * outer record with the device key, a timestamp and fixed event fields.
 */
package com.torberio.fontsdk;

import android.content.Context;

import com.torberio.download.FontDownloadTask;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.request.StatsReporter;

import java.io.File;
import java.io.FileWriter;

import org.json.JSONException;
import org.json.JSONObject;

public final class FontStatLogger
{
    /**
     * Set only by initLogPath and null until it runs; writeEventLog never reads it and builds the
     * same path itself.
     */
    private static String logPath;

    public FontStatLogger()
    {
    }

    public static String getLogPath()
    {
        return logPath;
    }

    protected static void initLogPath(Context context)
    {
        // This is the file writeEventLog appends to, so getLogPath points readers at the log being
        // written.
        logPath = context.getFilesDir() + "/fontlog.txt";
    }

    public static void logCloudStatus(Context context, int status)
    {
        logMessage(context, "cloud_status", String.valueOf(status), 2);
    }

    public static void logCloudFont(Context context, Font font)
    {
        logMessage(context, "cloud_font", font.getFontId(), 2);
    }

    public static void logCloudMsg(Context context, String msg)
    {
        logMessage(context, "cloud_msg", msg, 2);
    }

    private static void logWithType(Context context, String name, int i)
    {
        logToChannel(context, name, i, new JSONObject());
    }

    /**
     * Channel number i picks the iid: 0 gives "all", 1 gives "list" and 2 gives "cloud". Any other
     * value adds the fields but writes nothing. For example, logCloudStatus(ctx, 3) yields
     * {"msg":"3","channel_mark":appKey,"name":"cloud_status","type":1}, which is written with iid
     * "cloud".
     */
    private static void logToChannel(Context context, String name, int i, JSONObject jsonobject)
    {
        try
        {
            jsonobject.put("channel_mark", FontCenter.appKey);
            jsonobject.put("name", name);
            jsonobject.put("type", 1);
            switch(i)
            {
            default:
                break;

            case 0:
                writeEventLog(context, "all", jsonobject.toString());
                break;

            case 1:
                writeEventLog(context, "list", jsonobject.toString());
                break;

            case 2:
                writeEventLog(context, "cloud", jsonobject.toString());
                break;
            }
        }
        catch(JSONException jsonexception)
        {
            // A failed put skips the write entirely, because the switch sits inside the same try.
            jsonexception.printStackTrace();
        }
    }

    /**
     * Font events always use channel 1, so they are logged with iid "list". The font fields are
     * nested as an object under msg.
     */
    private static void logFontDetail(Context context, String name, Font font)
    {
        JSONObject jsonobject = new JSONObject();
        JSONObject detail = new JSONObject();
        try
        {
            detail.put("fontIdNo", font.getFontId());
            detail.put("country", font.getCountry());
            detail.put("categoryId", font.getCategoryId());
        }
        catch(JSONException jsonexception1)
        {
            jsonexception1.printStackTrace();
        }
        // Because the try blocks are separate, a failure while filling detail still attaches
        // whatever was put, and the event is still logged.
        try
        {
            jsonobject.put("msg", detail);
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        logToChannel(context, name, 1, jsonobject);
    }

    /**
     * The channel JSON arrives already serialised, so extra holds it as an escaped string rather
     * than a nested object. oid is an MD5 of a fixed prefix, "fontsdk" and the iid, so it is the
     * same for every record on a channel.
     */
    private static void writeEventLog(Context context, String iid, String extra)
    {
        // The path is built from context here, so writing works whether or not initLogPath was
        // called.
        String path = context.getFilesDir() + "/fontlog.txt";
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("duid", FontDownloadTask.getDeviceKey(context));
            long l = System.currentTimeMillis();
        	jsonobject.put("ts", l);
        	jsonobject.put("extra", extra);
            jsonobject.put("l", "fontsdk");
            jsonobject.put("iid", iid);
            jsonobject.put("oid", FontDownloadTask.md5("YOUR_OID_SALT" + "fontsdk" + iid));
            jsonobject.put("tp", "event");
            jsonobject.put("otp", "click");
        }
        catch(JSONException jsonexception)
        {
            // A failed put still leaves the fields put so far, and that partial record is written.
            jsonexception.printStackTrace();
        }
        String s3 = jsonobject.toString();
        try
        {
            File file = new File(path);
            if(!file.exists())
                file.createNewFile();
            // Append mode keeps earlier records; each record is one line ended by CRLF.
            FileWriter filewriter = new FileWriter(file, true);
            filewriter.write(s3 + "\r\n");
            filewriter.flush();
            filewriter.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private static void logMessage(Context context, String name, String msg, int i)
    {
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("msg", msg);
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        logToChannel(context, name, i, jsonobject);
    }

    /**
     * Builds a new StatsReporter on every call and calls start on it; nothing in this class clears
     * or rotates fontlog.txt.
     */
    public static void uploadLogs(Context context)
    {
        StatsReporter statsreporter = new StatsReporter(context);
        statsreporter.start();
    }

    public static void logCloudNetStatus(Context context, int status)
    {
        String name = "cloud_net_status";
        String msg = String.valueOf(status);
        logMessage(context, name, msg, 2);
    }

    public static void logDownloadWait(Context context, Font font)
    {
        String name = "sdk_download_font_wait";
        logFontDetail(context, name, font);
    }

    public static void logCategoryList(Context context, String msg)
    {
        String name = "sdk_get_category_list";
        logMessage(context, name, msg, 1);
    }

    public static void logUseCache(Context context)
    {
        String name = "use_cache";
        logWithType(context, name, 2);
    }

    public static void logDownloadSuccess(Context context, Font font)
    {
        String name = "sdk_download_font_success";
        logFontDetail(context, name, font);
        // Success and failure are the only download events that also trigger an upload, and the
        // upload starts after the event has been appended.
        uploadLogs(context);
    }

    public static void logFontList(Context context, String msg)
    {
        String name = "sdk_get_font_list";
        logMessage(context, name, msg, 1);
    }

    public static void logInit(Context context)
    {
        String name = "sdk_init";
        // The init event goes to channel 0, so it is written with iid "all".
        logWithType(context, name, 0);
    }

    public static void logDownloadPrepare(Context context, Font font)
    {
        String name = "sdk_download_font_prepare";
        logFontDetail(context, name, font);
    }

    public static void logDownloadPaused(Context context, Font font)
    {
        String name = "sdk_download_font_paused";
        logFontDetail(context, name, font);
    }

    public static void logDownloadFailed(Context context, Font font)
    {
        String name = "sdk_download_font_failed";
        logFontDetail(context, name, font);
        uploadLogs(context);
    }

    public static void logDownloadCancel(Context context, Font font)
    {
        String name = "sdk_download_font_cancel";
        logFontDetail(context, name, font);
    }
}
