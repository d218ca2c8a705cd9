package com.obdevo.app.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class MyAnswerBean implements Serializable {
    private int agentId;
    private int id;//消息ID
    private String msg;
    private String msgTime;
    private int newReplayFlag;  //是否有最新回复标记
    private int replayFlag;  //是否已回复标记
    private int studentId;  //学生ID
    private String studentName; //学生姓名
    private int answerId; //答题的Id
    private String imgUrl; //图片网址
    private int replayType; //回复类型
    private String replayUserName;//回复人名称
    private String username; //用户名
    private int courseId; //课程Id
    private String courseName;  //课程名称
}
