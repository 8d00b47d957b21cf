/*
 * Holds one key and one text value, built empty for setters or filled at once by the two-argument
 * constructor, and joins both into one string for telling entries apart.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * A plain key and text value: a choice and its meaning, a file name and its uri.
 */
public class SimpleKeyValueBean implements Serializable {

    String key;
    String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public SimpleKeyValueBean() {
    }

    public SimpleKeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Key and value together, so two entries with the same key but other values stay apart.
     */
    public String uniqueKey() {
        // For key "a" and value "b" this gives "a|b"; a null part is written as "null" by string
        // concatenation.
        return key + "|" + value;
    }
}
