/*
 * Builds or reloads a task's block list off the main thread, then starts the blocks on the main
 * thread. doInBackground either makes fresh blocks after sizing the temp file or rebuilds size and
 * progress from stored blocks; onPostExecute reports an error for an unknown or empty size and
 * otherwise marks the task running and calls startBlocks.
 */
package com.bralerix.download;

import android.os.AsyncTask;

import java.io.File;

final class PrepareTask extends AsyncTask {
	final DownloadTask2 downloader;

	PrepareTask(DownloadTask2 downloader) {
		this.downloader = downloader;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		if (this.downloader.info.getStatus() == 4) {
			return false;
		} else {
			this.downloader.blocks.clear();
			boolean exists = this.downloader.blockDao.hasBlocks(this.downloader.info.getUrl());

			boolean freshStart = true;
			File file = new File(this.downloader.info.getTempPath());
			// No stored blocks means any temp file is stale and deleted; stored blocks plus a temp
			// file means resume; stored blocks without the file cannot resume, so reset drops them
			// and it starts fresh.
			if (!exists) {
				if (file.exists()) {
					file.delete();
				}
			} else if (file.exists()) {
				freshStart = false;
			} else {
				this.downloader.reset();
			}

			if (freshStart) {
				if (!this.downloader.prepareFile()) {
					return false;
				}

				// Equal blocks with the last taking the remainder: size 1000 and 3 threads give
				// [0,332], [333,665], [666,999].
				int len = this.downloader.info.getFileSize() / this.downloader.threadCount;

				int block;
				for (block = 0; block < this.downloader.threadCount - 1; ++block) {
					DownloadBlock block1 = new DownloadBlock(block,
															 block * len, (block + 1) * len - 1, 0,
															 this.downloader.info.getUrl(), 0,
															 this.downloader.info.getTempPath());
					this.downloader.blocks.add(block1);
				}

				block = this.downloader.threadCount - 1;
				DownloadBlock block2 = new DownloadBlock(block,
														 block * len, this.downloader.info.getFileSize() - 1, 0,
														 this.downloader.info.getUrl(), 0,
														 this.downloader.info.getTempPath());
				this.downloader.blocks.add(block2);
				this.downloader.blockDao.saveBlocks(this.downloader.blocks);
				this.downloader.infoDao.saveInfo(this.downloader.info);
				this.downloader.updateProgress();

			} else if (this.downloader.info == null ||
					this.downloader.blocks.size() <= 0) {
				this.downloader.blocks.addAll(this.downloader.blockDao.getBlocks(this.downloader.info.getUrl()));
				this.downloader.info.setFileSize(0);
				int complete = 0;

				for (DownloadBlock block : this.downloader.blocks) {
					// Size is rebuilt from the inclusive ranges; the three blocks above sum to
					// 333+333+334 = 1000.
					this.downloader.info.setFileSize(
							this.downloader.info.getFileSize() + block.getEnd() -
									block.getStart() + 1);
					complete += block.getDownloaded();
					// Any status of 2 or more except 5 becomes 3, which startBlocks restarts;
					// finished blocks keep theirs.
					if (block.getStatus() >= 2 && block.getStatus() != 5) {
						block.setStatus(3);
						this.downloader.blockDao.updateBlock(block);
					}
				}

				this.downloader.info.setCompleted(complete);
				// A cancel that arrived during the reload wins.
				if (this.downloader.info.getStatus() == 4) {
					return false;
				}

				this.downloader.info.setStatus(3);
			}
		}
		return true;
	}

	@Override
	protected final void onPostExecute(Object result) {
		boolean prepared = ((Boolean) result).booleanValue();
		if (this.downloader.info.getStatus() != 4 && prepared) {
			// A missing content length (-1) or empty file gives status 6 and what 3, which the
			// handler reports as onError with error type 3.
			if (this.downloader.info.getFileSize() <= 0) {
				this.downloader.info.setStatus(6);
				this.downloader.handler.sendEmptyMessage(3);
			} else {
				this.downloader.running = true;
				this.downloader.startBlocks();
			}
		}
	}
}
