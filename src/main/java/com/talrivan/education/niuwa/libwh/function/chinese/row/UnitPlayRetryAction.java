/*
 * Does the same as UnitPlayAction on the permission-result path: posts the parent callback's unit
 * to SystemEventBus through onChineseUnitTable.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.system_event_module.SystemEventBus;

class UnitPlayRetryAction implements ActionListener {
    final PermissionCheckCallback parent;

    UnitPlayRetryAction(PermissionCheckCallback permissionCheckCallback) {
        parent = permissionCheckCallback;
    }

    @Override
    public void execute() {
        SystemEventBus.getInstance().onChineseUnitTable(parent.unit);
    }
}
