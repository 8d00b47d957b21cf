/*
 * Runtime-retained field annotation holding a resource id and a ResType, the same pair that
 * ResLoader.loadRes takes to produce the value.
 */
package com.selnedor.android.library.xutils.view.annotation;

import com.selnedor.android.library.xutils.view.ResType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ResInject {
    /**
     * The value of getIdentifier()
     */
    public int id();

    /**
     * Picks which loader resolves id, and so the type of the value produced.
     */
    public ResType type();
}
