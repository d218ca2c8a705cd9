package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for LitePal 1.x's DataSupport (org.litepal.crud), which is not served here, over
 * Android's SQLite. A subclass maps to the table named as its simple name in lower case, with an
 * auto id and one column per declared non-static field (the field name in lower case); the table
 * is created on first use. Conditions are a where clause with ? followed by its arguments.
 * Field types: int, long (and their boxes) and String.
 */
public class DataSupport {

    /** Inserts this object as a new row; true when it was inserted. */
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                Object value = f.get(this);
                values.put(f.getName().toLowerCase(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return database(getClass()).insert(tableName(getClass()), null, values) != -1;
    }

    /**
     * Writes the fields that were set (those differing from a new object's) to every row matching
     * the conditions; returns the number of rows changed.
     */
    public int updateAll(String... conditions) {
        ContentValues values = new ContentValues();
        try {
            Object defaults = getClass().newInstance();
            for (Field f : columns(getClass())) {
                Object value = f.get(this);
                if (value != null && !value.equals(f.get(defaults))) {
                    values.put(f.getName().toLowerCase(), value.toString());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        if (values.size() == 0) return 0;
        return database(getClass()).update(tableName(getClass()), values, conditions[0],
                Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field f : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** The database, with modelClass's table created if it is not there yet. */
    static SQLiteDatabase database(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(tableName(modelClass))
                .append(" (id integer primary key autoincrement");
        for (Field f : columns(modelClass)) {
            Class<?> type = f.getType();
            boolean integer = type == int.class || type == Integer.class || type == long.class || type == Long.class;
            sql.append(", ").append(f.getName().toLowerCase()).append(integer ? " integer" : " text");
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL(sql.append(")").toString());
        return db;
    }
}
