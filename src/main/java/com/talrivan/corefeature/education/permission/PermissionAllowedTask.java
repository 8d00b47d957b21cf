/*
 * Action run once access is already granted; executing it just tells the callback that the check
 * passed, through onPassed.
 */
package com.talrivan.corefeature.education.permission;

import com.lorvavik.util.ActionListener;

class PermissionAllowedTask implements ActionListener {
    final PermissionManager manager;
    final PermissionCallback callback;

    PermissionAllowedTask(PermissionManager manager, PermissionCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void execute() {
        callback.onPassed();
    }
}
