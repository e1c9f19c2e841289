/*
 * Runs one download on a pool thread: it checks network and storage, then GETs the URL and hands
 * the body stream to a StreamToFileWriter. The writer saves the file and posts result codes
 * through this task's handler. The fields are package-visible so the writer and handler can read
 * the URL, path and callback, and update the byte counts.
 */
package com.torberio.fontsdk.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.torberio.download.FontDownloadTask;
import com.torberio.fontsdk.callback.FileDownloadCallBack;
import com.torberio.fontsdk.http.HttpRequester;

import java.util.HashMap;

import org.apache.http.HttpException;

public final class DownloadTask extends Thread{

	String savePath;
    String url;
    FileDownloadCallBack callback;
    long downloadedBytes;
    long totalBytes;

    private Context context;
    /**
     * The handler is created while the task is constructed, so it binds to the looper of the
     * thread that calls DownloadManager.download. Handler's no-argument constructor throws if that
     * thread has no looper.
     */
    Handler handler = new DownloadHandler(this);

    DownloadTask(Context context, String url, String savePath, FileDownloadCallBack callback){
        this.context = context;
        this.url = url;
        this.savePath = savePath;
        this.callback = callback;
    }

    @Override
    public final void run(){
    	if( FontDownloadTask.getNetworkType( context ) == -1){
    		Message message = new Message();
            message.what = 1;
            message.obj = new Exception(""); 
            handler.sendMessage(message);
    	}
    	
    	if(!FontDownloadTask.isSdCardWritable()){
    		Message message = new Message();
            message.what = 1;
            message.obj = new RuntimeException("SDCard can not use"); 
            handler.sendMessage(message);
    	}
    	
        handler.sendEmptyMessage(1);
        try {
            HashMap headers = new HashMap();
            headers.put("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            headers.put("Accept-Language", "zh-CN");
            headers.put("Charset", "UTF-8");
            headers.put("Connection","Keep-Alive");
            // The true flag selects GET. The writer's onStream runs on this pool thread, inside
            // requestStream.
            new HttpRequester( context ).requestStream( url, headers, new StreamToFileWriter( this ), true );
        } catch (HttpException e) {
            e.printStackTrace();
			Message message = new Message();
            message.what = 3;
            message.obj = e; 
            handler.sendMessage(message);
        }finally {
            // Runs on success and on failure, so the URI always leaves the manager's map.
            DownloadManager.getInstance( context ).removeTask(url);
        }
    }
}
