// Stand-in for the Gensee SDK's VODPlayer: plays a recording by its vod id. There is no decoder here:
// a recording lasts DURATION ms and the position advances with a one-second timer. Listener calls
// arrive on the main thread.
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;

import java.util.ArrayList;
import java.util.List;

public class VODPlayer {
    /** Length of every recording, in ms (the unit of onInit, onPosition and seekTo). */
    private static final int DURATION = 30 * 60 * 1000;
    private static final int TICK = 1000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnVodPlayListener listener;
    private int position;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position = Math.min(position + TICK, DURATION);
            listener.onPosition(position);
            if (position < DURATION)
                main.postDelayed(this, TICK);
            else
                stop();
        }
    };

    /** Starts vodId from the beginning: onInit with the duration, then onPosition every second. */
    public void play(String vodId, OnVodPlayListener listener, String param, boolean option) {
        this.listener = listener;
        position = 0;
        main.removeCallbacks(tick);
        main.post(() -> listener.onInit(0, true, DURATION, new ArrayList<>()));
        main.postDelayed(tick, TICK);
    }

    /** Moves to position ms; onSeek reports where playback now is. */
    public void seekTo(int position) {
        this.position = Math.max(0, Math.min(position, DURATION));
        int now = this.position;
        main.post(() -> listener.onSeek(now));
    }

    public void pause() {
        main.removeCallbacks(tick);
        main.post(() -> listener.onPlayPause());
    }

    public void resume() {
        main.removeCallbacks(tick);
        main.postDelayed(tick, TICK);
        main.post(() -> listener.onPlayResume());
    }

    public void stop() {
        main.removeCallbacks(tick);
        main.post(() -> listener.onPlayStop());
    }

    /** Stops the timer and drops every answer not yet delivered. */
    public void release() {
        main.removeCallbacksAndMessages(null);
        listener = null;
    }

    /** What the player reports while it plays a recording. */
    public interface OnVodPlayListener {
        /** result 0 is success; duration is in ms. */
        void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docs);
        void onPlayStop();
        void onPlayPause();
        void onPlayResume();
        void onVideoStart();
        void onVideoEnd();
        void onAudioLevel(int level);
        void onChat(List<ChatMsg> msgs);
        void onChatCensor(String type, String id);
        void onBroadCastMsg(List<BroadCastMsg> msgs);
        void onDocInfo(List<DocInfo> docs);
        void onVideoSize(int i, int i1, int i2);
        void onPosition(int position);
        void onPageSize(int i, int i1, int i2);
        void onFirstFrameNfy();
        void onLayoutSet(int i, int i1);
        void onError(int errCode);
        void onSeek(int position);
        void onRecordInfo(long l, long l1, long l2);
        void onCaching(boolean isCaching);
    }
}
