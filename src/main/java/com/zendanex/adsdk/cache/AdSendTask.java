package com.zendanex.adsdk.cache;

import android.content.Context;

import com.zendanex.adsdk.report.EventSender;

final class AdSendTask implements Runnable {

  private final Context context;
  private final String data;

  AdSendTask(Context context, String data) {
    this.context = context;
    this.data = data;
  }

  @Override
  public void run() {
    try {
      EventSender.send(context, data, "ad");
    } catch (Exception e) {
      AdTracker.reportError(context, AdCacheStore.stackTraceOf(e));
    }
  }
}
