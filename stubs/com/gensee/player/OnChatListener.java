// Stand-in for the Gensee live SDK's OnChatListener: chat events of a live room.
package com.gensee.player;

import com.gensee.entity.ChatMsg;

public interface OnChatListener {
    void onChatWithPublic(ChatMsg msg);
    void onChatWithPerson(ChatMsg msg);
    void onMute(boolean isMute);
    void onRoomMute(boolean isRoomMute);
    void onStuPriChat(boolean enable);
    /** type "msg": the message with that id was withdrawn by a censor. */
    void onChatcensor(String type, String id);
    void onPublish(boolean publishing);
    void onReconnection();
}
