/*
 * Permission info that also carries a type, which decides how assignPermissions splits sections.
 */
package com.talrivan.corefeature.education.permission;

public interface PermissionTyped extends PermissionInfo {

    int getPermissiontype();
}
