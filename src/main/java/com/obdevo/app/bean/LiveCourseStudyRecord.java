/*
 * Plain data holder for study progress on a live course, with one entry per section. Unlike
 * LiveCourseBean, it does not implement Serializable.
 */
package com.obdevo.app.bean;

import java.util.List;

import lombok.Data;

@Data
public class LiveCourseStudyRecord {

    /**
     * Boxed Float fields stay null when unset, while int fields default to zero.
     */
    private Float livePercent;
    private int liveTimes;
    private int sectionCount;
    private Float sectionHours;
    private List<SectionListBean> sectionList;
    private Float studyHours;
    private Float studyPercent;

    @Data
    public static class SectionListBean {

        private boolean live;
        private Float percent;
        private int sectionId;
        private int sectionLen;
        private String sectionName;
        private int studyLen;
    }
}
