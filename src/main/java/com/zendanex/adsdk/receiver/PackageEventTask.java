/*
 * A Runnable that ADReceiver posts for an added or replaced package; run() passes the stored
 * package name to the static ADReceiver.reportAndRemoveInstalled and discards its result.
 */
package com.zendanex.adsdk.receiver;

final class PackageEventTask implements Runnable {
    private final String packageName;
    final ADReceiver receiver;

    PackageEventTask(ADReceiver receiver, String packageName) {
        this.receiver = receiver;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        ADReceiver.reportAndRemoveInstalled(packageName);
    }
}
