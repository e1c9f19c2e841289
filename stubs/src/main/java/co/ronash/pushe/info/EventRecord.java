// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): one app event: a package and when it was installed.
package co.ronash.pushe.info;

public class EventRecord {
    private final String packageName;
    private final long time;

    public EventRecord(String packageName, long time) {
        this.packageName = packageName;
        this.time = time;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTime() {
        return time;
    }
}
