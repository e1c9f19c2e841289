// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the kinds of data the SDK collects.
package co.ronash.pushe.collector;

public enum DataType {
    APP_LIST, DEVICE_INFO, USER_DATA
}
