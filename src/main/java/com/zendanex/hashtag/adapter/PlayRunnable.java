/*
 * Runs AudioPlayer.prepare on the background thread that SpotifyPlayClickListener starts, keeping
 * that preparation off the thread handling the tap.
 */
package com.zendanex.hashtag.adapter;

import com.zendanex.hashtag.player.AudioPlayer;

final class PlayRunnable implements Runnable {
    final SpotifyPlayClickListener clickListener;
    final AudioPlayer player;

    PlayRunnable(SpotifyPlayClickListener clickListener, AudioPlayer player) {
        this.clickListener = clickListener;
        this.player = player;
    }

    @Override
    public final void run() {
        player.prepare();
    }
}
