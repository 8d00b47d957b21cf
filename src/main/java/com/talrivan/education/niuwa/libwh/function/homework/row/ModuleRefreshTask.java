/*
 * Deferred action that submits a module through the row reached from an EditNoteCallback's owner.
 * Nothing is submitted until execute() is called.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;

class ModuleRefreshTask implements ActionListener
{
    final EditNoteCallback outer;
    final HomeworkModuleBean module;

    ModuleRefreshTask( EditNoteCallback callback, HomeworkModuleBean bean)
    {
        outer = callback;
        module = bean;
    }

    @Override
    public void execute()
    {
        outer.owner.holder.submitModule( module);
    }
}
