package com.torberio.download;

/**
 * Runs once a download's file has its final name, before the callbacks hear of it.
 */
public interface DownloadListener extends Runnable {
}
