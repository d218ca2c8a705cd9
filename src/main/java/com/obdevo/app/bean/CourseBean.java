/*
 * Serializable Lombok data holder for one course: date range, counts, price, status, display text,
 * and a flag with an id string each for courseware, live courses and test libraries. @Data
 * generates accessors, equals, hashCode and toString, so the class has no behaviour of its own.
 */
package com.obdevo.app.bean;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class CourseBean implements Serializable {
    private Date beginDate;
    private int courseCount;
    private String courseName;
    private String courseType;
    private String coursewareIds;
    private Date endDate;
    /**
     * Lombok names the getters of these primitive booleans isHasCourseWare and so on, not
     * getHasCourseWare.
     */
    private boolean hasCourseWare;
    private boolean hasLiveCourse;
    private boolean hasTestLibrary;
    private String icon;
    private int id;
    private String introduceUrl;
    private String livecourseIds;
    private String majorName;
    private String oneWord;
    private int orderNum;
    private String pictureUrl;
    private int price;
    private int status;
    private int studyMonth;
    private String testlibraryIds;
}
