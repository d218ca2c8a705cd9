/*
 * A live course entry, Serializable so it can be put in an Intent extra or Bundle.
 */
package com.obdevo.app.ui.bean;

import java.io.Serializable;

import lombok.Data;

public class LiveDirectResult {
    @Data
    public static class LiveCourseListBean implements Serializable {
        private int chargeType;
        private int examTypeId;
        private String pictureUrl;
        private double price;
        private String liveCourseName;
    }
}
