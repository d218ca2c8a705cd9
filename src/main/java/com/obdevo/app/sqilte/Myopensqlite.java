package com.obdevo.app.sqilte;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the local question database, with its table Questions (the fields of QuestionBankModel),
 * one row per user and question.
 */
public class Myopensqlite extends SQLiteOpenHelper {
    public static final String TABLE = "Questions";

    public Myopensqlite(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE + " (id integer primary key autoincrement, userId text, testId text,"
                + " questionId text, checkABCD text, rightAnswer text, isError text, remark text,"
                + " unique (userId, questionId))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }
}
