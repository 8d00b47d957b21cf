/*
 * Ignores the Boolean it receives and calls the callback at outer.loader.owner with
 * loader.requestId, so a true or false result triggers it the same way.
 */
package com.draralia.module.common.system_application_module.defer;

import com.lorvavik.util.Callback;

class ResultCallback implements Callback<Boolean> {
    final LoadCompleteTask outer;

    ResultCallback(LoadCompleteTask task) {
        outer = task;
    }

    @Override
    public void execute(Boolean value) {
        this.outer.loader.owner.callback.execute(this.outer.loader.requestId);
    }
}
