/*
 * Accessors for one permission key and a pipe-separated permission-group string.
 */
package com.talrivan.corefeature.education.permission;

public interface PermissionInfo {

    String getPermissiongroup();

    String getPermission();

    void setPermission(String permission);

    void setPermissiongroup(String permissiongroup);
}
