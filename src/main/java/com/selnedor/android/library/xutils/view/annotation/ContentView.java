/*
 * Runtime-retained annotation for classes that carries a layout id, which code can read
 * reflectively when it sets up that class.
 */
package com.selnedor.android.library.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ContentView {
    /**
     * The id of a layout file.
     */
    public int value();
}
