/*
 * Prepares a task before its segments download. On a background thread it either rebuilds
 * everything or reloads saved segments. It rebuilds when the database has no record for the URL or
 * the temp file is gone: the file is resized from the server's length and split into segments.
 * When it reloads, it totals the sizes and progress of the saved segments. On the main thread it
 * then starts the segment workers, or sets status 6 and posts a message when preparation failed or
 * produced no positive size.
 */
package com.torberio.download;

import android.os.AsyncTask;

import java.io.File;
import java.util.Iterator;

/**
 * 下载准备线程，该任务线程进行下载前的如下准备工作: 1.读取数据库中的任务状态； 2.按照准备任务状态执行不同任务； 3.如果数据库中未记录任务信息则插入，
 * 并划分下载片段； 4.否则从数据库读取已有的下载片段
 */
final class DownloadPrepareTask extends AsyncTask {

	private FontDownloadTask task;

	DownloadPrepareTask(FontDownloadTask task) {
		this.task = task;
	}

	/**
	 * 后台执行准备任务
	 */
	@Override
	protected final Object doInBackground(Object[] params) {
		task.segments.clear();
		boolean reset = false;
		int complete = 0;
		int fileSize = 0;
		boolean infoExsit = task.database.hasInfo(task.info.getUrl());
		File tempFile = new File(task.info.getTempPath());
		// 如果记录被删除, 但是临时文件还存在则删除
		if (!infoExsit) {
			if (tempFile.exists()) {
				tempFile.delete();
			}
			reset = true;
		}
		// 临时文件丢失
		else if (!tempFile.exists()) {
			task.reset();
			reset = true;
		}

		if (reset) {
			// 未下载过, 初始化数据
			if (!task.prepareFile()) {
				return fileSize != 0;
			}

			// The first threadCount-1 segments get block bytes each, and the last takes the
			// remainder. For example, size 1000 with 3 threads gives block 333 and the ranges
			// 0-332, 333-665 and 666-999.
			int block = task.info.getFileSize() / task.threadCount;
			for (int i = 0; i < task.threadCount - 1; i++) {
				DownloadSegment segment = new DownloadSegment(i, i * block,
						(i + 1) * block - 1, 0, task.info.getUrl(), 0,
						task.info.getTempPath());
				task.segments.add(segment);
			}
			DownloadSegment segment = new DownloadSegment(task.threadCount - 1,
					(task.threadCount - 1) * block,
					task.info.getFileSize() - 1, 0, task.info.getUrl(), 0,
					task.info.getTempPath());
			task.segments.add(segment);
			task.database.saveSegments(task.segments);

			DownloadFileStore.getInstance().save(task.info);
			task.updateState();
		}

		else if (task.info == null || task.segments.size() <= 0) {
			task.segments.addAll(task.database.getSegments(task.info.getUrl()));
			task.info.setFileSize(0);

			for (Iterator iterator = task.segments.iterator(); iterator
					.hasNext();) {
				DownloadSegment segment = (DownloadSegment) iterator.next();
				// 累计文件大小
				task.info
						.setFileSize(task.info.getFileSize()
								+ segment.getEnd() - segment.getStart() + 1);
				complete += segment.getComplete();

				// 状态不小于2的片段改为状态3并保存
				if (segment.getStatus() >= 2) {
					segment.setStatus(3);
					task.database.updateSegment(segment);
				}
			}

			task.info.setComplete(complete);
			task.info.setStatus(3);
		}
		return true;
	}

	/**
	 * ui线程处理准备结果，包括：失败处理和成功处理 1.如果准备失败的处理 2.如果准备成功，开启下载线程
	 */
	@Override
	protected final void onPostExecute(Object obj) {
		if ((Boolean) obj) {
			// A non-positive size stops here without starting workers. For example, the server may
			// report a content length of -1 when it is unknown.
			if (task.info.getFileSize() <= 0) {
				task.info.setStatus(6);
				task.handler.sendEmptyMessage(3);
			} else {
				// finished marks preparation as done, so the next start() calls startSegments
				// directly instead of preparing again.
				task.finished = true;
				task.startSegments();
			}
		} else {
			task.info.setStatus(6);
			task.handler.sendEmptyMessage(6);
		}
	}
}
