/*
 * Carries permission data as one value object: a resource base URL plus lists of
 * Table_permission_group and Table_permission rows, exposed through plain getters and setters.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.talrivan.corefeature.education.datamodel.database.Table_permission;
import com.talrivan.corefeature.education.datamodel.database.Table_permission_group;

import java.util.List;

public class AllPermissionDetail {
    /**
     * All three fields start as null. Nothing here checks that the groups and the permissions
     * match each other, so any such consistency is up to whoever fills the object.
     */
    String permissionResourceBaseUrl;
    List<Table_permission_group> permissiongroups;
    List<Table_permission> permissions;

    public List<Table_permission> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<Table_permission> permissions) {
        this.permissions = permissions;
    }

    public String getPermissionResourceBaseUrl() {
        return permissionResourceBaseUrl;
    }

    public void setPermissionResourceBaseUrl(String permissionResourceBaseUrl) {
        this.permissionResourceBaseUrl = permissionResourceBaseUrl;
    }

    public List<Table_permission_group> getPermissiongroups() {
        return permissiongroups;
    }

    public void setPermissiongroups(List<Table_permission_group> permissiongroups) {
        this.permissiongroups = permissiongroups;
    }
}
