/*
 * Listener set on EditHomeworkDialog when a plan is modified. On execute, it passes the module
 * copied before editing to refreshModule, which submits it and closes the settings dialog.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;

class PlanModifyCallback implements ActionListener {
    final PlanModifyClickListener owner;

    PlanModifyCallback(PlanModifyClickListener owner, HomeworkModuleBean oldHomeworkModule) {
        this.owner = owner;
        this.bean = oldHomeworkModule;
    }

    final HomeworkModuleBean bean;

    @Override
    public void execute() {
        owner.owner.refreshModule(bean);
    }
}
