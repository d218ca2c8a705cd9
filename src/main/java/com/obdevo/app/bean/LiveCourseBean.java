/*
 * Plain data holder for a live course and its sections. Lombok's @Data generates the accessors,
 * equals, hashCode and toString. Both the outer and nested classes implement Serializable, so a
 * course can be serialized together with its section list.
 */
package com.obdevo.app.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class LiveCourseBean implements Serializable {

    private int courseCount;
    private int id;
    private String introduce;
    private String introduceUrl;
    private String liveCourseName;
    private String liveDescription;
    private int liveStatus;
    /**
     * No default list is assigned, so this stays null until it is set.
     */
    private List<LivecourseSectionListBean> livecourseSectionList;
    private String oneWord;
    private int orderNum;
    private String pictureUrl;
    private int status;

    @Data
    public static class LivecourseSectionListBean implements Serializable{

        private String classroomId;
        private String classroomPassword;
        private int id;
        private int liveCourseId;
        private String liveDescription;
        private String liveSectionName;
        private String liveSectionUrl;
        private int liveStatus;
        private int minutes;
        private int orderNum;
        private String startTime;
        private String videoPassword;
        private String webPassword;
    }
}
