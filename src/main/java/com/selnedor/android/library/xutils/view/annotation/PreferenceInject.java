/*
 * Runtime-retained field annotation whose string value is a preference key, readable through
 * reflection on the field.
 */
package com.selnedor.android.library.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 通过此方法获取Preference
 * e.g. @PreferenceInject("key") Preference preference;
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PreferenceInject {
    String value();
}
