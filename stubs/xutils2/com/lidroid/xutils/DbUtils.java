// Stand-in for xUtils 2 (com.lidroid.xutils) DbUtils: a reflection ORM over android.database.sqlite.
// Table: @Table(name) or the class name with '.' as '_'. Id: the field named "id" or "_id" (the class first, then its
// superclasses); an int/long id is AUTOINCREMENT. Columns: every other non-static, non-transient field of a simple type
// (String, numbers, boolean, char, Date, byte[]), named by @Column or the field name; @Foreign fields store the
// `foreign` column of the referenced entity; @Finder fields of an entity or List type are filled on reading. Values are
// bound as parameters. Like xUtils 2, reading a missing table gives null, counting it 0, changing it nothing.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Finder;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

    private static final Map<String, DbUtils> DAOS = new HashMap<String, DbUtils>();
    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();

    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static synchronized DbUtils create(Context context, String dbName) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String path = app.getDatabasePath(dbName).getAbsolutePath();
        DbUtils dao = DAOS.get(path);
        if (dao == null || !dao.database.isOpen()) {
            dao = new DbUtils(app.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            DAOS.put(path, dao);
        }
        return dao;
    }

    // ---------------------------------------------------------------- writing

    public void save(Object entity) throws DbException {
        try {
            createTableIfNotExist(entity.getClass());
            insert(entity, false);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Saves the entity and writes the id SQLite gave it back into its id field. */
    public boolean saveBindingId(Object entity) throws DbException {
        try {
            createTableIfNotExist(entity.getClass());
            return insert(entity, true) != -1;
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        writeAll(entities, false);
    }

    public void saveOrUpdate(Object entity) throws DbException {
        try {
            createTableIfNotExist(entity.getClass());
            saveOrUpdateOne(entity);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        writeAll(entities, true);
    }

    /** Saves (or saves or updates) every entity in one transaction. */
    private void writeAll(List<?> entities, boolean orUpdate) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        database.beginTransaction();
        try {
            createTableIfNotExist(entities.get(0).getClass());
            for (Object entity : entities) {
                if (orUpdate) {
                    saveOrUpdateOne(entity);
                } else {
                    insert(entity, false);
                }
            }
            database.setTransactionSuccessful();
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            database.endTransaction();
        }
    }

    /** Updates the given columns (all when none are named) of the row with the entity's id. */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        TableInfo table = table(entity.getClass());
        if (!tableIsExist(entity.getClass())) {
            return;
        }
        Object id = table.idValue(entity);
        if (id == null) {
            throw new DbException("this entity[" + entity.getClass() + "]'s id value is null");
        }
        update(entity, WhereBuilder.b(table.idColumn, "=", id), updateColumnNames);
    }

    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        if (!tableIsExist(entity.getClass())) {
            return;
        }
        try {
            TableInfo table = table(entity.getClass());
            ContentValues values = table.values(entity, false);
            if (updateColumnNames != null && updateColumnNames.length > 0) {
                ContentValues only = new ContentValues();
                for (String name : updateColumnNames) {
                    if (values.containsKey(name)) {
                        putValue(only, name, values.get(name));
                    }
                }
                values = only;
            }
            if (values.size() == 0) {
                return;
            }
            database.update(quote(table.name), values, whereBuilder.sql(), whereBuilder.args());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        if (!tableIsExist(entityType)) {
            return;
        }
        try {
            database.delete(quote(table(entityType).name), whereBuilder.sql(), whereBuilder.args());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        delete(entityType, WhereBuilder.b(table(entityType).idColumn, "=", idValue));
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        if (!tableIsExist(entityType)) {
            return;
        }
        try {
            database.delete(quote(table(entityType).name), null, null);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    // ---------------------------------------------------------------- reading

    public boolean tableIsExist(Class<?> entityType) throws DbException {
        try {
            Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                    new String[]{table(entityType).name});
            try {
                return cursor.moveToFirst() && cursor.getInt(0) > 0;
            } finally {
                cursor.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public long count(Class<?> entityType) throws DbException {
        return count(Selector.from(entityType));
    }

    public long count(Selector selector) throws DbException {
        if (!tableIsExist(selector.getEntityType())) {
            return 0;
        }
        WhereBuilder where = selector.whereBuilder();
        try {
            Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + quote(table(selector.getEntityType()).name)
                    + (where == null ? "" : " WHERE " + where.sql()), where == null ? null : where.args());
            try {
                return cursor.moveToFirst() ? cursor.getLong(0) : 0;
            } finally {
                cursor.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Class<?> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        return (List<T>) query(selector, new HashMap<String, Object>());
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<Object> list = query(selector.limit(1), new HashMap<String, Object>());
        return list == null || list.isEmpty() ? null : (T) list.get(0);
    }

    // ---------------------------------------------------------------- internals

    /** Runs the query; cache holds the entities of this read by "class#id", so links that lead back end there. */
    private List<Object> query(Selector selector, Map<String, Object> cache) throws DbException {
        Class<?> type = selector.getEntityType();
        if (!tableIsExist(type)) {
            return null;
        }
        TableInfo table = table(type);
        WhereBuilder where = selector.whereBuilder();
        List<Object> result = new ArrayList<Object>();
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM " + quote(table.name)
                    + (where == null ? "" : " WHERE " + where.sql()) + selector.tail(),
                    where == null ? null : where.args());
            try {
                while (cursor.moveToNext()) {
                    result.add(read(table, cursor, cache));
                }
            } finally {
                cursor.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return result;
    }

    private Object read(TableInfo table, Cursor cursor, Map<String, Object> cache)
            throws ReflectiveOperationException, DbException {
        String key = null;
        if (table.idField != null) {
            int index = cursor.getColumnIndex(table.idColumn);
            key = table.type.getName() + "#" + cursor.getString(index);
            Object cached = cache.get(key);
            if (cached != null) {
                return cached;
            }
        }
        Constructor<?> constructor = table.type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object entity = constructor.newInstance();
        Map<String, String> rowValues = new HashMap<String, String>();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            rowValues.put(cursor.getColumnName(i), cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? null : cursor.getString(i));
        }
        if (table.idField != null) {
            setField(table.idField, entity, cursor, cursor.getColumnIndex(table.idColumn));
        }
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            int index = cursor.getColumnIndex(column.getKey());
            if (index >= 0) {
                setField(column.getValue(), entity, cursor, index);
            }
        }
        if (key != null) {
            cache.put(key, entity);
        }
        for (Map.Entry<String, Field> foreign : table.foreigns.entrySet()) {
            Field field = foreign.getValue();
            String value = rowValues.get(foreign.getKey());
            if (value != null) {
                List<Object> found = query(Selector.from(field.getType())
                        .where(field.getAnnotation(Foreign.class).foreign(), "=", value).limit(1), cache);
                field.set(entity, found == null || found.isEmpty() ? null : found.get(0));
            }
        }
        for (Field field : table.finders) {
            Finder finder = field.getAnnotation(Finder.class);
            String value = rowValues.get(finder.valueColumn());
            if (value == null) {
                continue;
            }
            if (List.class.isAssignableFrom(field.getType())) {
                Type element = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                List<Object> found = query(Selector.from((Class<?>) element)
                        .where(finder.targetColumn(), "=", value), cache);
                field.set(entity, found);
            } else {
                List<Object> found = query(Selector.from(field.getType())
                        .where(finder.targetColumn(), "=", value).limit(1), cache);
                field.set(entity, found == null || found.isEmpty() ? null : found.get(0));
            }
        }
        return entity;
    }

    private long insert(Object entity, boolean bindId) {
        TableInfo table = table(entity.getClass());
        long rowId = database.insertOrThrow(quote(table.name), null, table.values(entity, true));
        if (bindId && table.autoIncrement && rowId != -1) {
            table.setId(entity, rowId);
        }
        return rowId;
    }

    private void saveOrUpdateOne(Object entity) {
        TableInfo table = table(entity.getClass());
        if (table.autoIncrement) {
            Object id = table.idValue(entity);
            if (id == null) {
                insert(entity, true);
            } else {
                ContentValues values = table.values(entity, false);
                WhereBuilder where = WhereBuilder.b(table.idColumn, "=", id);
                database.update(quote(table.name), values, where.sql(), where.args());
            }
        } else {
            database.replaceOrThrow(quote(table.name), null, table.values(entity, true));
        }
    }

    private void createTableIfNotExist(Class<?> entityType) {
        TableInfo table = table(entityType);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
        boolean first = true;
        if (table.idField != null) {
            sql.append(quote(table.idColumn)).append(table.autoIncrement
                    ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " " + sqlType(table.idField.getType()) + " PRIMARY KEY");
            first = false;
        }
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            sql.append(first ? "" : ", ").append(quote(column.getKey())).append(' ')
                    .append(sqlType(column.getValue().getType()));
            first = false;
        }
        for (Map.Entry<String, Field> foreign : table.foreigns.entrySet()) {
            TableInfo target = table(foreign.getValue().getType());
            String targetColumn = foreign.getValue().getAnnotation(Foreign.class).foreign();
            String type = targetColumn.equals(target.idColumn) && target.idField != null
                    ? (target.autoIncrement ? "INTEGER" : sqlType(target.idField.getType()))
                    : target.columns.containsKey(targetColumn) ? sqlType(target.columns.get(targetColumn).getType()) : "TEXT";
            sql.append(first ? "" : ", ").append(quote(foreign.getKey())).append(' ').append(type);
            first = false;
        }
        database.execSQL(sql.append(')').toString());
    }

    private static synchronized TableInfo table(Class<?> type) {
        TableInfo info = TABLES.get(type);
        if (info == null) {
            info = new TableInfo(type);
            TABLES.put(type, info);
        }
        return info;
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    private static boolean isSimple(Class<?> t) {
        return t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class
                || t == Character.class || Date.class.isAssignableFrom(t) || t == byte[].class;
    }

    private static String sqlType(Class<?> t) {
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return "INTEGER";
    }

    private static Object toDbValue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        return value;
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof byte[]) {
            values.put(key, (byte[]) value);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(key, ((Number) value).longValue());
        } else {
            values.put(key, value.toString());
        }
    }

    private static void setField(Field field, Object entity, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> t = field.getType();
        if (cursor.isNull(index)) {
            if (!t.isPrimitive()) {
                field.set(entity, null);
            }
            return;
        }
        Object value;
        if (t == String.class) {
            value = cursor.getString(index);
        } else if (t == int.class || t == Integer.class) {
            value = cursor.getInt(index);
        } else if (t == long.class || t == Long.class) {
            value = cursor.getLong(index);
        } else if (t == short.class || t == Short.class) {
            value = cursor.getShort(index);
        } else if (t == byte.class || t == Byte.class) {
            value = (byte) cursor.getInt(index);
        } else if (t == float.class || t == Float.class) {
            value = cursor.getFloat(index);
        } else if (t == double.class || t == Double.class) {
            value = cursor.getDouble(index);
        } else if (t == boolean.class || t == Boolean.class) {
            value = cursor.getInt(index) == 1 || "true".equalsIgnoreCase(cursor.getString(index));
        } else if (t == char.class || t == Character.class) {
            String s = cursor.getString(index);
            value = s.isEmpty() ? '\0' : s.charAt(0);
        } else if (t == byte[].class) {
            value = cursor.getBlob(index);
        } else if (t == java.sql.Date.class) {
            value = new java.sql.Date(cursor.getLong(index));
        } else if (Date.class.isAssignableFrom(t)) {
            value = new Date(cursor.getLong(index));
        } else {
            return;
        }
        field.set(entity, value);
    }

    /** What DbUtils knows of one entity class. */
    private static final class TableInfo {
        final Class<?> type;
        final String name;
        Field idField;
        String idColumn = "id";
        boolean autoIncrement;
        final Map<String, Field> columns = new LinkedHashMap<String, Field>();
        final Map<String, Field> foreigns = new LinkedHashMap<String, Field>();
        final List<Field> finders = new ArrayList<Field>();

        TableInfo(Class<?> type) {
            this.type = type;
            Table table = type.getAnnotation(Table.class);
            name = table != null && table.name().length() > 0 ? table.name() : type.getName().replace('.', '_');
            // Only the field's name marks the id here, whereas xUtils 2 also takes a field
            // annotated with @Id.
            for (Class<?> c = type; c != null && c != Object.class && idField == null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())
                            && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
                        idField = f;
                        break;
                    }
                }
            }
            if (idField != null) {
                idField.setAccessible(true);
                Column column = idField.getAnnotation(Column.class);
                idColumn = column != null ? column.column() : idField.getName();
                Class<?> t = idField.getType();
                // Every int or long id counts as auto-increment here; xUtils 2 lets
                // @NoAutoIncrement turn this off.
                autoIncrement = t == int.class || t == Integer.class || t == long.class || t == Long.class;
            }
            List<Class<?>> hierarchy = new ArrayList<Class<?>>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            for (Class<?> c : hierarchy) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    // Only the transient modifier leaves a field out here; xUtils 2 also skips
                    // fields that carry its @Transient annotation.
                    if (f == idField || Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    if (isSimple(f.getType())) {
                        Column column = f.getAnnotation(Column.class);
                        String columnName = column != null ? column.column() : f.getName();
                        // a column that bears the id's name would repeat it: the id keeps it
                        if (!columnName.equals(idColumn) || idField == null) {
                            columns.put(columnName, f);
                        }
                    } else if (f.getAnnotation(Foreign.class) != null) {
                        foreigns.put(f.getAnnotation(Foreign.class).column(), f);
                    } else if (f.getAnnotation(Finder.class) != null) {
                        finders.add(f);
                    }
                }
            }
        }

        Object idValue(Object entity) {
            if (idField == null) {
                return null;
            }
            try {
                Object id = idField.get(entity);
                if (autoIncrement && id != null && ((Number) id).longValue() == 0) {
                    return null;
                }
                return id;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void setId(Object entity, long rowId) {
            try {
                Class<?> t = idField.getType();
                idField.set(entity, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The row of the entity; the id goes in when withId and it is set (an auto id is left to SQLite). */
        ContentValues values(Object entity, boolean withId) {
            ContentValues values = new ContentValues();
            try {
                if (withId) {
                    Object id = idValue(entity);
                    if (id != null) {
                        putValue(values, idColumn, id);
                    }
                }
                for (Map.Entry<String, Field> column : columns.entrySet()) {
                    putValue(values, column.getKey(), toDbValue(column.getValue().get(entity)));
                }
                for (Map.Entry<String, Field> foreign : foreigns.entrySet()) {
                    Field field = foreign.getValue();
                    Object target = field.get(entity);
                    Object value = null;
                    if (target != null) {
                        TableInfo targetTable = table(target.getClass());
                        String targetColumn = field.getAnnotation(Foreign.class).foreign();
                        value = targetColumn.equals(targetTable.idColumn) ? targetTable.idValue(target)
                                : targetTable.columns.containsKey(targetColumn)
                                ? toDbValue(targetTable.columns.get(targetColumn).get(target)) : null;
                    }
                    putValue(values, foreign.getKey(), value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return values;
        }
    }
}
