/*
 * Joins the one-argument Callback and the no-argument ActionListener so one object can serve as
 * both; the default body does nothing.
 */
package com.draralia.module.common.row;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;

/**
 * Callback that drops its argument and runs execute(); the row's refresh tasks override
 * execute().
 */
class BaseTask implements Callback<Object>, ActionListener {

    @Override
    public void execute(Object argument) {
        execute();
    }

    @Override
    public void execute() {
    }
}
