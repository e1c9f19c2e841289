// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the topics this device is subscribed to.
package co.ronash.pushe.topics;

import android.content.Context;
import android.content.SharedPreferences;

public class TopicStore {
    private static final TopicStore instance = new TopicStore();

    public static TopicStore getInstance() {
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("pushe_topics", Context.MODE_PRIVATE);
    }

    public void add(Context context, Topic topic) {
        prefs(context).edit().putBoolean(topic.getName(), true).commit();
    }

    public void remove(Context context, Topic topic) {
        prefs(context).edit().remove(topic.getName()).commit();
    }

    public boolean contains(Context context, String name) {
        return prefs(context).contains(name);
    }
}
