/*
 * Carries question-library study progress: finished and right counts with percentages overall,
 * plus the same figures for each test paper.
 */
package com.obdevo.app.bean;

import java.util.List;

import lombok.Data;

@Data
public class TestlibraryStudyRecord {

    private int finishNum;
    /**
     * Boxed, so it may be null when unset, unlike the int counts, which default to zero.
     */
    private Float finishPercent;
    private int questionCount;
    private int rightNum;
    private Float rightPercent;
    private List<TestpaperListBean> testpaperList;

    @Data
    public static class TestpaperListBean {

        private int finishNum;
        private Float finishPercent;
        private int questionCount;
        private int rightNum;
        private Float rightPercent;
        private int testPaperId;
        private String testPaperName;
    }
}
