package com.obdevo.app.ui.bean;

/** Exam information; only its project type is referenced (StudyContract.getExamInfoOK). */
public class ExamInfoResult {
    public static class ProjectBean {
    }
}
