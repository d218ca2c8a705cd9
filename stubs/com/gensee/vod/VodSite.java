// Stand-in for the Gensee SDK's VodSite: finds the recording (vod) of a room for a VODPlayer. There is
// no site server here: a room's vod id is derived from its domain and classroom number. Listener calls
// arrive on the main thread.
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.InitParam;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class VodSite {
    /** onVodErr code "编号不存在或视频不存在" (TestVideoAty.showtitleDialog(-4, code)). */
    private static final int ERR_NO_VOD = 15;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnVodListener listener;

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    /** Looks up the recording of the room param names: onVodObject with its id, or onVodErr. */
    public void getVodObject(InitParam param) {
        if (TextUtils.isEmpty(param.getNumber())) {
            main.post(() -> listener.onVodErr(ERR_NO_VOD));
            return;
        }
        String key = param.getDomain() + "/" + param.getNumber();
        String vodId = UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString();
        main.post(() -> listener.onVodObject(vodId));
    }

    /** Asks for one page of the recording's chat. Recordings here hold no chat, so nothing comes back. */
    public void getChatHistory(String vodId, int page) {
    }

    public interface OnVodListener {
        void onVodObject(String vodId);
        void onVodErr(int errCode);
    }
}
