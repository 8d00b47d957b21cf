/*
 * Mutable bean whose constructors each set a chosen group of fields and leave the others null, or
 * 0 for number; permissionable is set only through its setter. uniqueKey and
 * createTimeForLocalTypeForTiku compute their values from the fields on each call instead of
 * storing them, and localTypeForTiku hands back this same object.
 */
package com.lorvavik.datamodel.bean;

import java.io.Serializable;

/**
 * A general key/value entry: a key, a text value, a second text value, two free values of any
 * type and a number. Menus, option lists, score statistics and plan types all carry their data in
 * it; it is also read from and written to JSON as a plain bean.
 */
public class KeyValueBean implements Serializable
{
    /**
     * Fixed, so the serialized form does not depend on an identifier the runtime would otherwise
     * compute from the shape of the class.
     */
    private static final long serialVersionUID = 1L;

    String key;
    String value;
    String value2;
    /**
     * 任意附加数据（列表、映射、数值等）
     */
    Object value3;
    /**
     * 任意附加数据，如创建时间
     */
    Object value4;
    int number;
    /**
     * 与该项关联的权限对象
     */
    Object permissionable;

    public KeyValueBean()
    {
    }

    /**
     * Only number is set; all text and free values stay null.
     */
    public KeyValueBean(int number)
    {
        this.number = number;
    }

    public KeyValueBean(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    public KeyValueBean(String key, String value, int number)
    {
        this.key = key;
        this.value = value;
        this.number = number;
    }

    public KeyValueBean(String key, String value, String value2)
    {
        this.key = key;
        this.value = value;
        this.value2 = value2;
    }

    public KeyValueBean(String key, String value, String value2, Object value3)
    {
        this.key = key;
        this.value = value;
        this.value2 = value2;
        this.value3 = value3;
    }

    public KeyValueBean(String key, String value, String value2, Object value3, int number)
    {
        this.key = key;
        this.value = value;
        this.value2 = value2;
        this.value3 = value3;
        this.number = number;
    }

    public KeyValueBean(String key, String value, String value2, Object value3, Object value4, int number)
    {
        this.key = key;
        this.value = value;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.number = number;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getValue2()
    {
        return value2;
    }

    public void setValue2(String value2)
    {
        this.value2 = value2;
    }

    public Object getValue3()
    {
        return value3;
    }

    public void setValue3(Object value3)
    {
        this.value3 = value3;
    }

    public Object getValue4()
    {
        return value4;
    }

    public void setValue4(Object value4)
    {
        this.value4 = value4;
    }

    public int getNumber()
    {
        return number;
    }

    public void setNumber(int number)
    {
        this.number = number;
    }

    public Object getPermissionable()
    {
        return permissionable;
    }

    public void setPermissionable(Object permissionable)
    {
        this.permissionable = permissionable;
    }

    /**
     * 去重用的唯一键：key 与 value 相同即视为同一项
     */
    public String uniqueKey()
    {
        // Plain concatenation, so key "en" and value "2" give "en_2", and a null key or value
        // appears as the text "null": key "math" with a null value gives "math_null".
        return key + "_" + value;
    }

    /**
     * 作为题目本地类型看待的本项（题目的创建时间记在 value4）
     */
    public KeyValueBean localTypeForTiku()
    {
        // Returns this very object, not a copy, so any change made through the result changes this
        // bean.
        return this;
    }

    /**
     * 题目的创建时间（value4），没有时为 0
     */
    public Long createTimeForLocalTypeForTiku()
    {
        // Any Number is narrowed with longValue, so an Integer 5 gives 5 and a Double 1.9 gives 1;
        // a String such as "123", or null, gives 0, so the result is never null.
        return value4 instanceof Number ? ((Number) value4).longValue() : 0L;
    }
}
