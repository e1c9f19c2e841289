/*
 * Receives the HTTP body for a task and chooses a default path under external storage when none is
 * set. It creates the parent folder, then copies the stream into the file through an in-memory
 * batch. It posts code 4 after each flushed batch, code 2 with the path once the count reaches the
 * reported length, and code 3 with the exception otherwise.
 */
package com.torberio.fontsdk.download;

import android.os.Environment;
import android.os.Message;

import com.torberio.download.FontDownloadTask;
import com.torberio.fontsdk.AppConfig;
import com.torberio.fontsdk.http.StreamCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

final class StreamToFileWriter implements StreamCallback {
	
	private DownloadTask task;
	
	StreamToFileWriter( final DownloadTask task ) {
		this.task = task;
	}

	@Override
	public final void onStream(InputStream inputStream, long totalBytes) {
		
		RandomAccessFile file = null;

		try {
			if ( task.savePath == null || "".equals( task.savePath ) ) {
				// The default name is the md5 helper applied to the URL, placed in the Download
				// folder of external storage.
				task.savePath = Environment.getExternalStorageDirectory() + "/Download/" + FontDownloadTask.md5( task.url );
			} 
			// Taking the substring up to the last slash gives the parent folder.
			File train = new File( task.savePath.substring( 0, task.savePath.lastIndexOf("/") ) );
			if (!train.exists()) {
				train.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message message = new Message();
			message.what = 3;
			message.obj = e;
			task.handler.sendMessage(message);
		}

		task.totalBytes = totalBytes;

		// Before following a redirect, requestStream calls this with null and -1. Nothing is
		// written, and the redirected request calls this method again with the real stream.
		if ( inputStream != null) {
			byte[] buffer = new byte[ AppConfig.bufferSize ];
			long downloadedSize = 0, cacheSize = 0;
			ByteArrayOutputStream arrayOutputStream = null;
			try {
				// The "rwd" mode makes every write of file content reach the storage device
				// synchronously.
				file = new RandomAccessFile( task.savePath, "rwd");
				arrayOutputStream = new ByteArrayOutputStream();
				int length = -1;

				while ((length = inputStream.read( buffer, 0, AppConfig.bufferSize ) ) != -1) {
					arrayOutputStream.write( buffer, 0, length );
					downloadedSize += length;
					cacheSize += length;
					// flush the cached bytes to the file every 160 KB
					if ( cacheSize >= 160 * 1024) {
						file.write(arrayOutputStream.toByteArray());
						arrayOutputStream.reset();
						cacheSize = 0;
						// downloadedBytes only moves at each flush, so it can lag the true count
						// by up to one batch.
						task.downloadedBytes = downloadedSize;

						Message message = new Message();
						message.what = 4;
						task.handler.sendEmptyMessage(4);
					}
				}

				// Writes the last partial batch, which may be empty.
				file.write( arrayOutputStream.toByteArray() );

				// With an unknown length, getContentLength returns -1, so any finished stream
				// counts as success. For example, a declared length of 500000 with 500000 bytes
				// read gives code 2, while 400000 bytes read gives code 3.
				if ( downloadedSize >= totalBytes ) {
					Message message = new Message();
					message.what = 2;
					message.obj = task.savePath;
					task.handler.sendMessage(message);
				} else {
					Message message = new Message();
					message.what = 3;
					message.obj = new IOException( "Stream ended after " + downloadedSize + " of " + totalBytes + " bytes" );
					task.handler.sendMessage(message);
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Message message = new Message();
				message.what = 3;
				message.obj = e;
				task.handler.sendMessage( message );
			} catch (IOException e) {
				Message message = new Message();
				message.what = 3;
				message.obj = e; 
				task.handler.sendMessage( message );
				e.printStackTrace();
			} finally {
				FontDownloadTask.closeQuietly( file );
				FontDownloadTask.closeQuietly( arrayOutputStream );
				buffer = null;
			}
		}
	}
}
