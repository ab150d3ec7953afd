/* Stand-in for afinal's FinalDb (not served by any registry): stores plain objects in SQLite, one
   table per class (named after the class) with a column per field of a simple type; a numeric
   "id" (or "_id") field is the auto-increment key, filled in by save. */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Opens one SQLite database per name, shared by later create calls, and maps objects to tables by
 * reflection. checkTable builds a table from a class's stored fields on first use. save inserts
 * the field values and writes the new row id back into a numeric id that was 0 or null. delete
 * removes the row by id. The find methods turn each cursor row into a new instance made with the
 * no-argument constructor. Every public call is synchronized on the instance.
 */
public class FinalDb {
    private static final Map<String, FinalDb> DBS = new HashMap<String, FinalDb>();
    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<Class<?>>();

    private FinalDb(Context context, String dbName) {
        db = context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public static synchronized FinalDb create(Context context, String dbName) {
        FinalDb finalDb = DBS.get(dbName);
        if (finalDb == null) {
            finalDb = new FinalDb(context, dbName);
            DBS.put(dbName, finalDb);
        }
        return finalDb;
    }

    public synchronized void save(Object entity) {
        checkTable(entity.getClass());
        ContentValues values = new ContentValues();
        Field idField = idField(entity.getClass());
        try {
            for (Field f : fields(entity.getClass())) {
                Object v = f.get(entity);
                if (f.equals(idField) && isNumeric(f.getType()) && (v == null || ((Number) v).longValue() == 0)) {
                    continue;
                }
                putValue(values, f.getName(), v);
            }
            long rowId = db.insert(tableName(entity.getClass()), null, values);
            if (rowId != -1 && idField != null && isNumeric(idField.getType())) {
                Class<?> t = idField.getType();
                idField.set(entity, t == long.class || t == Long.class ? (Object) rowId : (Object) (int) rowId);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public synchronized void delete(Object entity) {
        checkTable(entity.getClass());
        Field idField = idField(entity.getClass());
        if (idField == null) {
            throw new IllegalArgumentException(entity.getClass() + " has no id field");
        }
        try {
            db.delete(tableName(entity.getClass()), idField.getName() + " = ?",
                    new String[]{String.valueOf(idField.get(entity))});
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public synchronized <T> List<T> findAll(Class<T> clazz, String orderBy) {
        checkTable(clazz);
        return read(clazz, db.query(tableName(clazz), null, null, null, null, null, orderBy));
    }

    public synchronized <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        checkTable(clazz);
        return read(clazz, db.query(tableName(clazz), null, where, null, null, null, null));
    }

    private <T> List<T> read(Class<T> clazz, Cursor cursor) {
        List<T> list = new ArrayList<T>();
        try {
            while (cursor.moveToNext()) {
                T entity = clazz.newInstance();
                for (Field f : fields(clazz)) {
                    int col = cursor.getColumnIndex(f.getName());
                    if (col >= 0 && !cursor.isNull(col)) {
                        f.set(entity, readValue(cursor, col, f.getType()));
                    }
                }
                list.add(entity);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private void checkTable(Class<?> clazz) {
        if (tables.contains(clazz)) {
            return;
        }
        Field idField = idField(clazz);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(clazz)).append(" (");
        boolean first = true;
        for (Field f : fields(clazz)) {
            sql.append(first ? "" : ", ").append(f.getName()).append(' ').append(columnType(f.getType()));
            if (f.equals(idField)) {
                sql.append(isNumeric(f.getType()) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            first = false;
        }
        db.execSQL(sql.append(')').toString());
        tables.add(clazz);
    }

    private static String tableName(Class<?> clazz) {
        return clazz.getName().replace('.', '_').replace('$', '_');
    }

    private static Field idField(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals("id") || f.getName().equals("_id")) {
                return f;
            }
        }
        return null;
    }

    /** The stored fields: instance fields of simple types, the class's own and its superclasses'. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic() && columnType(f.getType()) != null) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static boolean isNumeric(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private static String columnType(Class<?> t) {
        if (isNumeric(t) || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return t == String.class ? "TEXT" : null;
    }

    private static void putValue(ContentValues values, String key, Object v) {
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof Boolean) {
            values.put(key, (Boolean) v ? 1 : 0);
        } else if (v instanceof Double || v instanceof Float) {
            values.put(key, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(key, ((Number) v).longValue());
        } else {
            values.put(key, v.toString());
        }
    }

    private static Object readValue(Cursor c, int col, Class<?> t) {
        if (t == int.class || t == Integer.class) return c.getInt(col);
        if (t == long.class || t == Long.class) return c.getLong(col);
        if (t == short.class || t == Short.class) return c.getShort(col);
        if (t == boolean.class || t == Boolean.class) return c.getInt(col) != 0;
        if (t == double.class || t == Double.class) return c.getDouble(col);
        if (t == float.class || t == Float.class) return c.getFloat(col);
        return c.getString(col);
    }
}
