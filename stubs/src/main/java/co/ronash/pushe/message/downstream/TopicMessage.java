// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the topics to subscribe and unsubscribe ("subscribe" and "unsubscribe" name lists).
package co.ronash.pushe.message.downstream;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import co.ronash.pushe.topics.Topic;

public class TopicMessage extends Message2 {
    public TopicMessage(JSONObject data) {
        super(MessageType.TOPIC, data);
    }

    private List<Topic> topics(String key) {
        List<Topic> topics = new ArrayList<Topic>();
        JSONArray names = data.optJSONArray(key);
        for (int i = 0; names != null && i < names.length(); i++) {
            topics.add(new Topic(names.optString(i)));
        }
        return topics;
    }

    public List<Topic> getSubscribeTopics() {
        return topics("subscribe");
    }

    public List<Topic> getUnsubscribeTopics() {
        return topics("unsubscribe");
    }
}
