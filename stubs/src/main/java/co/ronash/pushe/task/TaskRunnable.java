// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): work run off the calling thread.
package co.ronash.pushe.task;

import android.content.Context;

public interface TaskRunnable {
    void run(Context context);
}
