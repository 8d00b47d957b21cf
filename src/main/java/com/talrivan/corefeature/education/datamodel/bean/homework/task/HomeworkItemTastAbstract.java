/*
 * Base for homework tasks that stores a mutable integer type and leaves reportType to subclasses.
 */
package com.talrivan.corefeature.education.datamodel.bean.homework.task;

public abstract class HomeworkItemTastAbstract implements HomeworkItemTask {
    int type;
    int reportType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
