/*
 * Lets the user pick a different homework module for a row: execute loads the user's homework
 * module from UserDataManager, opens HomeworkModuleDialog with it and the row item's module, then
 * attaches ModuleSelectedCallback carrying that same module bean.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.libwh.dialog.HomeworkModuleDialog;

class ModuleCallback implements Callback<String> {

    final ChangeModuleAction outer;

    ModuleCallback(final ChangeModuleAction p) {
        outer = p;
    }

    @Override
    public void execute(final String param) {
        final HomeworkModuleBean homewrodModule = UserDataManager.getInstance().getHomeworkModule();
        final HomeworkModuleDialog dialog1 = HomeworkModuleDialog.newInstance(homewrodModule, outer.item.toModule());
        dialog1.show(outer.row.getActivity(), null);
        // ModuleSelectedCallback gets the same bean instance the dialog was built from.
        dialog1.setCallback(new ModuleSelectedCallback(this, homewrodModule));
    }
}
