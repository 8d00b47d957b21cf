/*
 * Annotation placed on fields to carry column metadata for a data table; it is retained at run
 * time so code can read it by reflection. Every attribute has a default, so a bare @ColumnInfo
 * marks an enabled, non-primary, non-nullable, writable column with no index and no length or
 * precision.
 */
package com.lorvavik.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention is what lets reflection find this annotation on a field; with a shorter
 * policy, reading it at run time would return null.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
/**
 * 数据表列
 */
public @interface ColumnInfo {

    /**
     * 是否启用
     */
    boolean enabled() default true;

    /**
     * 是否主键
     */
    boolean primary() default false;

    /**
     * 列显示名称
     */
    String alias() default "";

    /**
     * 是否忽略此列
     */
    boolean ignored() default false;

    /**
     * 注释
     */
    String comment() default "";

    /**
     * 是否只读
     */
    boolean readOnly() default false;

    /**
     * 是否允许为空
     */
    boolean nullable() default false;

    /**
     * 默认值
     */
    String defaultValue() default "";

    /**
     * 字符类型长度
     */
    int maxLength() default 0;

    /**
     * 数字类型精度
     */
    int precision() default 0;

    /**
     * 索引序号，0 为不建索引
     */
    int index() default 0;


}
