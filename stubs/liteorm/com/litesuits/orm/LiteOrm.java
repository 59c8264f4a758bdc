// Stand-in for LiteOrm (com.litesuits.orm): a single-table reflection ORM over android.database.sqlite. Table: @Table;
// columns: every non-static, non-final field of a simple type, named by @Column or the field name; the @PrimaryKey field
// is the key and is given by the app. save() inserts or replaces by that key.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike the LiteOrm library, which also maps relations between entities and collections, this
 * stub keeps each class in one table of simple-typed columns only.
 */
public class LiteOrm {

    private final SQLiteDatabase database;
    private boolean debugged;

    private LiteOrm(SQLiteDatabase database) {
        this.database = database;
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new LiteOrm(app.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /** Inserts the entity or replaces the row with its key; the row id, or -1 on failure. */
    public long save(Object entity) {
        try {
            createTable(entity.getClass());
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Field> column : columns(entity.getClass()).entrySet()) {
                Object value = column.getValue().get(entity);
                if (value == null) {
                    values.putNull(column.getKey());
                } else if (value instanceof Boolean) {
                    values.put(column.getKey(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(column.getKey(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(column.getKey(), ((Number) value).longValue());
                } else {
                    values.put(column.getKey(), value.toString());
                }
            }
            return database.replaceOrThrow(tableName(entity.getClass()), null, values);
        } catch (Exception e) {
            log(e);
            return -1;
        }
    }

    /** Deletes the rows the builder names (all rows without a WHERE); how many went. */
    public int delete(WhereBuilder where) {
        try {
            createTable(where.getTableClass());
            return database.delete(tableName(where.getTableClass()), where.getWhere(), where.getArgs());
        } catch (Exception e) {
            log(e);
            return -1;
        }
    }

    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        ArrayList<T> list = new ArrayList<T>();
        Class<T> type = qb.getQueryClass();
        try {
            createTable(type);
            Cursor cursor = database.query(tableName(type), null, qb.getWhere(), qb.getArgs(), null, null,
                    qb.getOrderBy(), qb.getLimit());
            try {
                Map<String, Field> columns = columns(type);
                while (cursor.moveToNext()) {
                    Constructor<T> constructor = type.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    T entity = constructor.newInstance();
                    for (Map.Entry<String, Field> column : columns.entrySet()) {
                        int index = cursor.getColumnIndex(column.getKey());
                        if (index >= 0 && !cursor.isNull(index)) {
                            column.getValue().set(entity, read(cursor, index, column.getValue().getType()));
                        }
                    }
                    list.add(entity);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            log(e);
        }
        return list;
    }

    private void log(Exception e) {
        // The library's debug flag also prints the SQL it runs; here it only decides whether
        // caught errors are logged.
        if (debugged) {
            android.util.Log.e("LiteOrm", "database error", e);
        }
    }

    private void createTable(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type)).append(" (");
        boolean first = true;
        for (Map.Entry<String, Field> column : columns(type).entrySet()) {
            Field f = column.getValue();
            Class<?> t = f.getType();
            sql.append(first ? "" : ", ").append(column.getKey()).append(t == String.class ? " TEXT"
                    : t == float.class || t == double.class || t == Float.class || t == Double.class ? " REAL" : " INTEGER");
            if (f.getAnnotation(PrimaryKey.class) != null) {
                sql.append(" PRIMARY KEY");
            }
            if (f.getAnnotation(NotNull.class) != null) {
                sql.append(" NOT NULL");
            }
            first = false;
        }
        database.execSQL(sql.append(')').toString());
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.value() : type.getName().replace('.', '_');
    }

    private static Map<String, Field> columns(Class<?> type) {
        Map<String, Field> columns = new LinkedHashMap<String, Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                Class<?> t = f.getType();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || f.isSynthetic()
                        || !(t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class)) {
                    continue;
                }
                f.setAccessible(true);
                Column column = f.getAnnotation(Column.class);
                columns.put(column != null ? column.value() : f.getName(), f);
            }
        }
        return columns;
    }

    private static Object read(Cursor cursor, int index, Class<?> t) {
        if (t == String.class) {
            return cursor.getString(index);
        } else if (t == boolean.class || t == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (t == int.class || t == Integer.class) {
            return cursor.getInt(index);
        } else if (t == long.class || t == Long.class) {
            return cursor.getLong(index);
        } else if (t == float.class || t == Float.class) {
            return cursor.getFloat(index);
        } else if (t == double.class || t == Double.class) {
            return cursor.getDouble(index);
        } else if (t == short.class || t == Short.class) {
            return cursor.getShort(index);
        }
        return null;
    }
}
