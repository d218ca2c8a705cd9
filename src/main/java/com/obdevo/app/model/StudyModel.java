/*
 * Implements the study model contract on the base model, which receives the context and the study
 * view; getNews first requires a logged-in student from the global APP login state.
 */
package com.obdevo.app.model;

import android.content.Context;

import com.garraro.Jbase.BaseModel;
import com.obdevo.app.APP;
import com.obdevo.app.contract.StudyContract;

public class StudyModel extends BaseModel<StudyContract.View> implements StudyContract.Model{

    public StudyModel(Context context, StudyContract.View view) {
        super(context, view);
    }

    @Override
    public void getNews(int size) {
        // Returns at once when APP.loginBean or its student is null.
        if (APP.loginBean==null || APP.loginBean.getStudent()==null)
            return;
    }

    @Override
    public void getExamType() {

    }

    @Override
    public void getExamInfo(int id) {

    }


}
