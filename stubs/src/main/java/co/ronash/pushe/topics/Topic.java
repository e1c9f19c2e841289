// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): a topic name.
package co.ronash.pushe.topics;

public class Topic {
    private final String name;

    public Topic(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
