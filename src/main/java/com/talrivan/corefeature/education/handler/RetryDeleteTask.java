/*
 * An action that requests the notice list for messageId and hands the result to
 * DeleteMessagesCallback. That callback reads this task's owner and messagesByKey to clean up the
 * affected messages and schedule a database update.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.client.EducationClient;

import java.util.Map;

class RetryDeleteTask implements ActionListener {
    final MessageManager owner;
    final long messageId;
    final Map messagesByKey;

    RetryDeleteTask(MessageManager owner, long messageId, Map messagesByKey) {
        this.owner = owner;
        this.messageId = messageId;
        this.messagesByKey = messagesByKey;
    }

    @Override
    public void execute() {
        EducationClient.getInstance().fetchNoticeList(this.messageId, null,
                new DeleteMessagesCallback(this));
    }
}
