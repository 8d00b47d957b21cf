/*
 * An action whose execute() reloads the train state through the HomeworkPlanManager singleton.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.ActionListener;

class RefreshTask implements ActionListener {
    final MessageManager owner;

    RefreshTask(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        HomeworkPlanManager.getInstance().reloadTrainState();
    }
}
