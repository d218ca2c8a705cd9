/*
 * Serializable Lombok data holder whose eight fields repeat a subset of MyAnswerBean's, without
 * its agent, student, course and flag fields.
 */
package com.obdevo.app.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyAnswerSubBean implements Serializable {
    private int answerId;
    private int id;
    private String msg;
    private String msgTime;
    private int replayType;
    private String replayUserName;
    private String username;
    private String imgUrl;
}
