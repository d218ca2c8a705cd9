// Stand-in for the Gensee SDK's BroadCastMsg: a notice the teacher sends to the whole room.
package com.gensee.entity;

public class BroadCastMsg {
    private final String content;

    public BroadCastMsg(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
