package com.draralia.module.common.activity;

/**
 * Wraps a permission reload as a Runnable so it can be passed where one is expected.
 */
class PermissionRefreshTask implements Runnable {

    final PermissionActivity activity;

    PermissionRefreshTask(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadPermission();
    }
}
