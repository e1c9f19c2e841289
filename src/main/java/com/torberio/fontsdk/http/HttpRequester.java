/*
 * Performs the SDK's HTTP calls. postData builds a length-prefixed binary packet, deflates its
 * body and POSTs it with HttpURLConnection. requestStream and requestBytes use the Apache
 * HttpClient: they choose a proxy from the shared network type, follow 301 and 302 by recursion,
 * and turn every failure into HttpException. Each call builds its own client and shuts it down
 * before returning, so a StreamCallback must finish reading inside onStream.
 */
package com.torberio.fontsdk.http;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

import com.torberio.download.FontDownloadTask;
import com.torberio.fontsdk.AppConfig;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public final class HttpRequester {

	private Context context;

	public HttpRequester( Context context ) {
		this.context = context;
	}

    /**
     * Returns "success" when the server answers 200, after the body has been read line by line.
     * Returns null for any other status. Connection errors propagate as IOException.
     */
    public final String postData(String url, String str ) throws IOException {
       
    	byte[] bb = "3".getBytes();
		byte[] cc = "YOUR_APP_KEY".getBytes();    // APP_KEY
		byte[] ff = FontDownloadTask.getDeviceKey( context ).getBytes();
		byte[] dd = context.getResources().getConfiguration().locale.getLanguage().getBytes();
		byte[] rr = str.getBytes();
		
		// The total is two header bytes, plus a 2-byte length before each of the four segments,
		// plus the raw payload. For example, segments of 1, 4, 2 and 8 bytes with a 10-byte
		// payload give 1+1+3+6+4+10+10 = 35.
		int bufLen = 1 + 1 + (2 + bb.length) + (2 + cc.length) + (2 + dd.length) + ( 2 + ff.length) + rr.length;        //共有7个频带
		
		// The body excludes the two header bytes. The outer buffer has bufLen bytes and receives
		// the deflated body; it is enlarged when the deflated body is longer than bufLen - 2.
		ByteBuffer bodyBuffer = ByteBuffer.wrap(new byte[ bufLen - 2 ]);
		ByteBuffer buffer = ByteBuffer.wrap( new byte[bufLen] );
		buffer.put( (byte) 1); 
		buffer.put( (byte) 0 );
		// putShort writes each length big-endian, ByteBuffer's default order. A length above 32767
		// wraps when cast to short.
		bodyBuffer.putShort(  (short) bb.length );
		bodyBuffer.put( bb );
		bodyBuffer.putShort(  (short) cc.length );
		bodyBuffer.put( cc );
		bodyBuffer.putShort(  (short) dd.length );
		bodyBuffer.put( dd );
		bodyBuffer.putShort(  (short) ff.length );
		bodyBuffer.put( ff );
		bodyBuffer.put( rr );
		// Only the body is deflated; the two header bytes stay uncompressed in front of it.
		byte[] ccc = FontDownloadTask.deflate( bodyBuffer.array() );
		// Example: with bufLen 35, the position is 2 and 33 bytes remain. A 40-byte deflated body
		// then makes a 42-byte buffer, and flip plus put copy the two header bytes into it.
		if ( ccc.length > buffer.remaining() ) {
			ByteBuffer larger = ByteBuffer.allocate( buffer.position() + ccc.length );
			buffer.flip();
			larger.put( buffer );
			buffer = larger;
		}
		buffer.put( ccc  );
		// array() returns the whole backing array. So when the deflated body is shorter than the
		// room left, the unused zero bytes at the end are sent too and counted in Content-Length.
		byte[] xx = buffer.array();
		
    	
        URL console = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) console.openConnection();
        conn.setRequestMethod("POST");
        // Only the connect timeout is set here; reads use the connection's default.
        conn.setConnectTimeout(15000);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type",
                "application/x-www-form-urlencoded");
        conn.setRequestProperty("Content-Length", String.valueOf(xx.length));
        OutputStream outStream = conn.getOutputStream();
        outStream.write(xx);
        outStream.flush();
        outStream.close();

        if (conn.getResponseCode() == 200) {
            InputStream is = conn.getInputStream();
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(is));
            StringBuffer reponse = new StringBuffer();
            String line;
            while ((line = br.readLine()) != null) {
                reponse.append(line);
            }
            return "success";
        }
        return null;
    }

    /**
     * Sends a GET when isGet is true, otherwise a POST with no body, and copies each header onto
     * the request. On 200 or 206 it calls callback.onStream on the caller's thread with the open
     * body and its declared length, which is -1 when unknown.
     */
    public final void requestStream(String url, HashMap headers, StreamCallback callback, boolean isGet) throws HttpException {
        HttpResponse response = null;
        HttpClient client = null;
        // AppConfig.networkType is shared static state; -1 fails before any connection is made.
        if(AppConfig.networkType == -1){
            throw new HttpException("Http NoAvailable");
        }
        try {
        	HttpParams httpParameters = new BasicHttpParams();
        	// Types 3 and 4 add a proxy. On API 13 and later it comes from the http.proxyHost and
        	// http.proxyPort system properties, otherwise from android.net.Proxy. The port stays
        	// 80 when the property is missing or not a number, since parseInt then throws.
        	if(AppConfig.networkType == 3 || AppConfig.networkType == 4){
        		String host = null;
        		int port = 80;
        		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 ) {
        			host = System.getProperties().getProperty("http.proxyHost");
        			try {
        				port = Integer.parseInt( System.getProperties().getProperty("http.proxyPort") );
        			} catch ( NumberFormatException e ) {
        				e.printStackTrace();
        			}
        		} else {
        			host = Proxy.getHost( context );
        			port = Proxy.getPort( context );
        		}

        		// A null host leaves the parameters without a proxy, so the request goes direct.
        		if ( host != null ) {
        			HttpHost proxy = new HttpHost( host, port );
        			httpParameters.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        		}

        	}
        	
        	HttpConnectionParams.setConnectionTimeout(httpParameters, AppConfig.connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParameters, AppConfig.soTimeout);
			HttpConnectionParams.setSocketBufferSize(httpParameters, AppConfig.bufferSize);
			// Automatic redirects are turned off, so 301 and 302 are handled below by recursion.
			HttpClientParams.setRedirecting(httpParameters, false);
			
            client = new DefaultHttpClient(httpParameters);
            HttpContext context = new BasicHttpContext();
            
            if(isGet){
                HttpGet request = new HttpGet(url);
                if(headers != null && headers.size() > 0){
                    for(Object name : headers.keySet()){
                        request.addHeader((String)name, (String)headers.get(name));
                    }
                }
                response = client.execute(request,context);
            }else{
                HttpPost request = new HttpPost(url);
                if(headers != null && headers.size() > 0){
                    for(Object name : headers.keySet()){
                        request.addHeader((String)name, (String)headers.get(name));
                    }
                }
                response = client.execute(request,context);
           }

           // The stream is passed while still open and must be consumed before the finally block
           // shuts the connection manager down.
           if (response.getStatusLine().getStatusCode() == 200 || response.getStatusLine().getStatusCode() == 206){
               HttpEntity entity = response.getEntity();
               InputStream inputstream = entity.getContent();
               long size = entity.getContentLength();
               entity.getContentEncoding();
               callback.onStream(inputstream, size);
           } else if (response.getStatusLine().getStatusCode() == 301 || response.getStatusLine().getStatusCode() == 302) {
               // Only the first Location header is used, and a missing one makes the index throw,
               // which is wrapped below. onStream(null, -1) tells the callback a redirect is
               // happening. Then the same method, headers and callback are reused on the new URL.
               String locationUrl = response.getHeaders("location")[0].getValue();
               callback.onStream(null, -1);
               requestStream(locationUrl, headers, callback, isGet);
           } else if(response.getStatusLine().getStatusCode() == 404){
               // Wrapped as HttpException by the catch below; any other status is reported the
               // same way.
               throw new FileNotFoundException( '\'' + url + "' file not found");
           } else {
               throw new HttpException("Http status " + response.getStatusLine().getStatusCode());
           }
        } catch (SocketTimeoutException e){
            throw new HttpException(e.getMessage());
        } catch(IOException e){
            throw new HttpException(e.getMessage());
        } catch (Exception e) {
            throw new HttpException(e.getMessage());
        } finally {
            // Runs after onStream has returned, which closes the connections the stream relied on.
            if (client != null)
                client.getConnectionManager().shutdown();
        }
    }

    /**
     * Uses the same proxy, timeout and no-redirect setup as requestStream, but always sends a GET
     * and reads the whole 200 body into memory. It returns null for an empty entity or for any
     * status other than 200, 301 and 302, rather than throwing.
     */
    public final byte[] requestBytes(String url, HashMap headers) throws HttpException {
        byte[] rets = null;
        HttpClient client = null;
        if(AppConfig.networkType == -1){
            throw new HttpException("Http NoAvailable");
        }
        try {
        	HttpParams httpParameters = new BasicHttpParams();
        	if(AppConfig.networkType == 3 || AppConfig.networkType == 4){
        		String host = null;
        		int port = 80;
        		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 ) {
        			host = System.getProperties().getProperty("http.proxyHost");
        			try {
        				port = Integer.parseInt( System.getProperties().getProperty("http.proxyPort") );
        			} catch ( NumberFormatException e ) {
        				e.printStackTrace();
        			}
        		} else {
        			host = Proxy.getHost( context );
        			port = Proxy.getPort( context );
        		}
        		if ( host != null ) {
        			HttpHost proxy = new HttpHost( host, port );
        			httpParameters.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        		}
        	}
        	
        	HttpConnectionParams.setConnectionTimeout(httpParameters, AppConfig.connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParameters, AppConfig.soTimeout);
			HttpConnectionParams.setSocketBufferSize(httpParameters, AppConfig.bufferSize);
			HttpClientParams.setRedirecting(httpParameters, false);
			
            client = new DefaultHttpClient(httpParameters);
            HttpContext context = new BasicHttpContext();

            HttpGet request = new HttpGet(url);
            if(headers != null && headers.size() > 0){
                for(Object name : headers.keySet()){
                    request.addHeader((String)name, (String)headers.get(name));
                }
            }
            HttpResponse rp = client.execute(request,context);
            if (rp != null && rp.getStatusLine().getStatusCode() == 200){
                HttpEntity entity = rp.getEntity();
                if(entity != null){
                    rets = EntityUtils.toByteArray(entity);
                }
            }else if(rp != null && ( rp.getStatusLine().getStatusCode() == 302 || rp.getStatusLine().getStatusCode() == 301 ) ){
                // Follows the redirect recursively with the same headers and returns the bytes of
                // the final response.
                String locationUrl = rp.getHeaders("location")[0].getValue();
                rets = requestBytes( locationUrl, headers );
            }
        } catch (SocketTimeoutException e){
            throw new HttpException(e.getMessage());
        } catch(IOException e){
            throw new HttpException(e.getMessage());
        } catch (Exception e) {
            throw new HttpException(e.getMessage());
        } finally {
            if (client != null)
                client.getConnectionManager().shutdown();
        }
        return rets;
    }

}
