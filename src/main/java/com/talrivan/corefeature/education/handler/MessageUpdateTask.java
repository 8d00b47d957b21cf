/*
 * Delayed action that reruns its owner's reloadMessages; scheduleDatabaseUpdate queues it 5000 ms
 * ahead.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.ActionListener;

class MessageUpdateTask implements ActionListener {

    final MessageManager owner;

    MessageUpdateTask(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.reloadMessages();
    }
}
