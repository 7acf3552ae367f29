// Stand-in for LiteOrm's WhereBuilder (com.litesuits:orm): builds a WHERE clause whose values travel as SQL parameters.
package com.litesuits.orm.db.assit;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

public class WhereBuilder {

    private static final Pattern LEADING_CONNECTOR = Pattern.compile("^\\s*(?i:and|or)\\b\\s*");
    private static final Pattern TRAILING_CONNECTOR = Pattern.compile("\\s*\\b(?i:and|or)\\s*$");
    private static final Pattern IDENTIFIER = Pattern.compile("^\\s*[A-Za-z_][A-Za-z0-9_]*\\s*$");

    private final Class<?> tableClass;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> whereArgs = new ArrayList<>();

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    /**
     * Replaces the clause. A bare column name given with one value means "column = value".
     */
    public WhereBuilder where(String where, Object... whereArgs) {
        this.where.setLength(0);
        this.whereArgs.clear();
        if (where != null && where.indexOf('?') < 0 && whereArgs != null && whereArgs.length == 1
                && IDENTIFIER.matcher(where).matches()) {
            return equals(where.trim(), whereArgs[0]);
        }
        return append(null, where, whereArgs);
    }

    /**
     * Appends the connector (for example " AND ") and the clause text, and adds its values in order.
     */
    public WhereBuilder append(String connector, String where, Object... whereArgs) {
        if (connector != null) {
            this.where.append(' ').append(connector.trim()).append(' ');
        }
        if (where != null) {
            this.where.append(where);
        }
        addArgs(whereArgs);
        return this;
    }

    /**
     * Appends "column = ?"; a null value becomes "column IS NULL", which is what matches SQL NULL.
     */
    public WhereBuilder equals(String column, Object value) {
        if (value == null) {
            where.append(column).append(" IS NULL");
        } else {
            where.append(column).append(" = ?");
            whereArgs.add(value);
        }
        return this;
    }

    WhereBuilder and() {
        where.append(" AND ");
        return this;
    }

    WhereBuilder or() {
        where.append(" OR ");
        return this;
    }

    /**
     * Appends "column IN (?, ?, ...)" with one parameter per value; arrays and collections are
     * flattened, nulls are left out because they never match.
     */
    WhereBuilder in(String column, Object... values) {
        List<Object> flat = new ArrayList<>();
        flatten(values, flat);
        where.append(column).append(" IN (");
        int n = 0;
        for (Object value : flat) {
            if (value == null) {
                continue;
            }
            where.append(n++ == 0 ? "?" : ",?");
            whereArgs.add(value);
        }
        where.append(')');
        return this;
    }

    private void addArgs(Object[] args) {
        if (args == null) {
            return;
        }
        for (Object arg : args) {
            whereArgs.add(arg);
        }
    }

    private static void flatten(Object value, List<Object> out) {
        if (value == null) {
            out.add(null);
        } else if (value instanceof Collection) {
            for (Object o : (Collection<?>) value) {
                flatten(o, out);
            }
        } else if (value.getClass().isArray()) {
            for (int i = 0, n = Array.getLength(value); i < n; i++) {
                flatten(Array.get(value, i), out);
            }
        } else {
            out.add(value);
        }
    }

    /**
     * The clause without the WHERE keyword, with a dangling AND/OR at either end dropped, or null
     * when there is no condition.
     */
    public String createWhereString() {
        String sql = where.toString().trim();
        String previous;
        do {
            previous = sql;
            sql = LEADING_CONNECTOR.matcher(sql).replaceFirst("");
            sql = TRAILING_CONNECTOR.matcher(sql).replaceFirst("").trim();
        } while (!sql.equals(previous));
        return sql.isEmpty() ? null : sql;
    }

    /**
     * The values as SQLite text parameters: booleans as 1/0 (how they are stored), enums by name.
     */
    public String[] transToStringArgs() {
        String[] args = new String[whereArgs.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = toSqlString(whereArgs.get(i));
        }
        return args;
    }

    static String toSqlString(Object value) {
        if (value == null) {
            return null;
        } else if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return String.valueOf(value);
    }
}
