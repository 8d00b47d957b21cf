/*
 * Runtime-retained field annotation holding a view id and a parent id, the same two values that
 * ViewInjectInfo stores.
 */
package com.selnedor.android.library.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 通过此方法为View insert赋值
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    public int value();

    /**
     * Defaults to 0 when the annotation omits a parent id.
     */
    public int parentId() default 0;
}
