// Stand-in for the Gensee live SDK's Player: joins a live room and sends chat to it. There is no room
// server, video or audio here: a room is "found" when the InitParam has a classroom number and a join
// password, and the joined user is the only one in it. Listener calls arrive on the main thread.
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.AbsTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

public class Player {
    /** onJoin code for a successful join (no dialog in TestVideoAty.showtitleDialog). */
    private static final int JOIN_OK = 6;
    /** onJoin code "无权加入": the room cannot be entered with this InitParam. */
    private static final int JOIN_NO_RIGHT = 17;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnChatListener chatListener;
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private UserInfo self;

    public void setGSVideoView(GSVideoView view) {
        videoView = view;
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        docView = view;
    }

    public void setOnChatListener(OnChatListener listener) {
        chatListener = listener;
    }

    /**
     * Joins the room param names. With a classroom number and a join password: onJoin(JOIN_OK), then
     * onRosterTotal(1), and getSelfInfo returns the user from the param's user id and nick name.
     * Otherwise onJoin(JOIN_NO_RIGHT).
     */
    public void join(Context context, InitParam param, OnPlayListener listener) {
        if (TextUtils.isEmpty(param.getNumber()) || TextUtils.isEmpty(param.getJoinPwd())) {
            main.post(() -> listener.onJoin(JOIN_NO_RIGHT));
            return;
        }
        // Role 0: a plain attendee.
        self = new UserInfo(param.getUserId(), param.getNickName(), 0);
        main.post(() -> {
            listener.onJoin(JOIN_OK);
            listener.onRosterTotal(1);
        });
    }

    /** The joined user, or null when not in a room. */
    public UserInfo getSelfInfo() {
        return self;
    }

    /**
     * Sends msg to everyone in the room. The room does not send it back to its sender (TestVideoAty
     * lists its own message itself), and the sender is the only user here, so no listener is called.
     * ret, if given, hears whether the message went out.
     */
    public void chatToPublic(ChatMsg msg, AbsTaskRet ret) {
        boolean sent = self != null;
        if (ret != null)
            main.post(() -> ret.onTaskRet(sent, msg.getId()));
    }

    /** Masks the room's sensitive words; this room has no word list, so text comes back unchanged. */
    public String textFilter(String text) {
        return text;
    }

    /** Picks the server location to use; ret hears the id that is now in use. */
    public void setIdcId(String idcId, AbsTaskRet ret) {
        main.post(() -> ret.onTaskRet(true, idcId));
    }

    /** Mutes (true) or unmutes the room's audio. There is no audio here. */
    public void audioSet(boolean mute) {
    }

    /** Stops (true) or restarts receiving the room's video. There is no video here. */
    public void videoSet(boolean mute) {
    }

    /** Leaves the room. */
    public void leave() {
        self = null;
    }

    /** Drops the listeners and views and any answer not yet delivered. */
    public void release() {
        main.removeCallbacksAndMessages(null);
        chatListener = null;
        videoView = null;
        docView = null;
    }
}
