package com.bralerix.pushmsg;

import com.bralerix.pushmsg.models.PushMsgData;

/**
 * Shows a triggered message after its delay, if it still passes the checks then.
 */
final class DelayedMsgTask implements Runnable {

    private final PushMsgService service;
    private final PushMsgData data;

    DelayedMsgTask(PushMsgService service, PushMsgData data) {
        this.service = service;
        this.data = data;
    }

    @Override
    public void run() {
        // Checked again at run time, because the message may no longer pass after the delay.
        if (PushMsgService.checkBeforeExec(service, data)) {
            service.showNotification(data);
        }
    }
}
