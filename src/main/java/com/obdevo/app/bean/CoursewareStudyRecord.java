/*
 * Holds a courseware's study progress as a plain data tree: document and video totals at the top,
 * then chapters, each with sections carrying their own progress. Lombok's @Data generates
 * accessors, equals, hashCode and toString, so the classes declare only fields.
 */
package com.obdevo.app.bean;

import java.util.List;

import lombok.Data;

/**
 * 课件学习进度
 */


@Data
public class CoursewareStudyRecord {

    /**
     * chapterList : [{"chapterName":"string","coursewareId":1,"id":1,"orderNum":0,"sectionList":[{"percent":0,"sectionId":0,"sectionLen":0,"sectionName":"string","sectionType":0,"studyLen":0}]}]
     * docAllCount : 0   //课件PPT总数量
     * docStudyCount : 0  //已看完课件PPT数量
     * docStudyPercent : 0  //课件PPT看完比例
     * videoAllHours : 0   //课件视频总时长
     * videoStudyHours : 0  //已看视频总时长
     * videoStudyPercent : 0  //课件视频看完比例
     */

    private List<ChapterListBean> chapterList;
    private int docAllCount;
    private int docStudyCount;
    /**
     * Boxed Float, so unlike the int counts above it stays null when never set instead of
     * defaulting to zero.
     */
    private Float docStudyPercent;
    private Float videoAllHours;
    private Float videoStudyHours;
    private Float videoStudyPercent;


    @Data
    public static class ChapterListBean {
        /**
         * chapterName : string
         * coursewareId : 1
         * id : 1
         * orderNum : 0
         * sectionList : [{"percent":0,"sectionId":0,"sectionLen":0,"sectionName":"string","sectionType":0,"studyLen":0}]
         */

        private String chapterName;
        private int coursewareId;
        private int id;
        private int orderNum;
        /**
         * Nested sections of this chapter; null until set.
         */
        private List<SectionListBean> sectionList;

        @Data
        public static class SectionListBean {
            /**
             * percent : 0
             * sectionId : 0
             * sectionLen : 0
             * sectionName : string
             * sectionType : 0
             * studyLen : 0
             */

            private Float percent;
            /**
             * Primitive int reads 0 when never set, so an unset id cannot be told apart from 0.
             */
            private int sectionId;
            private int sectionLen;
            private String sectionName;
            private int sectionType;
            private int studyLen;
        }
    }
}
