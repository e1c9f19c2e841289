// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): the upstream user data ("user_data": the collected device and network facts).
package co.ronash.pushe.message.upstream;

import java.util.Map;

import co.ronash.pushe.notification.IntentExtras;

public class DeviceInfo extends UpstreamMessage {

    public static class DeviceInfoBuilder {
        public DeviceInfo build(Map<String, String> collected) {
            DeviceInfo info = new DeviceInfo();
            IntentExtras data = new IntentExtras();
            data.putAll(collected);
            info.extras.set("user_data", data);
            return info;
        }
    }
}
