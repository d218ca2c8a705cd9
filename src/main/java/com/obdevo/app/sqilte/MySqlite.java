package com.obdevo.app.sqilte;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdevo.app.model.QuestionBankModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The wrong-question store: QuestionBankModel rows in Myopensqlite's table. In the lookups a null
 * argument is no condition.
 */
public class MySqlite {
    private static final String[] KEYS = {"userId", "isError", "testId", "questionId"};

    /** The user's rows with that isError and testId; empty when there are none. */
    public static List<QuestionBankModel> getAllQuestion(SQLiteDatabase db, String userId, String isError, String testId) {
        return query(db, userId, isError, testId, null);
    }

    /** The user's row of that question (with that isError and testId), or null when there is none. */
    public static QuestionBankModel getQuestion(SQLiteDatabase db, String userId, String isError, String testId, String questionId) {
        List<QuestionBankModel> list = query(db, userId, isError, testId, questionId);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Adds the row, replacing an earlier row of the same user and question. */
    public static void insertIntoQuestion(SQLiteDatabase db, QuestionBankModel question) {
        db.insertWithOnConflict(Myopensqlite.TABLE, null, values(question), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Writes the fields that are set to the row of the question's user and question. */
    public static void updateQuestion(SQLiteDatabase db, QuestionBankModel question) {
        // A new model (a right answer to a question never stored) names no row.
        if (question.getUserId() == null || question.getQuestionId() == null) return;
        db.update(Myopensqlite.TABLE, values(question), "userId = ? and questionId = ?",
                new String[]{question.getUserId(), question.getQuestionId()});
    }

    private static List<QuestionBankModel> query(SQLiteDatabase db, String... keyValues) {
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        for (int i = 0; i < KEYS.length; i++) {
            if (keyValues[i] == null) continue;
            where.append(where.length() == 0 ? "" : " and ").append(KEYS[i]).append(" = ?");
            args.add(keyValues[i]);
        }
        List<QuestionBankModel> list = new ArrayList<>();
        Cursor cursor = db.query(Myopensqlite.TABLE, null, where.toString(), args.toArray(new String[0]), null, null, "id");
        while (cursor.moveToNext()) {
            QuestionBankModel question = new QuestionBankModel();
            question.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
            question.setTestId(cursor.getString(cursor.getColumnIndexOrThrow("testId")));
            question.setQuestionId(cursor.getString(cursor.getColumnIndexOrThrow("questionId")));
            question.setCheckABCD(cursor.getString(cursor.getColumnIndexOrThrow("checkABCD")));
            question.setRightAnswer(cursor.getString(cursor.getColumnIndexOrThrow("rightAnswer")));
            question.setIsError(cursor.getString(cursor.getColumnIndexOrThrow("isError")));
            question.setRemark(cursor.getString(cursor.getColumnIndexOrThrow("remark")));
            list.add(question);
        }
        cursor.close();
        return list;
    }

    /** The fields that are not null. */
    private static ContentValues values(QuestionBankModel q) {
        ContentValues values = new ContentValues();
        String[] columns = {"userId", "testId", "questionId", "checkABCD", "rightAnswer", "isError", "remark"};
        String[] fields = {q.getUserId(), q.getTestId(), q.getQuestionId(), q.getCheckABCD(), q.getRightAnswer(), q.getIsError(), q.getRemark()};
        for (int i = 0; i < columns.length; i++) {
            if (fields[i] != null) values.put(columns[i], fields[i]);
        }
        return values;
    }
}
