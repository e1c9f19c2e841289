package com.zendanex.hashtag.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.zendanex.hashtag.views.CircleProgressBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays one track preview from its URL and shows its progress on a CircleProgressBar (shown while
 * playing, hidden when paused). Players are kept by URL so a recycled row finds its player again.
 */
public final class AudioPlayer {
    /**
     * Players are keyed by preview URL, and a later player for the same URL takes over the entry.
     * The map is guarded by its own lock because prepare() runs off the UI thread.
     */
    private static final Map<String, AudioPlayer> PLAYERS = new HashMap<String, AudioPlayer>();
    /**
     * Milliseconds between progress updates.
     */
    private static final long PROGRESS_INTERVAL = 200;

    public MediaPlayer mediaPlayer;
    private final String url;
    private final int index;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CircleProgressBar progressBar;
    /**
     * Volatile because release() and prepare() run on different threads.
     */
    private volatile boolean released;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (released || mediaPlayer == null) {
                return;
            }
            int duration = mediaPlayer.getDuration();
            if (progressBar != null && duration > 0) {
                // The position is widened to long before multiplying so position × max cannot
                // overflow int. For example, 15000 ms × 100 / 30000 ms = 50.
                progressBar.setProgress((int) ((long) mediaPlayer.getCurrentPosition() * progressBar.getMax() / duration));
            }
            // The task reschedules itself only while playing, so it stops on its own after a pause
            // or completion.
            if (mediaPlayer.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * The player registers under its URL at once, so getPlayer finds it before prepare() ends.
     */
    public AudioPlayer(CircleProgressBar progressBar, String url, int index) throws Exception {
        if (url == null) {
            throw new IllegalArgumentException("no preview url");
        }
        this.progressBar = progressBar;
        this.url = url;
        this.index = index;
        synchronized (PLAYERS) {
            PLAYERS.put(url, this);
        }
    }

    public static AudioPlayer getPlayer(String url) {
        synchronized (PLAYERS) {
            return PLAYERS.get(url);
        }
    }

    /** Stops and forgets every player. */
    public static void releaseAll() {
        AudioPlayer[] players;
        synchronized (PLAYERS) {
            // The list is copied and cleared under the lock, then each player is released outside
            // it.
            players = PLAYERS.values().toArray(new AudioPlayer[0]);
            PLAYERS.clear();
        }
        for (AudioPlayer player : players) {
            player.release();
        }
    }

    /** Loads the preview and starts it; runs off the UI thread. */
    public void prepare() {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(url);
            player.prepare();
        } catch (Exception e) {
            Log.e("hashtag", "AudioPlayer::prepare() track " + index + " failed: " + e);
            player.release();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showPausedIcon();
                }
            });
            synchronized (PLAYERS) {
                PLAYERS.remove(url);
            }
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showPausedIcon();
            }
        });
        // release() may have run while prepare() blocked. In that case the new MediaPlayer is
        // dropped, not kept.
        if (released) {
            player.release();
            return;
        }
        mediaPlayer = player;
        // start() and the progress updates run on the main looper's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                play();
            }
        });
    }

    public void play() {
        if (mediaPlayer == null || released) {
            return;
        }
        mediaPlayer.start();
        showPlayingIcon();
        handler.post(progressTask);
    }

    public boolean isPlaying() {
        // Until prepare() has set a MediaPlayer, an unreleased player counts as playing.
        return mediaPlayer == null ? !released : mediaPlayer.isPlaying();
    }

    public void showPlayingIcon() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void showPausedIcon() {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void setProgressBar(CircleProgressBar progressBar) {
        this.progressBar = progressBar;
        // This restarts the progress updates so the new bar shows the current position at once.
        handler.post(progressTask);
    }

    private void release() {
        released = true;
        handler.removeCallbacks(progressTask);
        showPausedIcon();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
