package com.zendanex.adsdk.cache;

import android.content.Context;

import com.zendanex.adsdk.report.EventSender;

final class ErrorSendTask implements Runnable {

  private final Context context;
  private final String data;

  ErrorSendTask(Context context, String data) {
    this.context = context;
    this.data = data;
  }

  @Override
  public void run() {
    try {
      EventSender.send(context, data, "error");
    } catch (Exception ignore) {
    }
  }
}
