package com.draralia.module.common.activity;

/**
 * Wraps a permission group reload as a Runnable so it can be handed to code that accepts one.
 */
class PermissionGroupRefreshTask implements Runnable {

    final PermissionGroupActivity activity;

    PermissionGroupRefreshTask(PermissionGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadPermissionGroup();
    }
}
