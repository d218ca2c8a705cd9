package org.litepal.crud;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for LitePal 1.x's ClusterQuery (not served here): the result of DataSupport.where.
 */
public class ClusterQuery {
    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The rows of modelClass's table that match the conditions, as new objects. */
    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        Cursor c = DataSupport.database(modelClass).query(DataSupport.tableName(modelClass), null,
                conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length), null, null, null);
        try {
            while (c.moveToNext()) {
                T row = modelClass.newInstance();
                for (Field f : DataSupport.columns(modelClass)) {
                    int i = c.getColumnIndexOrThrow(f.getName().toLowerCase());
                    Class<?> type = f.getType();
                    if (type == int.class || type == Integer.class) f.set(row, c.getInt(i));
                    else if (type == long.class || type == Long.class) f.set(row, c.getLong(i));
                    else f.set(row, c.getString(i));
                }
                list.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return list;
    }
}
