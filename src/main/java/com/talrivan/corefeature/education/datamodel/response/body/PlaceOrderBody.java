/*
 * Carries a placed order back from the server together with the permission and permission group
 * strings returned with it, and only carries them, leaving the storing of those keys to code
 * outside this class.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.t_permission_order;

import java.io.Serializable;

/**
 * A placed order, and the permissions the user holds after it.
 */
public class PlaceOrderBody implements Serializable {

    t_permission_order order;
    String permission;
    String permissionGroup;

    public t_permission_order getOrder() {
        return order;
    }

    public void setOrder(t_permission_order order) {
        this.order = order;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getPermissionGroup() {
        return permissionGroup;
    }

    public void setPermissionGroup(String permissionGroup) {
        this.permissionGroup = permissionGroup;
    }
}
