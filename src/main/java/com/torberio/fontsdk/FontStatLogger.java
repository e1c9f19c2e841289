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
        logPath = context.getFilesDir() + "/fontlog.txt";
    }

    public static void logCloudStatus(Context context, int i)
    {
        logMessage(context, "cloud_status", String.valueOf(i), 2);
    }

    public static void logCloudFont(Context context, Font font)
    {
        logMessage(context, "cloud_font", font.getFontId(), 2);
    }

    public static void logCloudMsg(Context context, String s)
    {
        logMessage(context, "cloud_msg", s, 2);
    }

    private static void logWithType(Context context, String s, int i)
    {
        logToChannel(context, s, i, new JSONObject());
    }

    private static void logToChannel(Context context, String s, int i, JSONObject jsonobject)
    {
        try
        {
            jsonobject.put("channel_mark", FontCenter.appKey);
            jsonobject.put("name", s);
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
            jsonexception.printStackTrace();
        }
    }

    private static void logFontDetail(Context context, String s, Font font)
    {
        JSONObject jsonobject = new JSONObject();
        JSONObject jsonobject1 = new JSONObject();
        try
        {
            jsonobject1.put("fontIdNo", font.getFontId());
            jsonobject1.put("country", font.getCountry());
            jsonobject1.put("categoryId", font.getCategoryId());
        }
        catch(JSONException jsonexception1)
        {
            jsonexception1.printStackTrace();
        }
        try
        {
            jsonobject.put("msg", jsonobject1);
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        logToChannel(context, s, 1, jsonobject);
    }

    private static void writeEventLog(Context context, String s, String s1)
    {
        String s2 = context.getFilesDir() + "/fontlog.txt";
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("duid", FontDownloadTask.getDeviceKey(context));
            long l = System.currentTimeMillis();
        	jsonobject.put("ts", l);
        	jsonobject.put("extra", s1);
            jsonobject.put("l", "fontsdk");
            jsonobject.put("iid", s);
            jsonobject.put("oid", FontDownloadTask.md5("YOUR_OID_SALT" + "fontsdk" + s));
            jsonobject.put("tp", "event");
            jsonobject.put("otp", "click");
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        String s3 = jsonobject.toString();
        try
        {
            File file = new File(s2);
            if(!file.exists())
                file.createNewFile();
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

    private static void logMessage(Context context, String s, String s1, int i)
    {
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("msg", s1);
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        logToChannel(context, s, i, jsonobject);
    }

    public static void uploadLogs(Context context)
    {
        StatsReporter statsreporter = new StatsReporter(context);
        statsreporter.start();
    }

    public static void logCloudNetStatus(Context context, int i)
    {
        String s = "cloud_net_status";
        String s1 = String.valueOf(i);
        logMessage(context, s, s1, 2);
    }

    public static void logDownloadWait(Context context, Font font)
    {
        String s = "sdk_download_font_wait";
        logFontDetail(context, s, font);
    }

    public static void logCategoryList(Context context, String s)
    {
        String s1 = "sdk_get_category_list";
        logMessage(context, s1, s, 1);
    }

    public static void logUseCache(Context context)
    {
        String s = "use_cache";
        logWithType(context, s, 2);
    }

    public static void logDownloadSuccess(Context context, Font font)
    {
        String s = "sdk_download_font_success";
        logFontDetail(context, s, font);
        uploadLogs(context);
    }

    public static void logFontList(Context context, String s)
    {
        String s1 = "sdk_get_font_list";
        logMessage(context, s1, s, 1);
    }

    public static void logInit(Context context)
    {
        String s = "sdk_init";
        logWithType(context, s, 0);
    }

    public static void logDownloadPrepare(Context context, Font font)
    {
        String s = "sdk_download_font_prepare";
        logFontDetail(context, s, font);
    }

    public static void logDownloadPaused(Context context, Font font)
    {
        String s = "sdk_download_font_paused";
        logFontDetail(context, s, font);
    }

    public static void logDownloadFailed(Context context, Font font)
    {
        String s = "sdk_download_font_failed";
        logFontDetail(context, s, font);
        uploadLogs(context);
    }

    public static void logDownloadCancel(Context context, Font font)
    {
        String s = "sdk_download_font_cancel";
        logFontDetail(context, s, font);
    }
}
