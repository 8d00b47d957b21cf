/*
 * Common contract for homework item tasks: each one reports an integer report type.
 */
package com.talrivan.corefeature.education.datamodel.bean.homework.task;

public interface HomeworkItemTask {
    public int reportType();
}
