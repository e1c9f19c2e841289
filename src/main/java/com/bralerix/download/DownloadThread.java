/*
 * Downloads one DownloadBlock's remaining range into the shared temp file and records progress. It
 * requests an HTTP Range from the block's resume point, writes each chunk at the matching file
 * offset, persists the block after every chunk and lets DownloadTask2.updateProgress fold it into
 * the task. A failure resets the whole task and reports status 6.
 */
package com.bralerix.download;

import com.bralerix.download.log.DebugLog;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadThread extends Thread {
	private DownloadBlock block;
	final DownloadTask2 downloader;

	public DownloadThread(DownloadTask2 downloader, DownloadBlock block) {
		this.downloader = downloader;
		this.block = block;
	}

	@Override
	public final void run() {
		HttpURLConnection conn = null;
		InputStream in = null;
		RandomAccessFile raf = null;
		byte[] buffer;
		try {
			URL url = new URL(this.block.getUrl());
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setRequestMethod("GET");
			boolean isContinue = false;
			String path = this.downloader.info.getTempPath();
			if (path != null) {
				File tempFile = new File(path);
				if (tempFile.exists() && tempFile.isFile()) {
					isContinue = true;
				}
			}

			// Without a temp file earlier progress cannot be kept, so the block restarts from its
			// start.
			if (!isContinue) {
				this.block.setDownloaded(0);
			}

			// Example: start 0, end 999, downloaded 200 asks for bytes=200-999, and the write
			// begins at offset 200.
			conn.setRequestProperty("Range", "bytes=" +
					(this.block.getStart() + this.block.getDownloaded()) +
					"-" + this.block.getEnd());


			raf = new RandomAccessFile(this.downloader.info.getTempPath(), "rwd");
			raf.seek(this.block.getStart() + this.block.getDownloaded());

			in = conn.getInputStream();
			buffer = new byte[102400];
			while (true) {
				int bytes = in.read(buffer);
				// Stops at end of stream, when the task status reaches 3 or more (cancel sets 4),
				// or when reset clears running.
				if (bytes == -1 || this.downloader.info.getStatus() >= 3 ||
						!this.downloader.running) {
					break;
				}
				raf.write(buffer, 0, bytes);
				this.block.setDownloaded(bytes + this.block.getDownloaded());
				this.block.setStatus(2);
				// Marked 5 once all end - start + 1 bytes of the inclusive range are in.
				if (this.block.getDownloaded() > this.block.getEnd() - this.block.getStart()) {
					this.block.setStatus(5);
				}

				this.downloader.blockDao.updateBlock(this.block);
				if (this.downloader.info.getStatus() == 2) {
					this.downloader.updateProgress();
				}

				Thread.sleep(10L);
			}

			return;
		} catch (Exception e) {
			DebugLog.log(e.getLocalizedMessage());
			e.printStackTrace();
			this.downloader.reset();
			// Sets 6 and posts what 4 unless the status is already 6; the handler passes that 4 to
			// onError as the error type.
			if (this.downloader.info.getStatus() != 6) {
				this.downloader.info.setStatus(6);
				this.downloader.handler.sendEmptyMessage(4);
			}
		} finally {
			this.downloader.blockDao.updateBlock(this.block);

			try {
				in.close();
				raf.close();
				conn.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
