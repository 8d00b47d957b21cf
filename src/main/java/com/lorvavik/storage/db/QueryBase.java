/*
 * Holds the shared state of a handler chain: storage, selected columns, where args, order, limit,
 * offset and group-by. It also keeps a static cache of the reflected fields that query results are
 * written into. getFields looks a class up by name once and walks it and its superclasses up to
 * DBModel. It keeps non-static fields of supported types that are not marked ignored, and every
 * later query for that class reuses the cached list.
 */
package com.lorvavik.storage.db;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for query handlers: holds the query parts and caches the reflected model fields.
 */
public class QueryBase<T extends DBModel> {

    /**
     * Package-private so the handler subclasses in this package set and read these fields
     * directly.
     */
    DBModelStorage<T> storage;
    String[] columns;
    /**
     * args[0] is the where text, and the remaining elements are the values bound to its ?
     * placeholders.
     */
    Object[] args;
    String orderBy;
    String limit;
    String offset;
    String[] groupBy;
    /**
     * Static and keyed by fully qualified class name, so all handlers share the same lists.
     */
    private static final Map<String, List<Field>> fieldCache = new HashMap<String, List<Field>>();
    private static final Map<String, Map<String, Field>> fieldMapCache = new HashMap<String, Map<String, Field>>();

    public QueryBase(DBModelStorage<T> storage) {
        this.storage = storage;
    }

    public DBModelStorage<T> getStorage() {
        return storage;
    }

    /**
     * Only a successful lookup is cached; a ClassNotFoundException propagates, and the next call
     * tries the lookup again.
     */
    public static List<Field> getFields(String className) throws ClassNotFoundException {
        List<Field> fields = fieldCache.get(className);
        if (fields == null) {
            fields = new ArrayList<Field>();
            Class<?> clazz;
            try {
                clazz = Class.forName(className);
            } catch (ClassNotFoundException exception) {
                throw exception;
            }
            collectFields(clazz, fields);
            fieldCache.put(className, fields);
        }
        return fields;
    }

    /**
     * The class's declared fields come first, then its superclass's, recursing until DBModel or
     * Object, so fields declared on DBModel itself are never mapped.
     */
    private static void collectFields(Class<?> clazz, List<Field> fields) {
        if (clazz == DBModel.class || clazz == Object.class) {
            return;
        }
        Field[] declaredFields = clazz.getDeclaredFields();
        if (declaredFields != null && declaredFields.length > 0) {
            for (Field field : declaredFields) {
                // ColumnInfo here is the imported annotation type, not the column description
                // class in this package; a field without the annotation is included.
                ColumnInfo columnInfo = field.getAnnotation(ColumnInfo.class);
                if (columnInfo == null || !columnInfo.ignored()) {
                    // 1. 必须不是静态字段
                    // 2. 并且类型必须是基本类型
                    if (!Modifier.isStatic(field.getModifiers())) {
                        if (isSupportedType(field.getType().getName())) {
                            fields.add(field);
                        }
                    }
                }
            }
        }

        collectFields(clazz.getSuperclass(), fields);
    }

    /**
     * Takes Class.getName() strings, so byte[] and Byte[] appear as their JVM array names. Any
     * other type, including nested model classes, is not mapped.
     */
    public static boolean isSupportedType(String fieldTypeName) {
        if ("boolean".equals(fieldTypeName)
                || "java.lang.Boolean".equals(fieldTypeName)) {
            return true;
        } else if ("float".equals(fieldTypeName)
                || "java.lang.Float".equals(fieldTypeName)) {
            return true;
        } else if ("double".equals(fieldTypeName)
                || "java.lang.Double".equals(fieldTypeName)) {
            return true;
        } else if ("int".equals(fieldTypeName)
                || "java.lang.Integer".equals(fieldTypeName)) {
            return true;
        } else if ("long".equals(fieldTypeName)
                || "java.lang.Long".equals(fieldTypeName)) {
            return true;
        } else if ("short".equals(fieldTypeName)
                || "java.lang.Short".equals(fieldTypeName)) {
            return true;
        } else if ("char".equals(fieldTypeName)
                || "java.lang.Character".equals(fieldTypeName)) {
            return true;
        } else if ("[B".equals(fieldTypeName)
                || "[Ljava.lang.Byte;".equals(fieldTypeName)) {
            return true;
        } else if ("java.lang.String".equals(fieldTypeName)) {
            return true;
        } else if ("java.util.Date".equals(fieldTypeName)) {
            return true;
        }
        return false;
    }

}
