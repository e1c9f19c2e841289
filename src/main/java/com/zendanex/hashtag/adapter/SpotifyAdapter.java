/*
 * Binds Spotify track rows and keeps their play progress in step with the audio players. Binding
 * fills name, artist and album art and attaches two listeners: the send text forwards the track,
 * and the album image starts or toggles its preview player. Players outlive rows, so the attach
 * and detach callbacks connect or disconnect the row's progress bar from any player already
 * registered for the row's preview URL.
 */
package com.zendanex.hashtag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.b.a.b.f_2;
import com.zendanex.hashtag.LayoutIds;
import com.zendanex.hashtag.data.SpotifyData;
import com.zendanex.hashtag.player.AudioPlayer;
import com.zendanex.hashtag.views.CircleProgressBar;

public final class SpotifyAdapter extends BaseHashtagAdapter<SpotifyData> {

    public SpotifyAdapter(Context context) {
        super(context);
    }

    @Override
    protected final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new SpotifyViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(LayoutIds.spotifyItem, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof SpotifyViewHolder) {
            SpotifyViewHolder viewHolder = (SpotifyViewHolder) holder;
            SpotifyData item = items.get(position);
            viewHolder.nameText.setText(item.name);
            viewHolder.artistText.setText(item.artistName);
            f_2.a().a(item.albumImageUrl, viewHolder.albumImage, displayOptions);
            viewHolder.sendText.setOnClickListener(new SpotifyClickListener(this, position, item));
            viewHolder.albumImage.setOnClickListener(new SpotifyPlayClickListener(this, item,
                    viewHolder, position));
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Skips holders whose adapter position is NO_POSITION before indexing into items.
        if (items != null && items.size() >= holder.getAdapterPosition() && holder
                .getAdapterPosition() != RecyclerView.NO_POSITION) {
            SpotifyData item = items.get(holder.getAdapterPosition());
            // Loading rows hold a null entry and so have no player.
            if (item != null) {
                // Players are looked up by previewUrl, the same key SpotifyPlayClickListener uses to
                // create them.
                AudioPlayer player = AudioPlayer.getPlayer(item.previewUrl);
                if (player != null) {
                    SpotifyViewHolder viewHolder = (SpotifyViewHolder) holder;
                    player.setProgressBar(viewHolder.progressBar);
                    // The icon follows the player's state, so a row scrolled back into view shows
                    // playing or paused to match.
                    if (player.isPlaying()) {
                        player.showPlayingIcon();
                    } else {
                        player.showPausedIcon();
                    }
                }
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (items != null && items.size() >= holder.getAdapterPosition() && holder
                .getAdapterPosition() != RecyclerView.NO_POSITION) {
            SpotifyData item = items.get(holder.getAdapterPosition());
            if (item != null) {
                AudioPlayer player = AudioPlayer.getPlayer(item.previewUrl);
                if (player != null) {
                    // Unhooks the player from this holder's bar, which may next be bound to
                    // another track, and zeroes the bar.
                    player.setProgressBar((CircleProgressBar) null);
                    ((SpotifyViewHolder) holder).progressBar.setProgress(0);
                }
            }
        }
    }
}
