// Stand-in for LiteOrm (com.litesuits:orm): a cascade object store over android.database.sqlite, mapping entity classes by reflection.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each entity class is one table: named by {@link Table} or the class's simple name, one column per
 * field (named by {@link Column} or the field name). The key is the {@link PrimaryKey} field, or
 * else a field named "_id"; an integer key marked AUTO_INCREMENT (or the unannotated "_id") is
 * assigned by SQLite when it holds 0 and written back into the object. Fields of other types than
 * numbers, booleans, strings, enums and byte[] are stored as JSON text. {@link Mapping} fields are
 * stored as rows of the related class in its own table, linked through a mapping table
 * (parent rowid, child rowid, position); they are saved, replaced, read and deleted together with
 * their parent.
 */
public class LiteOrm {

    private static final String ROWID = "__rowid";

    private final SQLiteOpenHelper mHelper;
    private final Map<Class<?>, Entity> mEntities = new HashMap<>();
    private final Set<String> mCreatedTables = new HashSet<>();
    private final Gson mGson = new Gson();

    private LiteOrm(Context context, String dbName) {
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created on first use of each entity class.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Opens (or creates) the database file dbName in the app's database directory.
     */
    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    // ------------------------------------------------------------------ public operations

    /**
     * Inserts the object, or replaces the stored row with the same key, with its relations.
     * Returns the row id, or -1 on failure.
     */
    public synchronized long save(Object entity) {
        if (entity == null) {
            return -1;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            long rowid = saveRow(db, entity(entity.getClass()), entity, true);
            db.setTransactionSuccessful();
            return rowid;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Saves every element in one transaction and returns how many were stored.
     */
    public synchronized <T> int save(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return 0;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (T item : collection) {
                if (item != null && saveRow(db, entity(item.getClass()), item, true) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /**
     * Inserts the object with its relations. A key that is already stored fails with -1.
     */
    public synchronized long insert(Object entity) {
        if (entity == null) {
            return -1;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            long rowid = saveRow(db, entity(entity.getClass()), entity, false);
            db.setTransactionSuccessful();
            return rowid;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rewrites the row with the object's key, relations included. Returns the number of rows
     * changed: 0 when the key is not stored.
     */
    public synchronized int update(Object entity) {
        if (entity == null) {
            return 0;
        }
        Entity e = entity(entity.getClass());
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ensureTable(db, e);
        Long rowid = findRowid(db, e, entity);
        if (rowid == null) {
            return 0;
        }
        db.beginTransaction();
        try {
            int count = db.update(quote(e.table), toValues(e, entity), "rowid = ?",
                    new String[]{String.valueOf(rowid)});
            deleteLinks(db, e, rowid);
            saveLinks(db, e, entity, rowid);
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the row with the object's key and its related rows. Returns the number of rows
     * deleted from the object's table.
     */
    public synchronized int delete(Object entity) {
        if (entity == null) {
            return 0;
        }
        if (entity instanceof Collection) {
            int count = 0;
            for (Object item : (Collection<?>) entity) {
                count += delete(item);
            }
            return count;
        }
        Entity e = entity(entity.getClass());
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ensureTable(db, e);
        Long rowid = findRowid(db, e, entity);
        if (rowid == null) {
            return 0;
        }
        db.beginTransaction();
        try {
            int count = deleteRow(db, e, rowid);
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the rows the condition matches (all rows when it has none), with their related rows.
     */
    public synchronized int delete(WhereBuilder where) {
        Entity e = entity(where.getTableClass());
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ensureTable(db, e);
        String clause = where.createWhereString();
        String[] args = clause == null ? null : where.transToStringArgs();
        db.beginTransaction();
        try {
            if (!e.links.isEmpty()) {
                for (Long rowid : queryRowids(db, "SELECT rowid FROM " + quote(e.table)
                        + (clause == null ? "" : " WHERE " + clause), args)) {
                    deleteLinks(db, e, rowid);
                }
            }
            int count = db.delete(quote(e.table), clause == null ? "1" : clause, args);
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Empties the class's table and deletes every row related to it.
     */
    public synchronized <T> int deleteAll(Class<T> claxx) {
        Entity e = entity(claxx);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ensureTable(db, e);
        db.beginTransaction();
        try {
            for (Link link : e.links) {
                Entity child = entity(link.childType);
                for (Long cid : queryRowids(db, "SELECT cid FROM " + quote(link.mapTable), null)) {
                    deleteRow(db, child, cid);
                }
                db.delete(quote(link.mapTable), null, null);
            }
            int count = db.delete(quote(e.table), "1", null);
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs the query and builds one object per row. Relations are filled in unless the query
     * names its own columns.
     */
    public synchronized <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Entity e = entity(qb.getQueryClass());
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ensureTable(db, e);
        StringBuilder sql = new StringBuilder("SELECT rowid AS ").append(ROWID).append(", ");
        String[] columns = qb.getColumns();
        if (columns == null || columns.length == 0) {
            sql.append('*');
        } else {
            for (int i = 0; i < columns.length; i++) {
                sql.append(i == 0 ? "" : ", ").append(quote(columns[i]));
            }
        }
        sql.append(" FROM ").append(quote(e.table));
        WhereBuilder where = qb.getwhereBuilder();
        String clause = where.createWhereString();
        String[] args = null;
        if (clause != null) {
            sql.append(" WHERE ").append(clause);
            args = where.transToStringArgs();
        }
        if (qb.getGroupBy() != null) {
            sql.append(" GROUP BY ").append(qb.getGroupBy());
        }
        if (qb.getOrderBy() != null) {
            sql.append(" ORDER BY ").append(qb.getOrderBy());
        }
        ArrayList<T> result = new ArrayList<>();
        List<Long> rowids = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql.toString(), args);
        try {
            while (cursor.moveToNext()) {
                result.add(qb.getQueryClass().cast(readRow(e, cursor)));
                rowids.add(cursor.getLong(cursor.getColumnIndex(ROWID)));
            }
        } finally {
            cursor.close();
        }
        if (columns == null || columns.length == 0) {
            for (int i = 0; i < result.size(); i++) {
                loadLinks(db, e, result.get(i), rowids.get(i));
            }
        }
        return result;
    }

    // ------------------------------------------------------------------ rows

    private long saveRow(SQLiteDatabase db, Entity e, Object entity, boolean replace) {
        ensureTable(db, e);
        Long oldRowid = findRowid(db, e, entity);
        if (oldRowid != null) {
            if (!replace) {
                return -1;
            }
            deleteLinks(db, e, oldRowid);
        }
        ContentValues values = toValues(e, entity);
        String nullColumnHack = values.size() == 0 ? firstColumn(e) : null;
        long rowid = replace
                ? db.insertWithOnConflict(quote(e.table), nullColumnHack, values, SQLiteDatabase.CONFLICT_REPLACE)
                : db.insert(quote(e.table), nullColumnHack, values);
        if (rowid == -1) {
            return -1;
        }
        if (e.autoKey && isZero(get(e.key.field, entity))) {
            setKey(e.key.field, entity, rowid);
        }
        saveLinks(db, e, entity, rowid);
        return rowid;
    }

    private int deleteRow(SQLiteDatabase db, Entity e, long rowid) {
        deleteLinks(db, e, rowid);
        return db.delete(quote(e.table), "rowid = ?", new String[]{String.valueOf(rowid)});
    }

    /**
     * The row id of the stored row with the object's key, or null when the object has no key
     * (none declared, or an unassigned auto key) or the key is not stored.
     */
    private Long findRowid(SQLiteDatabase db, Entity e, Object entity) {
        if (e.key == null) {
            return null;
        }
        Object key = get(e.key.field, entity);
        if (key == null || (e.autoKey && isZero(key))) {
            return null;
        }
        List<Long> rowids = queryRowids(db, "SELECT rowid FROM " + quote(e.table) + " WHERE "
                + quote(e.key.column) + " = ?", new String[]{sqlArg(key)});
        return rowids.isEmpty() ? null : rowids.get(0);
    }

    private List<Long> queryRowids(SQLiteDatabase db, String sql, String[] args) {
        List<Long> rowids = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                rowids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return rowids;
    }

    private Object readRow(Entity e, Cursor cursor) {
        Object entity = newInstance(e.type);
        for (Property property : e.columns) {
            int index = cursor.getColumnIndex(property.column);
            if (index >= 0) {
                readValue(property.field, entity, cursor, index);
            }
        }
        return entity;
    }

    // ------------------------------------------------------------------ relations

    private void saveLinks(SQLiteDatabase db, Entity e, Object entity, long rowid) {
        for (Link link : e.links) {
            Object value = get(link.field, entity);
            if (value == null) {
                continue;
            }
            Entity child = entity(link.childType);
            List<Object> children = new ArrayList<>();
            if (link.relation == Relation.OneToOne) {
                children.add(value);
            } else if (value instanceof Collection) {
                children.addAll((Collection<?>) value);
            } else if (value.getClass().isArray()) {
                for (int i = 0, n = Array.getLength(value); i < n; i++) {
                    children.add(Array.get(value, i));
                }
            }
            int position = 0;
            for (Object item : children) {
                if (item == null) {
                    continue;
                }
                long cid = saveRow(db, child, item, true);
                if (cid != -1) {
                    ContentValues map = new ContentValues();
                    map.put("pid", rowid);
                    map.put("cid", cid);
                    map.put("pos", position++);
                    db.insert(quote(link.mapTable), null, map);
                }
            }
        }
    }

    private void deleteLinks(SQLiteDatabase db, Entity e, long rowid) {
        String[] args = {String.valueOf(rowid)};
        for (Link link : e.links) {
            Entity child = entity(link.childType);
            for (Long cid : queryRowids(db, "SELECT cid FROM " + quote(link.mapTable) + " WHERE pid = ?", args)) {
                deleteRow(db, child, cid);
            }
            db.delete(quote(link.mapTable), "pid = ?", args);
        }
    }

    @SuppressWarnings("unchecked")
    private void loadLinks(SQLiteDatabase db, Entity e, Object entity, long rowid) {
        for (Link link : e.links) {
            Entity child = entity(link.childType);
            List<Object> children = new ArrayList<>();
            List<Long> childRowids = new ArrayList<>();
            Cursor cursor = db.rawQuery("SELECT c.rowid AS " + ROWID + ", c.* FROM " + quote(child.table)
                    + " c INNER JOIN " + quote(link.mapTable) + " m ON c.rowid = m.cid WHERE m.pid = ? ORDER BY m.pos",
                    new String[]{String.valueOf(rowid)});
            try {
                while (cursor.moveToNext()) {
                    children.add(readRow(child, cursor));
                    childRowids.add(cursor.getLong(cursor.getColumnIndex(ROWID)));
                }
            } finally {
                cursor.close();
            }
            for (int i = 0; i < children.size(); i++) {
                loadLinks(db, child, children.get(i), childRowids.get(i));
            }
            Object value;
            if (link.relation == Relation.OneToOne) {
                value = children.isEmpty() ? null : children.get(0);
            } else if (link.field.getType().isArray()) {
                value = Array.newInstance(link.childType, children.size());
                for (int i = 0; i < children.size(); i++) {
                    Array.set(value, i, children.get(i));
                }
            } else {
                Collection<Object> collection = (Collection<Object>) newInstance(link.collectionType);
                collection.addAll(children);
                value = collection;
            }
            set(link.field, entity, value);
        }
    }

    // ------------------------------------------------------------------ schema

    private synchronized Entity entity(Class<?> type) {
        Entity e = mEntities.get(type);
        if (e == null) {
            e = new Entity(type);
            mEntities.put(type, e);
        }
        return e;
    }

    private void ensureTable(SQLiteDatabase db, Entity e) {
        if (!mCreatedTables.add(e.table)) {
            return;
        }
        // An existing table is only created when missing and is never altered, so a field added to
        // the class later gets no column here. LiteOrm itself adds a column for each new field.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(e.table)).append(" (");
        boolean first = true;
        for (Property property : e.columns) {
            sql.append(first ? "" : ", ").append(quote(property.column)).append(' ').append(sqlType(property.field.getType()));
            if (property == e.key) {
                sql.append(e.autoKey ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            } else if (property.unique) {
                sql.append(" UNIQUE");
            }
            first = false;
        }
        if (first) {
            // A class without plain fields still gets a table, keyed by its row id only.
            sql.append("`").append(ROWID).append("_unused` INTEGER");
        }
        sql.append(')');
        db.execSQL(sql.toString());
        for (Link link : e.links) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + quote(link.mapTable)
                    + " (pid INTEGER, cid INTEGER, pos INTEGER)");
            ensureTable(db, entity(link.childType));
        }
    }

    private static String firstColumn(Entity e) {
        for (Property property : e.columns) {
            if (property != e.key || !e.autoKey) {
                return quote(property.column);
            }
        }
        return e.columns.isEmpty() ? "`" + ROWID + "_unused`" : quote(e.columns.get(0).column);
    }

    private static String sqlType(Class<?> type) {
        if (isIntegral(type) || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        } else if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }

    private static boolean isIntegral(Class<?> type) {
        return type == int.class || type == long.class || type == short.class || type == byte.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class;
    }

    private static String quote(String name) {
        return "`" + name + "`";
    }

    // ------------------------------------------------------------------ values

    private ContentValues toValues(Entity e, Object entity) {
        ContentValues values = new ContentValues();
        for (Property property : e.columns) {
            Object value = get(property.field, entity);
            if (property == e.key && e.autoKey && isZero(value)) {
                continue;
            }
            putValue(values, property, value);
        }
        return values;
    }

    private void putValue(ContentValues values, Property property, Object value) {
        String column = quote(property.column);
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            values.put(column, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Character) {
            values.put(column, String.valueOf(value));
        } else if (value instanceof Enum) {
            values.put(column, ((Enum<?>) value).name());
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else {
            // Fields of any other type go in as Gson JSON text in this stub, while LiteOrm itself
            // writes serializable fields as a Java-serialized blob.
            values.put(column, mGson.toJson(value, property.field.getGenericType()));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void readValue(Field field, Object entity, Cursor cursor, int index) {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                set(field, entity, null);
            }
            return;
        }
        Object value;
        if (type == int.class || type == Integer.class) {
            value = cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            value = cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            value = cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            value = (byte) cursor.getInt(index);
        } else if (type == boolean.class || type == Boolean.class) {
            value = cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            value = cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            value = cursor.getDouble(index);
        } else if (type == String.class) {
            value = cursor.getString(index);
        } else if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            value = s.isEmpty() ? null : s.charAt(0);
        } else if (type.isEnum()) {
            try {
                value = Enum.valueOf((Class<? extends Enum>) type, cursor.getString(index));
            } catch (IllegalArgumentException ex) {
                value = null;
            }
        } else if (type == byte[].class) {
            value = cursor.getBlob(index);
        } else {
            value = mGson.fromJson(cursor.getString(index), field.getGenericType());
        }
        if (value != null || !type.isPrimitive()) {
            set(field, entity, value);
        }
    }

    private static String sqlArg(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return String.valueOf(value);
    }

    private static boolean isZero(Object value) {
        return value == null || (value instanceof Number && ((Number) value).longValue() == 0);
    }

    private static void setKey(Field field, Object entity, long rowid) {
        Class<?> type = field.getType();
        Object value;
        if (type == int.class || type == Integer.class) {
            value = (int) rowid;
        } else if (type == short.class || type == Short.class) {
            value = (short) rowid;
        } else if (type == byte.class || type == Byte.class) {
            value = (byte) rowid;
        } else {
            value = rowid;
        }
        set(field, entity, value);
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static void set(Field field, Object entity, Object value) {
        try {
            field.set(entity, value);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException ex) {
            // no no-argument constructor: like the library, build through another one with default arguments
            for (Constructor<?> c : type.getDeclaredConstructors()) {
                Object[] args = new Object[c.getParameterCount()];
                for (int i = 0; i < args.length; i++) {
                    Class<?> p = c.getParameterTypes()[i];
                    args[i] = p == boolean.class ? Boolean.FALSE : p == char.class ? Character.valueOf('\0') : p.isPrimitive()
                            ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(p, 1), 0) : null;
                }
                try {
                    c.setAccessible(true);
                    return c.newInstance(args);
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                    // try the next constructor
                }
            }
            throw new IllegalStateException("No usable constructor in " + type.getName(), ex);
        }
    }

    // ------------------------------------------------------------------ reflection model

    private static final class Property {
        final Field field;
        final String column;
        final boolean unique;

        Property(Field field) {
            this.field = field;
            Column column = field.getAnnotation(Column.class);
            this.column = column != null ? column.value() : field.getName();
            this.unique = field.isAnnotationPresent(Unique.class);
        }
    }

    private static final class Link {
        final Field field;
        final Relation relation;
        final Class<?> childType;
        final Class<?> collectionType;
        final String mapTable;

        Link(String table, Field field, Relation relation) {
            this.field = field;
            this.relation = relation;
            Class<?> type = field.getType();
            if (relation == Relation.OneToOne) {
                childType = type;
                collectionType = null;
            } else if (type.isArray()) {
                childType = type.getComponentType();
                collectionType = null;
            } else {
                Type generic = field.getGenericType();
                Type element = generic instanceof ParameterizedType
                        ? ((ParameterizedType) generic).getActualTypeArguments()[0] : Object.class;
                if (element instanceof ParameterizedType) {
                    element = ((ParameterizedType) element).getRawType();
                }
                childType = (Class<?>) element;
                MapCollection mapCollection = field.getAnnotation(MapCollection.class);
                if (mapCollection != null) {
                    collectionType = mapCollection.value();
                } else if (!type.isInterface() && !Modifier.isAbstract(type.getModifiers())) {
                    collectionType = type;
                } else if (Set.class.isAssignableFrom(type)) {
                    collectionType = LinkedHashSet.class;
                } else {
                    collectionType = ArrayList.class;
                }
            }
            this.mapTable = "map_" + table + "_" + field.getName();
        }
    }

    private static final class Entity {
        final Class<?> type;
        final String table;
        final List<Property> columns = new ArrayList<>();
        final List<Link> links = new ArrayList<>();
        Property key;
        boolean autoKey;

        Entity(Class<?> type) {
            this.type = type;
            Table table = type.getAnnotation(Table.class);
            this.table = table != null ? table.value() : type.getSimpleName();
            Set<String> names = new HashSet<>();
            PrimaryKey primaryKey = null;
            for (Class<?> c = type; c != null && c != Object.class && !c.getName().startsWith("java.")
                    && !c.getName().startsWith("android."); c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    Mapping mapping = field.getAnnotation(Mapping.class);
                    if (mapping != null) {
                        links.add(new Link(this.table, field, mapping.value()));
                        continue;
                    }
                    Property property = new Property(field);
                    if (!names.add(property.column)) {
                        continue;
                    }
                    columns.add(property);
                    PrimaryKey pk = field.getAnnotation(PrimaryKey.class);
                    if (pk != null && primaryKey == null) {
                        primaryKey = pk;
                        key = property;
                    }
                }
            }
            if (key == null) {
                for (Property property : columns) {
                    if (property.field.getName().equals("_id")) {
                        key = property;
                        break;
                    }
                }
            }
            if (key != null) {
                boolean integral = isIntegral(key.field.getType());
                autoKey = integral && (primaryKey == null || primaryKey.value() == AssignType.AUTO_INCREMENT);
            }
        }
    }
}
