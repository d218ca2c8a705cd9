/*
 * Lombok data holder for one student's progress on a sub-course; its boxed fields may be null.
 */
package com.obdevo.app.bean;

import lombok.Data;

@Data
public class CourseStudyRecord {
    private Double percent;
    private Long studentId;
    private int studyLen;
    private Long subCourseId;
    private String subCourseName;
    private int totalLen;
    private int type;
}
