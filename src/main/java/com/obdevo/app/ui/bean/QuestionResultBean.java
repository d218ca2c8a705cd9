package com.obdevo.app.ui.bean;

import com.obdevo.app.bean.MyAnswerBean;

import lombok.Getter;
import lombok.Setter;

/** Questions asked, in the older {body: {...}} envelope. */
public class QuestionResultBean {
    public static class BodyBean {
        /** A MyAnswerBean, as RequestionAct reads it, plus the formatted time. */
        @Getter
        @Setter
        public static class MyAnswerListBean extends MyAnswerBean {
            private String msgTime1;
        }
    }
}
