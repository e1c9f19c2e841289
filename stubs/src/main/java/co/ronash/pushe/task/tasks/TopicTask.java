// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): retries the topic changes that failed ("task_action" subscribe/unsubscribe, "topics" joined by ';').
package co.ronash.pushe.task.tasks;

import android.content.Context;

import java.util.List;

import co.ronash.pushe.handlers.TopicHandler;
import co.ronash.pushe.log.Logger;
import co.ronash.pushe.notification.IntentExtras;
import co.ronash.pushe.task.PusheTask;
import co.ronash.pushe.topics.Topic;

public class TopicTask implements PusheTask {
    @Override
    public void perform(Context context, IntentExtras extras) {
        TopicHandler handler = new TopicHandler(context);
        List<Topic> failed = handler.applyTopicChanges(extras.getString("task_action"),
                handler.parseTopics(extras.getString("topics")));
        if (!failed.isEmpty()) {
            Logger.warn("Topic retry failed: " + handler.serializeTopics(failed));
        }
    }
}
