/*
 * Task that, when executed, asks the TrainStaticsManager singleton to reload; SessionEventHandler
 * queues it after loading cached user data.
 */
package com.talrivan.corefeature.education.event;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;

class DeviceLoginTask implements ActionListener {

    final SessionEventHandler owner;

    DeviceLoginTask(SessionEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        TrainStaticsManager.getInstance().reload();
    }
}
