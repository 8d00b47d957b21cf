/*
 * Stores a uri split into scheme, path and a map of query names to values, all filled through
 * setters.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * The parts of a uri the app routes on: scheme, path and the query parameters.
 */
public class UriBean implements Serializable {

    String scheme;
    String path;
    /**
     * Null until set; a map keeps one value per key, so a query name can hold only one value here.
     */
    Map<String, String> queries;

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Map<String, String> getQueries() {
        return queries;
    }

    public void setQueries(Map<String, String> queries) {
        this.queries = queries;
    }
}
