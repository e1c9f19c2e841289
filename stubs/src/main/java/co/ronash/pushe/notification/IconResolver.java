// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): maps a server icon name to one of the app's "pc_" drawables (0 when the app has none).
package co.ronash.pushe.notification;

import android.content.Context;

public final class IconResolver {
    private IconResolver() {
    }

    public static int getDrawableId(Context context, String iconName) {
        if (iconName == null || iconName.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier("pc_" + iconName.replaceAll("[- ]", "_"), "drawable",
                context.getPackageName());
    }
}
