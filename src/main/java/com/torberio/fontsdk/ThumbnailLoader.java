/*
 * Fetches a font's thumbnail file on a background thread, builds a Typeface from it and posts the
 * result to FontManager.handler. run downloads only when the thumbnail path does not exist yet. It
 * streams the HTTP body to a .tmp file, then passes that file and the final path to
 * FontFileUtils.unzipFont. Any download exception posts a message with what -1 carrying the
 * callback, font id and error text, and run stops there. Otherwise it posts what 0 with the
 * callback, font id and a typeface, which falls back to Typeface.DEFAULT when the file is absent,
 * empty or unreadable.
 */
package com.torberio.fontsdk;

import android.graphics.Typeface;
import android.os.Message;

import com.torberio.download.FontDownloadTask;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.callback.ThumbnailCallBack;
import com.torberio.fontsdk.d.FontFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class ThumbnailLoader extends Thread
{
    private FontManager fontManager;
    private Font font;
    private ThumbnailCallBack callback;

    /**
     * Stores the font and callback that run reports back with; no work begins until the thread is
     * started.
     */
    ThumbnailLoader(FontManager FontManager, Font font, ThumbnailCallBack ThumbnailCallBack)
    {
        fontManager = FontManager;
        this.font = font;
        callback = ThumbnailCallBack;
    }    

	public final void run() {  
        FileOutputStream fileOutputStream;
                                        
        try
        {
           	// 下载
    		File datFile = new File(font.getThumbnailPath());
    	    // Creates any missing parent directories so both the .tmp file and the final thumbnail
    	    // can be written.
    	    if(!datFile.getParentFile().exists())
    	    {
    	        datFile.getParentFile().mkdirs();
    	    }
    	    
            // An existing file counts as already downloaded even if it is empty; the length check
            // further down then falls back to the default typeface.
            if(!datFile.exists())
            {
            	HttpClient httpClient;
            	HttpGet request;      
      
            	byte buf[] = new byte[8192];
            	fileOutputStream = null;
            	InputStream stream = null;
            	int len = 0;
            	String tmpPath = null;
            	
            	request = null;
            	httpClient = null;
            	try
            	{
            	    HttpParams params = new BasicHttpParams();
            	    // Ten-second limits on connecting and on each read stop a stalled server from
            	    // blocking this thread indefinitely.
            	    HttpConnectionParams.setConnectionTimeout(params, 10000);
            	    HttpConnectionParams.setSoTimeout(params, 10000);
            	    httpClient = new DefaultHttpClient(params);
            	    request = new HttpGet(font.getThumbnailUrl());
            	    HttpResponse response = httpClient.execute(request);
            	    // A non-200 status or a missing body writes nothing and raises no error, so
            	    // run continues and reports Typeface.DEFAULT with what 0.
            	    if(response.getStatusLine().getStatusCode() == 200)
            	    {
            	        HttpEntity entity = response.getEntity();
            	        if(entity != null)
            	        {
            	            // The download goes to a sibling file (for example, fonts/12.dat
            	            // becomes fonts/12.tmp), and only the unzipFont step writes the final
            	            // path.
            	            tmpPath = font.getThumbnailPath().replace(".dat", ".tmp");
            	            File file = null;
            	            file = new File(tmpPath);
            	            if(!file.exists())
            	                file.createNewFile();
            	            fileOutputStream = new FileOutputStream(tmpPath);
            	            stream = entity.getContent();
            	            // Copies in 8192-byte chunks until read returns -1 at the end of the
            	            // stream.
            	            while((len = stream.read(buf, 0, 8192)) != -1) 
            	            	fileOutputStream.write(buf, 0, len);
            	            fileOutputStream.flush();
            	            fileOutputStream.close();
            	            stream.close();
            	            FontFileUtils.unzipFont(tmpPath, font.getThumbnailPath());
            	        } 
            	    }
            	}
            	catch(Exception e)
            	{
            	    e.printStackTrace();
            	    // Rethrown after logging so the outer catch posts the error message instead of
            	    // a typeface.
            	    throw e;
            	}
            	finally
            	{
            	    // On success the streams are already closed; closeQuietly here covers the
            	    // cases where an exception left them open.
            	    FontDownloadTask.closeQuietly(fileOutputStream);
            	    FontDownloadTask.closeQuietly(stream);
            	    // Aborting the request and shutting down the connection manager each sit in
            	    // their own try. A failure in one still lets the other run, and neither
            	    // replaces an exception already in flight.
            	    if(request != null){
	            	    try 
	            	    { request.abort(); } 
	            	    catch(Exception requestE) {};
            	    }
            	    if(httpClient != null){
    	            	    try 
    	            	    { httpClient.getConnectionManager().shutdown(); } 
    	            	    catch (Exception httpClientE) { };
            	    }
            	}
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Message msg = new Message();
            Map map = new HashMap();
            map.put("callback", callback);
            map.put("fontid", font.getFontId());
            map.put("errormsg", e.toString());
            msg.obj = map;
            msg.what = -1;
            // Returns at once so no success message follows the error.
            FontManager.handler.sendMessage(msg);
            return;
            
        }
        
        // 创建字体
        Typeface typeface = null;      
        
        String path = font.getThumbnailPath();
        File file= null;
        
        if(path != null && !"".equals(path)){
        	file = new File(path);
        	// Zero-length files are skipped, so createFromFile is never given an empty file.
        	if(file.exists() && file.length() != 0){
    	        try
    	        {
    	        	typeface = Typeface.createFromFile(path);
    	        }
    	        catch(Exception e)
    	        {
    	            e.printStackTrace();
    	            typeface = Typeface.DEFAULT;
    	        }
        	}
        }
        
        // Covers a null or empty path and a missing or empty file, so the success message always
        // carries a typeface.
        if(typeface == null)
        	typeface = Typeface.DEFAULT;
        
        Message msg = new Message();
        Map map = new HashMap();

        map.put("callback", callback);
        map.put("typeface", typeface);
        map.put("fontid", font.getFontId());
        msg.obj = map;
        msg.what = 0;
        FontManager.handler.sendMessage(msg);
                    
    }
}
