// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the app events read from the package manager (installed packages with their install time), and the
// store this app was installed from.
package co.ronash.pushe.info;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class EventRepository {
    private final Context context;

    public EventRepository(Context context) {
        this.context = context;
    }

    public List<EventRecord> getEvents() {
        List<EventRecord> events = new ArrayList<EventRecord>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            events.add(new EventRecord(info.packageName, info.firstInstallTime));
        }
        return events;
    }

    public String getInstallerPackage() {
        try {
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
