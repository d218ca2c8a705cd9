/*
 * Lombok data holder pairing a list of course types with lastCourseType.
 */
package com.obdevo.app.bean;

import java.util.List;

import lombok.Data;

@Data
public class CourseTypeBean {
    private List<String> courseTypes;
    private String lastCourseType;


}
