/*
 * Action that calls notifyDataSetChanged on the owning WrongQuestionRow's adapter, and does
 * nothing while that adapter is null.
 */
package com.draralia.module.common.row;

import com.lorvavik.util.ActionListener;

class RowRefreshTask implements ActionListener {
    final WrongQuestionRow owner;

    RowRefreshTask(WrongQuestionRow owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {

        if (owner.adapter != null)
            owner.adapter.notifyDataSetChanged();
    }
}
