/*
 * BindParentManager gets this callback from AddParentClickListener; executing it rebinds the
 * adapter's most recently bound row holder.
 */
package com.talrivan.education.niuwa.libwh.dialog.patriarchbind;

import com.lorvavik.util.ActionListener;

class ParentRefreshTask implements ActionListener {final AddParentClickListener holder;
    ParentRefreshTask(AddParentClickListener clickListener){holder=clickListener;}

    @Override
    public void execute() {
        holder.owner.bindHolder(holder.owner.currentHolder);
    }
}
