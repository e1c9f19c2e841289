package co.ronash.pushe.handlers;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import co.ronash.pushe.handlers.MessageHandler;
import co.ronash.pushe.handlers.RegistrationListener;
import co.ronash.pushe.info.EventRecord;
import co.ronash.pushe.info.EventRepository;
import co.ronash.pushe.message.RegistrationResult;
import co.ronash.pushe.message.downstream.Message2;
import co.ronash.pushe.message.upstream.EventBatch;
import co.ronash.pushe.sender.MessageSender;

/**
 * Uploads stored events oldest first, in batches of at most 18 records.
 */
public class EventUploadHandler implements MessageHandler, RegistrationListener {

    private Context context;

    public EventUploadHandler(Context context) {
        this.context = context;
    }

    private List<EventBatch> partitionEvents(List<EventRecord> events, int max) {
        List<EventBatch> serializedEvents = new ArrayList<>();
        EventBatch.EventBatchBuilder b = new EventBatch.EventBatchBuilder();
        // Ceiling division, e.g. 40 events with max 18 give 3 batches of 18, 18 and 4. An empty
        // list gives no batches; max must be positive.
        int batchCount = events.size() / max;
        if (events.size() % max != 0)
            batchCount += 1;
        for (int i = 0; i < batchCount; i++) {
            List<EventRecord> batchEvents;
            if (i == batchCount - 1) {
                // subList returns views of the sorted list, so it must not change while the
                // batches are built.
                batchEvents = events.subList(i * max, events.size());
            } else {
                batchEvents = events.subList(i * max, (i + 1) * max);
            }
            serializedEvents.add(b.build(context, batchEvents));
        }
        return serializedEvents;
    }

    private void sortByTime(List<EventRecord> records) {
        Collections.sort(records, new Comparator<EventRecord>() {
            @Override
            public int compare(EventRecord o1, EventRecord o2) {
                // Compares explicitly instead of subtracting, so large time differences cannot
                // overflow int.
                if (o1.getTime() < o2.getTime())
                    return -1;
                else if (o1.getTime() > o2.getTime())
                    return 1;
                else
                    return 0;
            }
        });
    }

    public List<EventRecord> getSortedEvents() {
        EventRepository repo = new EventRepository(context);
        List<EventRecord> records = repo.getEvents();
        sortByTime(records);
        return records;
    }

    @Override
    public void handleMessage(Message2 message) {
        uploadEvents();
    }

    @Override
    public void handleRegistrationResult(RegistrationResult registrationResult) {

    }

    public List<EventBatch> getEventBatches() {
        EventRepository repo = new EventRepository(context);
        List<EventRecord> records = repo.getEvents();
        sortByTime(records);
        // The events are only read here; they stay in the repository after sending.
        return partitionEvents(records, 18);
    }

    public void uploadEvents() {
        List<EventBatch> eventBatches = getEventBatches();
        MessageSender sender = new MessageSender(context);
        for (EventBatch eb : eventBatches) {
            sender.send(eb);
        }
    }
}
