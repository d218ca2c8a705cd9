package com.obdevo.app.ui.bean;

import lombok.Data;

/** An exam list in the older {body: {...}} envelope. */
public class ExamListResult {
    public static class BodyBean {
        @Data
        public static class ExamListBean {
            private int examId;
            private String examName;
            private long startDate; // epoch milliseconds
            private int cnt; // times done; above 0 means done
        }
    }
}
