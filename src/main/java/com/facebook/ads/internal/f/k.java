/*
 * A video player view made of a VideoView with a MediaController, plus two polling tasks that run
 * every 250 ms on Handlers created by the constructing thread. m keeps the furthest playback
 * position in e, and l sends one request to the play report URL b once playback passes three
 * seconds. When the view leaves the window, the furthest position in whole seconds is sent once to
 * the time report URL c. Set the report URLs before playback starts, because l reads b when it
 * fires.
 */
package com.facebook.ads.internal.f;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.facebook.ads.internal.e.t;

import java.util.HashMap;

public final class k extends LinearLayout {
    /**
     * e holds the furthest position seen, in milliseconds, and m writes it.
     */
    int e;
    Handler g;
    Handler f;
    /**
     * d is set once the time report has been sent, so the report is sent at most once.
     */
    private boolean d;
    private String b;
    private String c;
    VideoView a;

    public k(Context context) {
        super(context);
        MediaController mc = new MediaController(getContext());
        a = new VideoView(getContext());
        mc.setAnchorView(this);
        a.setMediaController(mc);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        a.setLayoutParams(layoutParams);
        addView(a);

        // Both tasks start at construction, before any video is set, and each one reposts itself
        // while its referent is non-null.
        this.g = new Handler();
        Runnable positionTracker = new m(this);
        g.postDelayed(positionTracker, 250);

        this.f = new Handler();
        Runnable playReporter = new l(this);
        this.f.postDelayed(playReporter, 250);
    }

    public final void a() {
        a.start();
    }

    public final void a(String videoUrl) {
        // A null URL leaves the current video unchanged.
        if (videoUrl != null) {
            Uri videoUri = Uri.parse(videoUrl);
            if (videoUri != null) {
                a.setVideoURI(videoUri);
            }
        }
    }

    public final String b() {
        return b;
    }

    public final void b(String playReportUrl) {
        this.b = playReportUrl;
    }

    public final void c() {
        if (a != null) {
            a.stopPlayback();
        }
    }

    public final void c(String timeReportUrl) {
        this.c = timeReportUrl;
    }

    // Reports the furthest playback position once, when the view goes away.
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!d && c != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            // Milliseconds are truncated to whole seconds, so 7999 ms reports 7.
            hashMap.put("time", Integer.toString(e / 1000));
            hashMap.put("inline", "0");
            t timeReportTask = new t(hashMap);
            timeReportTask.execute(new String[]{c});
            d = true;
            e = 0;
        }
    }
}
