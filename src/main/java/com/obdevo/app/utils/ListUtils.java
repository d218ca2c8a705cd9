package com.obdevo.app.utils;

import com.obdevo.app.bean.TestPaperBean;

import java.util.List;

/**
 * Hands the questions of the paper being done from DoQuestionActivity to the directory and
 * report screens.
 */
public class ListUtils {
    public static List<TestPaperBean.QuestionTypeListBean.QuestionBean> questionsList;
}
