package co.ronash.pushe.handlers;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import co.ronash.pushe.handlers.MessageHandler;
import co.ronash.pushe.log.LogData;
import co.ronash.pushe.log.Logger;
import co.ronash.pushe.message.downstream.Message2;
import co.ronash.pushe.message.downstream.TopicMessage;
import co.ronash.pushe.task.TaskDispatcher;
import co.ronash.pushe.task.tasks.TopicTask;
import co.ronash.pushe.topics.Topic;
import co.ronash.pushe.topics.TopicManager;
import co.ronash.pushe.topics.TopicStore;
import co.ronash.pushe.notification.IntentExtras;

/**
 * Applies topic subscribe and unsubscribe lists, and queues retries for changes that fail with I/O
 * errors.
 */
public class TopicHandler implements MessageHandler {

    private Context context;

    public TopicHandler(Context context) {
        this.context = context;
    }

    /**
     * Joins names with ';', e.g. [a, b] gives "a;b". Names containing ';' would split apart in
     * parseTopics.
     */
    public String serializeTopics(List<Topic> topics) {
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < topics.size(); i++) {
            if (i != 0) {
                ret.append(';');
            }
            ret.append(topics.get(i).getName());
        }
        return ret.toString();
    }

    public List<Topic> parseTopics(String str) {
        List<Topic> retval = new ArrayList<>();
        // An empty string yields one topic with an empty name, since split returns a single empty
        // element.
        String[] topics = str.split(";");
        for (int i = 0; i < topics.length; i++) {
            retval.add(new Topic(topics[i]));
        }
        return retval;
    }

    /**
     * Applies (un)subscription changes to list of topics.
     *
     * @param changes List of topic changes.
     * @return Failed topic changes (for rescheduling).
     */
    public List<Topic> applyTopicChanges(String operation, List<Topic> changes) {
        TopicManager manager = new TopicManager(context);
        List<Topic> failed = new ArrayList<>();
        for (Topic t : changes) {
            try {
                // An operation other than these two does nothing and reports no failures.
                if (operation.equals("subscribe")) {
                    Logger.info("Subscribing to topic", new LogData("Topic", t.getName()));
                    manager.subscribe(t.getName());
                    // The store is updated only after the remote call succeeds.
                    TopicStore.getInstance().add(context, t);
                } else if (operation.equals("unsubscribe")) {
                    Logger.info("Unsubscribing from topic", new LogData("Topic", t.getName()));
                    manager.unsubscribe(t.getName());
                    TopicStore.getInstance().remove(context, t);
                }
            } catch (IOException e) {
                Logger.warn("Topic subscription/unsubscription failed - " + e.getLocalizedMessage(),
                        new LogData("Topic", t.getName()));
                failed.add(t);
            } catch (IllegalArgumentException e) {
                Logger.warn("Error subscribing/unsubscribing to topic - " + e.getLocalizedMessage(),
                        new LogData("Error", e.getMessage()));
            }
        }
        return failed;
    }

    @Override
    public void handleMessage(Message2 message) {
        TopicMessage topicMessage = (TopicMessage) message;
        // Subscriptions are applied before unsubscriptions, so a topic in both lists ends up
        // unsubscribed.
        List<Topic> failedSubs = applyTopicChanges("subscribe", topicMessage.getSubscribeTopics());
        List<Topic> failedUnsubs = applyTopicChanges("unsubscribe", topicMessage.getUnsubscribeTopics());

        if (failedSubs.size() > 0) {
            Logger.warn("Subscribing topics failed, scheduling task");
            IntentExtras subsTask = new IntentExtras();
            subsTask.set("task_action", String.valueOf("subscribe"));
            subsTask.set("topics", serializeTopics(failedSubs));
            TaskDispatcher.getInstance(context).enqueue(TopicTask.class, subsTask);
        }
        if (failedUnsubs.size() > 0) {
            Logger.warn("Unsubscribing topics failed, scheduling task");
            IntentExtras unsubsTask = new IntentExtras();
            unsubsTask.set("task_action", String.valueOf("unsubscribe"));
            unsubsTask.set("topics", serializeTopics(failedUnsubs));
            TaskDispatcher.getInstance(context).enqueue(TopicTask.class, unsubsTask);
        }
    }
}
