package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.ActionListener;

/**
* Reloads the train state, then runs the next action if there is one.
*/
class ChainedTask implements ActionListener {
    final HomeworkPlanManager owner;

    final ActionListener next;

    ChainedTask(HomeworkPlanManager owner, ActionListener next) {
        this.owner = owner;
        this.next = next;
    }

    @Override
    public void execute() {
        // The train state is always reloaded first; the next action, if any, runs after it.
        this.owner.reloadTrainState();
        if (this.next != null) {
            this.next.execute();
        }

    }
}
