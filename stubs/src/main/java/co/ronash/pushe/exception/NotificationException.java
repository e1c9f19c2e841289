// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): a notification that could not be built (an image failed to download).
package co.ronash.pushe.exception;

public class NotificationException extends Exception {
    public NotificationException(String message) {
        super(message);
    }
}
