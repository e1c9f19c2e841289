/*
 * Handler callback that makes its manager show due saved notifications again.
 */
package com.bralerix.push;

final class PushManagerTask implements Runnable {

  final PushManager manager;

  PushManagerTask(PushManager m) {
    manager = m;
  }

  @Override
  public final void run() {
    manager.showSavedNotifications();
  }
}
