package com.obdevo.app.ui.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

/** One line of the live-class chat. */
@Data
@AllArgsConstructor
public class VideoMessageBean {
    private long id; // chat id, or the sender's user id for one's own messages
    private String name;
    private String chatText;
    private String richText;
    private String messageID;
}
