/*
 * A confirmation homework task whose getType and reportType both always return 0.
 */
package com.talrivan.corefeature.education.datamodel.bean.homework.task;

public class HomeworkItemConfirmTask extends HomeworkItemTastAbstract {

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int reportType() {
        return 0;
    }
}
