/*
 * Final step once a unit is ready: posts the parent PermissionCheckCallback's unit to
 * SystemEventBus through onChineseUnitTable.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.system_event_module.SystemEventBus;

class UnitPlayAction implements ActionListener {
    final PermissionCheckCallback parent;

    UnitPlayAction(PermissionCheckCallback permissionCheckCallback) {
        parent = permissionCheckCallback;
    }

    @Override
    public void execute() {
        SystemEventBus.getInstance().onChineseUnitTable(parent.unit);
    }
}
