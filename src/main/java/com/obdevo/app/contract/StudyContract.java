/*
 * Pairs a study view with its model: the model fetches courses, exam types and exam info by id,
 * and the view shows course lists, exam project details or a fetch error.
 */
package com.obdevo.app.contract;

import com.garraro.Jbase.BaseView;
import com.obdevo.app.bean.CourseBean;
import com.obdevo.app.ui.bean.ExamInfoResult;

import java.util.List;

public interface StudyContract {
    interface View extends BaseView {
        void showNewsList(List<CourseBean> list);
        void showExamType();
        void getNewsOnError();
        void getExamInfoOK(ExamInfoResult.ProjectBean projectBean);
    }

    interface Model {
        void getNews(int item);
        void getExamType();
        void getExamInfo(int id);
    }
}
