package com.squareup.loader;

import android.os.Message;

final class UnknownMessageTask implements Runnable {
    final Message message;
    final Dispatcher dispatcher;

    UnknownMessageTask(Dispatcher dispatcher, Message message) {
        this.dispatcher = dispatcher;
        this.message = message;
    }

    @Override
    public final void run() {
        throw new AssertionError("Unknown handler message received: " + message.what);
    }
}
