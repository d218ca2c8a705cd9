/*
 * Runs MySqlite's insert, query and update calls on a Questions database opened through
 * Myopensqlite at APP.dataBaseVersionCode. The rows are for user 1001 and test 7 and differ only
 * in question id and error flag.
 */
package com.obdevo.app.sqilte;

import android.database.sqlite.SQLiteDatabase;

import com.obdevo.app.APP;
import com.obdevo.app.model.QuestionBankModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MySqliteTest {

    /**
     * Builds a row whose chosen answer A differs from the right answer B; isError is the value
     * that getAllQuestion and getQuestion filter on.
     */
    private static QuestionBankModel question(String questionId, String isError) {
        QuestionBankModel q = new QuestionBankModel();
        q.setUserId("1001");
        q.setTestId("7");
        q.setQuestionId(questionId);
        q.setCheckABCD("A");
        q.setRightAnswer("B");
        q.setIsError(isError);
        return q;
    }

    @Test
    public void wrongQuestionsAreStoredFoundAndCorrected() {
        SQLiteDatabase db = new Myopensqlite(RuntimeEnvironment.getApplication(), "Questions", null, APP.dataBaseVersionCode).getWritableDatabase();
        MySqlite.insertIntoQuestion(db, question("11", "1"));
        MySqlite.insertIntoQuestion(db, question("12", "1"));
        assertEquals(2, MySqlite.getAllQuestion(db, "1001", "1", "7").size());
        assertEquals("B", MySqlite.getQuestion(db, "1001", "1", null, "12").getRightAnswer());

        // Setting the flag to -1 moves question 12 out of the set under 1: it is no longer found
        // there and becomes the one row listed under -1.
        MySqlite.updateQuestion(db, question("12", "-1"));
        assertNull(MySqlite.getQuestion(db, "1001", "1", null, "12"));
        assertEquals("11", MySqlite.getAllQuestion(db, "1001", "1", "7").get(0).getQuestionId());
        assertEquals(1, MySqlite.getAllQuestion(db, "1001", "-1", "7").size());
        assertEquals(0, MySqlite.getAllQuestion(db, "1002", "1", "7").size());
    }
}
