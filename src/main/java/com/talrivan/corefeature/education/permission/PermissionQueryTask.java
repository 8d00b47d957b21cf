/*
 * Runs the local permission query for one info and reports the outcome to the callback.
 */
package com.talrivan.corefeature.education.permission;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.response.LocalPermissionResponseData;

class PermissionQueryTask implements ActionListener {
    final PermissionManager manager;
    final PermissionInfo permissionInfo;
    final PermissionCallback callback;

    PermissionQueryTask(PermissionManager manager, PermissionInfo permissionInfo, PermissionCallback callback) {
        this.manager = manager;
        this.permissionInfo = permissionInfo;
        this.callback = callback;
    }

    @Override
    public void execute() {
        LocalPermissionResponseData response = manager.queryPermission(permissionInfo);
        // A success reaches onPermissionResult only if its body has a valid key or a non-empty
        // group array; otherwise nothing is reported. A failure passes its error description to
        // removeKey.
        if (response.isOperationSuccessful()) {
            if (response.getBody() != null && (CommonUtil.isValid(response.getBody().getPermission()) || (response.getBody().getPermissionGroups() != null && response.getBody().getPermissionGroups().length > 0))) {
                callback.onPermissionResult(response);
            }
        } else {
            callback.removeKey(response.getErrorDesc());
        }
    }
}
