// Stand-in for the Gensee SDK's ChatMsg: one chat message with its plain and rich (HTML) text.
package com.gensee.entity;

public class ChatMsg {
    private final String content;
    private final String richText;
    private final String id;
    private String sender;
    private long senderId;
    private int senderRole;

    /** type is the message kind; the app only sends 0 (a plain public message). */
    public ChatMsg(String content, String richText, int type, String id) {
        this.content = content;
        this.richText = richText;
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public String getRichText() {
        return richText;
    }

    /** The message id the sender chose. */
    public String getId() {
        return id;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /** The user id of the sender, as set with setSenderId. */
    public long getChatId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setSenderRole(int senderRole) {
        this.senderRole = senderRole;
    }
}
