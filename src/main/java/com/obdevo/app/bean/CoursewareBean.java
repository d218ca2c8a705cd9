package com.obdevo.app.bean;

import java.util.List;

import lombok.Data;

/**
 * 课件
 */

@Data
public class CoursewareBean {

    /**
     * courseCount: 0
     * coursewareChapterList: [{chapterName: string, coursewareId: 1, coursewareSectionList: [{chapterId: 0, definition: 1, id: 0, orderNum: 0, sectionName: string, sectionType: 0, sectionUrl: string, timeLength: 0}], description: string, id: 0, orderNum: 0}]
     * coursewareName: string
     * createTime: string
     * id: 0
     * introduce: string
     * oneWord: string
     * orderNum: 0
     * pictureUrl: string
     * status: 0
     */

    private int courseCount;
    /**
     * Null when never set, so check it before iterating.
     */
    private List<CoursewareChapterListBean> coursewareChapterList;//章节列表的数据
    private String coursewareName;   // 名字
    private String createTime;  // 创建时间
    private int id;
    private String introduce;   // 课件介绍
    private String oneWord;     //一句话描述
    private int orderNum;
    private String pictureUrl;  //图片路径
    private int status;         // 课件状态

    /**
     * Static, so chapter objects can be created without an outer CoursewareBean.
     */
    @Data
    public static class CoursewareChapterListBean {
        /**
         * chapterName: string
         * coursewareId: 1
         * coursewareSectionList: [{chapterId: 0, definition: 1, id: 0, orderNum: 0, sectionName: string, sectionType: 0, sectionUrl: string, timeLength: 0}]
         * description: string
         * id: 0
         * orderNum: 0
         */
        private String chapterName; // 章节名
        private int coursewareId;   //课件ID
        private List<CoursewareSectionListBean> coursewareSectionList;  //节列表数据
        private String description; //章节描述
        private int id; // 章节ID
        private int orderNum;

        @Data
        public static class CoursewareSectionListBean {
            /**
             * chapterId: 0
             * definition: 1
             * id: 0
             * orderNum: 0
             * sectionName: string
             * sectionType: 0
             * sectionUrl: string
             * timeLength: 0
             */

            private int chapterId;  //章节ID
            private int definition; // 清晰度
            private int id; // 节ID
            private int orderNum;
            private String sectionName; // 节名
            private int sectionType;    // 节类型
            private String sectionUrl;  // 节文件路径
            private int timeLength; //播放时长
            /**
             * Absent from the sample payload above, so it stays 0 unless it is set.
             */
            private int coursewareId; //课件ID

            private String status = "未下载";
        }
    }
}
