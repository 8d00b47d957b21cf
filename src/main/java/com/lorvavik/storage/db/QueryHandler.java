/*
 * Builds and runs SELECT statements for a storage's table and maps each result row onto objects by
 * reflection. Fluent setters fill the shared QueryBase fields. Then first, firstAs, fetchAll or
 * queryAs compose LIMIT and OFFSET, validate the where args and call runSelect. runSelect
 * assembles the SQL and gets rows from rawQuery as maps of text values. It creates an instance of
 * the target class through its lowest-scoring constructor and copies matching columns into that
 * object's fields by name. checkParamCount, whereClause and dropWhereArg split the args array and
 * are reused by the delete and update subclasses.
 */
package com.lorvavik.storage.db;

import com.lorvavik.client.AppConfig;
import com.lorvavik.datamodel.bean.TotalCountable;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.lorvavik.log.SqlLog;
import com.lorvavik.util.CommonUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class QueryHandler extends QueryBase {

    public QueryHandler(DBModelStorage storage) {
        super(storage);
    }

    public QueryHandler groupBy(String... groupBy) {
        this.groupBy = groupBy;
        return this;
    }

    public QueryHandler selectColumns(String... columns) {
        this.columns = columns;
        return this;
    }

    public QueryHandler setLimit(int limit) {
        // Stored as text because queryAs splices it directly into the LIMIT clause.
        this.limit = String.valueOf(limit);
        return this;
    }

    public QueryHandler setOrderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public QueryHandler setOffset(int offset) {
        this.offset = String.valueOf(offset);
        return this;
    }

    /**
     * Fetches every matching row and returns the first, or null when none match; no LIMIT is added
     * for this.
     */
    public <T> T first() {
        List<T> r = fetchAll();
        if (r.size() > 0) {
            return r.get(0);
        }
        return null;
    }

    public <T> T firstAs(Class<T> c) {
        List<T> r = queryAs(c);
        if (r.size() > 0) {
            return r.get(0);
        }
        return null;
    }

    public <T> List<T> fetchAll() {
        // Rows are built as instances of the model's runtime class.
        Class<T> c = (Class<T>) storage.getModel().getClass();
        return queryAs(c);
    }

    /**
     * An offset is sent as "LIMIT offset,limit"; without a limit the limit becomes -1, e.g. offset
     * 20 gives "LIMIT 20,-1", which selects all remaining rows in SQLite.
     */
    public <T> List<T> queryAs(Class<T> c) {
        String l = this.limit;
        if (this.offset != null) {
            if (l == null) {
                // Only the local limit is set, so the handler's own limit field stays unset.
                l = "-1";
            }
            l = this.offset + "," + l;
        }

        List<T> r = null;
        try {
            // Any exception, such as a placeholder count mismatch, is logged and turned into an
            // empty list, so an error and an empty result look the same to callers.
            r = executeQuery(c, columns, args, orderBy, l);
        } catch (Exception exception) {
            SqlLog.error(exception);
            return new ArrayList<T>();
        }

        return r;
    }


    // main operation
    <T> List<T> executeQuery(Class<T> c, String[] columns, Object[] where,
                             String orderBy, String limit) throws Exception {
        // Validation runs before the args are split, so a mismatch stops the query before any SQL
        // is built.
        checkParamCount(where);
        return runSelect(c, columns, whereClause(where), dropWhereArg(where),
                joinColumns(groupBy), null, orderBy, limit);
    }

    private <T> List<T> runSelect(Class<T> c, String[] columns,
                                  String whereClause, Object[] where, String groupBy, String having,
                                  String orderBy, String limit) throws InstantiationException,
            InvocationTargetException, ClassNotFoundException {

        List<T> list = new ArrayList<T>();
        // Cached reflected fields of the target class, which need not be the model class.
        List<Field> fields = getFields(c.getName());
        String tableName = storage.getModel().tableName();
        String strCols = joinColumns(columns);
        // Without selected columns, the model's own column list is used.
        if (null == strCols) {
            strCols = storage.getModel().columns();
        }

        // Clauses are appended in the order SQLite requires: WHERE, GROUP BY, ORDER BY, LIMIT. For
        // example, offset 20 with limit 10 ends the statement with LIMIT 20,10.
        String sql = "SELECT " + strCols + " FROM " + tableName;
        if (null != whereClause) {
            sql += " WHERE " + whereClause;
        }

        if (null != groupBy) {
            sql += " GROUP BY " + groupBy;
        }

        if (null != orderBy) {
            sql += " ORDER BY " + orderBy;
        }

        if (null != limit) {
            sql += " LIMIT " + limit;
        }

        if (AppConfig.verbose)
            SqlLog.info("[QueryHandler query] sql: " + sql);
        // The where values are bound to the ? placeholders, and each returned row is a map of
        // result column to text.
        List<Map<String, String>> rawList = storage.rawQuery(sql, where);
        if (rawList == null) {
            return list;
        }

        for (Map<String, String> values : rawList) {
            try {
                T target = (T) createInstance(c);
                // Columns reach fields by exact name, so an aliased column lands only in a field
                // whose name is that alias.
                fillFields(target, fields, values);

                // copy an aggregated "totalCount" column onto the result, if present
                if (target instanceof DBModel) {
                    ((DBModel) target).valueTotalCount(CommonUtil.parseIntOrDefault(values.get("totalCount"), 0));
                } else if (target instanceof TotalCountable) {
                    ((TotalCountable) target).valueTotalCount(CommonUtil.parseIntOrDefault(values.get("totalCount"), 0));
                }

                list.add(target);
            } catch (IllegalAccessException exception) {
                SqlLog.error(exception);
            }
        }

        return list;
    }

    // 1. check argument numbers
    public static void checkParamCount(Object... args) throws Exception {
        // Null or empty args pass. Otherwise the ? count in args[0] must be one less than the
        // array length: ("_id=? AND v=?", 1, "x") has 2 placeholders and 3 elements. A non-String
        // first element throws ClassCastException.
        if (args != null) {
            int argLength = args.length;
            if (argLength > 0) {
                String where = (String) args[0];
                int count = CommonUtil.countOccurrences(where, "?");
                if (argLength != count + 1) {
                    throw new Exception(
                            "The parameters in conditions are incorrect.");
                }
            }
        }
    }

    // 2. find where clause
    protected String whereClause(Object... args) {
        // Callers pass the args array itself, so this returns args[0] when present and null for a
        // null or empty array.
        if (!isNoArgs((Object) args) && args != null && args.length > 0) {
            return (String) args[0];
        }
        return null;
    }

    // check for an empty argument list
    protected boolean isNoArgs(Object... args) {
        // True only for a non-null array of length zero.
        if (args != null && args.length == 0) {
            return true;
        }
        return false;
    }

    // 3. drop where clause from args
    protected Object[] dropWhereArg(Object... args) {
        // Returns the bound values after the where text, e.g. ("_id=?", 5) gives [5], or null when
        // there are none.
        if (!isNoArgs((Object) args) && args != null && args.length > 1) {
            Object[] where = new Object[args.length - 1];
            System.arraycopy(args, 1, where, 0, args.length - 1);
            return where;
        }
        return null;
    }

    // 4. join column names
    private String joinColumns(String[] columns) {
        // A null array yields null so the caller falls back to its default; [a, b] gives a,b.
        String strCols = null;
        if (columns != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < columns.length; i++) {
                if (i == 0) {
                    builder.append(columns[i]);
                } else {
                    builder.append("," + columns[i]);
                }
            }
            strCols = builder.toString();
        }
        return strCols;
    }

    // 5. call constructor of a given Class
    protected Object createInstance(Class<?> c) throws IllegalAccessException,
            InvocationTargetException, InstantiationException {
        Constructor<?> constructor;
        try {
            // The chosen constructor is called with placeholder arguments, and the real column
            // values are filled in afterwards by fillFields.
            constructor = findConstructor(c);
            Object[] parameters = buildConstructorArgs(c, constructor);
            return constructor.newInstance(parameters);
        } catch (Exception exception) {
            throw exception;
        }
    }


    /**
     * Find the constructor with the fewest parameters; each parameter of the
     * class's own type counts as 10000 parameters.
     */
    protected Constructor<?> findConstructor(Class<?> clazz) {
        // Example: on a class Foo, constructors (), (String) and (Foo) score 0, 1 and 10001, so
        // the no-arg one is picked. On equal scores, the first one returned by
        // getDeclaredConstructors is kept.
        Constructor<?>[] constructors = clazz.getDeclaredConstructors();

        Map<Integer, Constructor<?>> c = new HashMap<Integer, Constructor<?>>();

        int count;
        Class<?>[] params;
        int min = Integer.MAX_VALUE;
        for (Constructor<?> constructor : constructors) {
            count = constructor.getParameterTypes().length;
            params = constructor.getParameterTypes();
            for (Class<?> param : params) {
                if (param == clazz) {
                    count += 10000;
                }
            }
            if (null == c.get(count))
                c.put(count, constructor);
            min = count < min ? count : min;
        }

        Constructor<?> result = c.get(min);
        // setAccessible lets private constructors be used.
        if (result != null) result.setAccessible(true);
        return result;
    }

    /**
     * Build arguments for a given Constructor.
     *
     * @param clazz       Class to instantiate
     * @param constructor Constructor to use for instantiation.
     * @return Object[] object array of the arguments to instantiate the Class at last.
     * @throws IllegalAccessException    if any exception occurred
     * @throws InvocationTargetException if any exception occurred
     * @throws InstantiationException    if any exception occurred
     */
    protected Object[] buildConstructorArgs(Class<?> clazz,
                                            Constructor<?> constructor) throws IllegalAccessException,
            InvocationTargetException, InstantiationException {
        Class<?>[] parameters = constructor.getParameterTypes();

        Object[] objs = new Object[parameters.length];

        for (int i = 0; i < parameters.length; i++) {
            objs[i] = defaultValueFor(clazz, parameters[i]);
        }
        return objs;
    }

    /**
     * Return different default values for different types.
     */
    private Object defaultValueFor(Class<?> clazz, Class<?> param)
            throws IllegalAccessException, InstantiationException,
            InvocationTargetException {

        String type = param.getName();
        // Primitive and boxed types get zero, false or a space; byte arrays get an empty array,
        // and String gets the empty string.
        if ("boolean".equals(type) || "java.lang.Boolean".equals(type)) {
            return Boolean.valueOf(false);
        } else if ("float".equals(type) || "java.lang.Float".equals(type)) {
            return Float.valueOf(0.0F);
        } else if ("double".equals(type) || "java.lang.Double".equals(type)) {
            return Double.valueOf(0.0);
        } else if ("int".equals(type) || "java.lang.Integer".equals(type)) {
            return Integer.valueOf(0);
        } else if ("long".equals(type) || "java.lang.Long".equals(type)) {
            return Long.valueOf(0L);
        } else if ("short".equals(type) || "java.lang.Short".equals(type)) {
            return Short.valueOf((short) 0);
        } else if ("char".equals(type) || "java.lang.Character".equals(type)) {
            return Character.valueOf(' ');
        } else if ("[B".equals(type) || "[Ljava.lang.Byte;".equals(type)) {
            return new byte[0];
        } else if ("java.lang.String".equals(type)) {
            return "";
        } else {
            // A parameter of the class's own type gets null, which ends the recursion. Any other
            // type is built recursively through createInstance.
            if (clazz == param) {
                return null;
            } else {
                return createInstance(param);
            }
        }
    }

    protected void fillFields(Object target, List<Field> fields,
                              Map<String, String> values) throws IllegalAccessException {
        for (Field field : fields) {
            String value = values.get(field.getName());
            // A column absent from the row leaves the field at the value the constructor gave it.
            if (value == null) {
                continue;
            } else {
                setFieldValue(target, field, value);
            }
        }
    }


    private void setFieldValue(Object target, Field f, String value)
            throws IllegalAccessException {
        Object result = convertValue(f, value);
        // The value is set by field name, starting from the object's runtime class, not through
        // the Field object itself.
        setFieldInHierarchy(target, f.getName(), result, target.getClass());
    }


    static void setFieldInHierarchy(Object target, String fieldName,
                                    Object value, Class<?> c) throws IllegalAccessException {
        try {
            setDeclaredField(target, fieldName, value, c);
        } catch (NoSuchFieldException e) {
            // When this class does not declare the field, the lookup moves on to the superclass.
            setFieldInHierarchy(target, fieldName, value, c.getSuperclass());
        }
    }


    static void setDeclaredField(Object target, String fieldName, Object value,
                                 Class<?> c) throws SecurityException, IllegalArgumentException,
            IllegalAccessException, NoSuchFieldException {
        Field field = c.getDeclaredField(fieldName);
        // setAccessible allows private fields to be written.
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * Type conversion.
     */
    private Object convertValue(Field f, String value) {
        Object result = value;

        Class<?> type = f.getType();
        // Primitives become capitalized names, so int is "Int" while Integer is "Integer"; both
        // are parsed here.
        String fieldType = type.isPrimitive() ? capitalize(type.getName())
                : type.getSimpleName();

        // Both boolean and Boolean arrive here as Boolean, parsed with false passed as the
        // fallback.
        if ("Boolean".equals(fieldType)) {
            result = CommonUtil.parseBooleanOrDefault(value, false);
        } else if ("String".equals(fieldType)) {
            // Just return value.
        } else if ("Date".equals(fieldType)) {
            // Date fields are given a Date built from the stored milliseconds.
            result = new Date(CommonUtil.parseLongOrDefault(value, 0L));
        } else if ("Long".equals(fieldType)) {
            result = CommonUtil.parseLongOrDefault(value, 0L);
        } else if ("Int".equals(fieldType) || "Integer".equals(fieldType)) {
            result = CommonUtil.parseIntOrDefault(value, 0);
        }
        return result;
    }

    /**
     * Upper-cases the first character with the US locale so the result does not depend on the
     * device locale, e.g. int gives Int. Input rejected by isEmptyObject yields an empty string,
     * or null for null.
     */
    public static String capitalize(String src) {
        if (!CommonUtil.isEmptyObject(src)) {
            return src.substring(0, 1).toUpperCase(Locale.US)
                    + src.substring(1);
        }
        return src == null ? null : "";
    }
}
