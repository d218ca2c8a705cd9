package com.obdevo.app.model;

import lombok.Data;

/**
 * A row of the local "Questions" table: a question the user answered wrong. isError is "1" while
 * it is wrong and "-1" once it has been answered right.
 */
@Data
public class QuestionBankModel {
    private String userId;
    private String testId;
    private String questionId;
    private String checkABCD;
    private String rightAnswer;
    private String isError;
    private String remark;
}
