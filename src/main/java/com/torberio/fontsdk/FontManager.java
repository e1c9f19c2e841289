/*
 * Keeps one shared FontManager that gets fonts onto the device, finds fonts already downloaded,
 * and asks a remote service for a category's font list. A font whose source type is 2 is sent to
 * an app-store listing page. Any other font is queued with DownloadManager, which has at most one
 * task per download URL. Cached fonts are rebuilt from the .meta files in the font directory.
 * Static state (fontList and a handler on the main looper) is set up once when the class loads;
 * getInstance must be called before the instance methods are used.
 */
package com.torberio.fontsdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torberio.download.DownloadManager;
import com.torberio.download.FontDownloadTask;
import com.torberio.download.core.task.DownloadCallbackTask;
import com.torberio.download.core.task.DownloaderFactory;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.callback.FontDownloadCallBack;
import com.torberio.fontsdk.callback.IHttpCallBack;
import com.torberio.fontsdk.request.FontListRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FontManager
{
    public static List fontList;
    private static FontManager instance = null;
    /**
     * Built on the main looper, so any work posted to it runs on the UI thread.
     */
    static Handler handler;
    private FontCenter fontCenter;
    /**
     * Set to 1 in the constructor; only the value 2 makes getFileExtension return "apk".
     */
    private int fileType;
    private ArrayList pendingFonts;

    static 
    {
        fontList = new ArrayList();
        handler = new ThumbnailHandler(Looper.getMainLooper());
    }

    private FontManager()
    {
        pendingFonts = new ArrayList();
        fileType = 1;
        fontCenter = FontCenter.getInstance();
    }

    public static FontManager getInstance()
    {
        // The first call builds the instance and later calls return that same object.
        if(instance == null)
            instance = new FontManager();
        
        return instance;
    }
    
    /**
     * Source type 2 opens a store page and does not use the callback; any other source type starts
     * a download only when the callback is non-null, and does nothing otherwise.
     */
    public static void downloadFont(FontDownloadCallBack fontdownloadcallback, Font font, Context context)
    {
        if(font.getSourceType() == 2)
        {
        	if(font.getSourceType() == 2){
               
        		String market = font.getPackageName();
        		String referrer = FontCenter.getReferrer();
        		
                String marketUrl = TextUtils.isEmpty(market)? "com.torberio.font" : market;
                String referrerToSend = "";
                
                if (!marketUrl.startsWith("market://details?id=")) {
                	marketUrl = "market://details?id=" + marketUrl;
                }
                // An empty referrer, or one starting with "&", is replaced by a default referrer
                // built from the calling app's package name; any other referrer is used as given.
                if (TextUtils.isEmpty(referrer) || referrer.startsWith("&")) {
                	referrerToSend = "&referrer\uff1d&referrer\uff1dutm_source%3D" + context.getPackageName() + "%26utm_medium%3DfontPack";
                } else {
                	referrerToSend = "&referrer\uff1d" + referrer;
                }
                
                marketUrl = marketUrl + referrerToSend;
                // The store component is tried first; if it cannot be started, a plain ACTION_VIEW
                // lets the system pick a handler, and a second failure is only logged.
                try {
                	Uri uri = Uri.parse(marketUrl);    
    			    ComponentName cn = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");    
    			    Intent intent = new Intent(Intent.ACTION_VIEW, uri);    
    			    intent.setComponent(cn);    
    			    context.startActivity(intent);
    			} catch (Exception e) {
    				try {
    					Uri uri = Uri.parse(marketUrl);
    					context.startActivity(new Intent(Intent.ACTION_VIEW, uri));  
    				} catch (Exception e2) {
    					e2.printStackTrace();
    				}
    			}
        	}
        } else
        if(fontdownloadcallback != null)
        {     	
            File file;        	
            // The directory is created before the target path is built, so the download has
            // somewhere to write.
            file = new File(AppConfig.fontDir);
            if(!file.exists())
                file.mkdirs();
            // The file name is the md5 of the download URL plus FontCenter's extension, so one URL
            // always maps to one file, for example "<fontDir><md5>.zip".
            String path = AppConfig.fontDir + FontDownloadTask.md5(font.getDownloadUrl()) + "." + FontCenter.getFileExtension();
            DownloaderFactory downloaderfactory = DownloaderFactory.getInstance();
            DownloadManager downloadmanager = DownloadManager.getInstance();            
            // An existing task for this URL is reused, so asking again does not start a second
            // download.
            FontDownloadTask fontdownloadtask = downloadmanager.findByUrl(font.getDownloadUrl());
            
            if(fontdownloadtask == null)
            {
                // Only a newly created task gets the raised priority and the font as its tag.
                fontdownloadtask = downloaderfactory.create(context, font, path);
                fontdownloadtask.raisePriority();
                fontdownloadtask.getInfo().setTag(font);
            }
            
            if(fontdownloadcallback != null && font != null)
            {
                // The callback replaces the one on the last callback wrapper of the task the
                // manager holds for this URL; if there is no such task or it has no wrappers, the
                // callback is not attached.
                FontDownloadTask registeredTask = DownloadManager.getInstance().findByUrl(font.getDownloadUrl());
                if(registeredTask != null)
                {
                    List list1 = registeredTask.getCallbacks();
                    if(list1.size() != 0)
                    {
                        DownloadCallbackTask downloadcallbacktask = (DownloadCallbackTask)list1.get(list1.size() - 1);
                        downloadcallbacktask.setCallback(fontdownloadcallback);
                    }
                }
            }
            // Both new and reused tasks are passed back to the manager for scheduling.
            if(fontdownloadtask != null)
                downloadmanager.reschedule(fontdownloadtask);        
        }
    }
    
    /**
     * Returns fonts parsed from .meta files whose zip or apk file still exists, marked as
     * downloaded; the list is empty when storage is not writable or the directory is missing.
     */
    public static List loadCachedFonts()
    {		
        int downloadType = 1;
		String cacheDir = AppConfig.fontDir;
		
		if(AppConfig.fontDir.equals(cacheDir))
		    downloadType = 0;
		else if(!AppConfig.fontDirAlt.equals(cacheDir))
		    downloadType = 0;
    
        List fonts = new ArrayList();
        if(FontDownloadTask.isSdCardWritable())
        {
            File cachePath = new File(cacheDir);
            
            if(cachePath.exists())
            {
            	// .meta文件
                File metaFiles[] = cachePath.listFiles(new MetaFileFilter());
                // listFiles returns null when the directory cannot be read, and then nothing is
                // loaded.
                if(metaFiles != null)
                {
                	BufferedReader reader = null;
                	String tmp = null;
                	
                    File fileIdx[] = metaFiles;
                    int totalMeta = fileIdx.length;
                    
                    for(int metaIdx = 0; metaIdx < totalMeta; metaIdx++)
                    {
                    	File metaFile = fileIdx[metaIdx];
                    	
                        try
                        {
                            reader = new BufferedReader(new FileReader(metaFile));
                            // Only the first line of each .meta file is parsed.
                            tmp = reader.readLine();
                            if(tmp != null)
                            {
                                Font font = FontDownloadTask.parseFont(tmp);                                
                                if(font != null)
                                {
                                    File zipFile = new File(font.getZipPath());
                                    File apkFile = new File(font.getApkPath());
                                    
                                    // An entry whose zip and apk files are both missing is
                                    // skipped, so it is not reported as downloaded.
                                    if(zipFile.exists() || apkFile.exists())
                                    {
                                        font.setDownloaded(true);
                                        font.setDownloadType(downloadType);
                                        fonts.add(font);
                                    }
                                }
                            }
                        }
                        catch(IOException e)
                        {
                            // A read failure on one file is logged and the loop moves on to the
                            // next file.
                            e.printStackTrace();
                        }
                        finally
                        {
                            // The reader is closed after every file, because the same variable is
                            // reused on each pass.
                            FontDownloadTask.closeQuietly(reader);
                        }
                    }
                }
            }
        }
        
        return fonts;
    }
    
    /**
     * The same string is sent as the category id in the query and stored as the request's
     * language; results reach the callback through the request.
     */
    public final void requestCategoryFonts(IHttpCallBack callback, String iLanguage)
    {
        String tmp1 = String.format("http://cdn5.fontsdk.example/cdndata/sdkapi/categoryFont?app_key=%s&cate_id=%s", new Object[] {
             FontCenter.appKey, iLanguage
        });        
        FontListRequest fontlistrequest = new FontListRequest(fontCenter.getContext(), tmp1);
        fontlistrequest.setLanguage(iLanguage);
        fontlistrequest.setCallback(callback);
        fontlistrequest.execute();
    }
    
    public final int getFileType()
    {
        return fileType;
    }
    
    public final String getFileExtension()
    {
        // Gives the extension for this instance's fileType, while downloadFont builds its paths
        // from FontCenter.getFileExtension instead.
        if(fileType == 2)
            return "apk";
        else
            return "zip";
    }
}
