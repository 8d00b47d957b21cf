/*
 * Callback that PlanAddedAction passes to its dialog. When run, it opens the bind-parent help from
 * the reading pre-train activity held by that action.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.handler.BindParentManager;

class DelayedStartAction implements ActionListener {

    final PlanAddedAction owner;


    DelayedStartAction(PlanAddedAction owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        BindParentManager.getInstance().showBindParentHelp(owner.activity.asBaseActivity(), null, null);
    }
}
