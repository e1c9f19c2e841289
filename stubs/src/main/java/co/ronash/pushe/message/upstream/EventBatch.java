// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): one upstream batch of app events ("events": [{package, time}]).
package co.ronash.pushe.message.upstream;

import android.content.Context;

import java.util.List;

import co.ronash.pushe.info.EventRecord;
import co.ronash.pushe.notification.IntentExtras;
import co.ronash.pushe.notification.JsonList;

public class EventBatch extends UpstreamMessage {

    public static class EventBatchBuilder {
        public EventBatch build(Context context, List<EventRecord> records) {
            EventBatch batch = new EventBatch();
            JsonList events = new JsonList();
            for (EventRecord record : records) {
                IntentExtras event = new IntentExtras();
                event.set("package", record.getPackageName());
                event.set("time", record.getTime());
                events.append(event);
            }
            batch.extras.set("events", events);
            return batch;
        }
    }
}
