package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for LitePal 1.x's LitePal (org.litepal), which is not served here. It opens the
 * database "litepal.db"; DataSupport creates each table on first use.
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    /** Called once by the Application at start-up. */
    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        }
        return database;
    }
}
