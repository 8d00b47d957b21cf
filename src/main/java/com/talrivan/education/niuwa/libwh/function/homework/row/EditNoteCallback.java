/*
 * Ignores its argument and takes a copy of the current homework module. It opens an
 * EditHomeworkDialog for that copy and the listener's item converted to a module item. It then
 * registers a ModuleRefreshTask that holds this callback and the same copied module.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.education.niuwa.libwh.dialog.EditHomeworkDialog;

class EditNoteCallback implements Callback<String> {

    final EditNoteClickListener owner;

    EditNoteCallback(EditNoteClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void execute(String param) {
        final HomeworkModuleBean module = HomeworkPlanManager.getInstance().copyCurrentModule();

        final EditHomeworkDialog dialog = EditHomeworkDialog.newInstance(
                module,
                owner.item.toModule()
        );
        dialog.show(owner.holder.getFragmentManagerOrDefault(), null);
        // The listener is attached after show() on the same dialog instance, so the task refers to
        // the exact module copy the dialog edits.
        dialog.setListener(new ModuleRefreshTask(this,module));
    }
}
