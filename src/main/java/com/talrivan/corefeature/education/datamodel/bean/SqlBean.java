/*
 * Pairs a SQL where-clause string with its list of argument objects. There are no setters, so the
 * fields come only from the two-argument constructor or stay null.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;
import java.util.List;

public class SqlBean implements Serializable {
    String whereClause;
    List<Object> args;

    public SqlBean(String whereClause, List<Object> args) {
        this.whereClause = whereClause;
        this.args = args;
    }

    public SqlBean() {
    }

    public String getWhereClause() {
        return whereClause;
    }

    public List<Object> getArgs() {
        return args;
    }
}
