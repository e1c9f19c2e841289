/*
 * Starts, pauses or resumes one track's preview when its album image is tapped, finding the player
 * by the track's preview URL.
 */
package com.zendanex.hashtag.adapter;

import android.view.View;

import com.zendanex.hashtag.data.SpotifyData;
import com.zendanex.hashtag.player.AudioPlayer;

final class SpotifyPlayClickListener implements View.OnClickListener {
    final SpotifyAdapter adapter;
    final SpotifyData data;
    final SpotifyViewHolder viewHolder;
    final int position;


    SpotifyPlayClickListener(SpotifyAdapter adapter, SpotifyData data, SpotifyViewHolder
            viewHolder, int position) {
        this.adapter = adapter;
        this.data = data;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AudioPlayer player = AudioPlayer.getPlayer(data.previewUrl);
        if (player == null) {
            // Releases existing players before creating a new one for this track.
            AudioPlayer.releaseAll();
            try {
                player = new AudioPlayer(viewHolder.progressBar, data.previewUrl, position + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (player != null) {
                // prepare runs on a new thread, and the playing icon is shown without waiting for
                // preparation.
                new Thread(new PlayRunnable(this, player)).start();
                player.showPlayingIcon();
            }
        } else {
            if (player.isPlaying()) {
                if (player.mediaPlayer != null) {
                    player.mediaPlayer.pause();
                }
                player.showPausedIcon();
            } else {
                player.play();
            }
        }
    }

}
