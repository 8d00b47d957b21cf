/*
 * Pairs one permission string with an array of permission group names. The no-argument constructor
 * leaves both null; the other stores them as given, and the array is kept and returned by
 * reference, not copied.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

public class LocalPermission implements Serializable {
    String permission;
    String [] permissionGroups;

    public LocalPermission() {
    }

    public LocalPermission(String permission, String[] permissionGroups) {
        this.permission = permission;
        this.permissionGroups = permissionGroups;
    }

    public String[] getPermissionGroups() {
        return permissionGroups;
    }

    public void setPermissionGroups(String[] permissionGroups) {
        this.permissionGroups = permissionGroups;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
