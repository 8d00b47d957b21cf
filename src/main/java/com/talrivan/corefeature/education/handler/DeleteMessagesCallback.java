/*
 * Handles the response to a RetryDeleteTask's notice-list request. On success it asks the task's
 * MessageManager to schedule a database update. Error code 2199 first marks every message stored
 * under the task's messageId for auto-delete, then schedules the update. Any other failure does
 * nothing.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.bean.message.ParentSendForHomeworkMessageBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class DeleteMessagesCallback implements ResponseListener {
    final RetryDeleteTask task;

    DeleteMessagesCallback(RetryDeleteTask task) {
        this.task = task;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        EducationResponse.GeneralResponseData response = (EducationResponse.GeneralResponseData) responseData;
        if (response.isOperationSuccessful()) {
            task.owner.scheduleDatabaseUpdate();
        } else if (response.getErrorCode() == 2199) {
            // messagesByKey must hold a collection for messageId, because the ArrayList copy
            // constructor throws on null.
            List list = new ArrayList((Collection) task.messagesByKey
                    .get(Long.valueOf(task.messageId)));

            for (Object message : list) {
                ((Table_message) message).saveAutoDelete();
                System.out.println("casey server not exist,delete="
                        + ((ParentSendForHomeworkMessageBean) ((Table_message) message).messageData())
                        .getUri());
            }

            task.owner.scheduleDatabaseUpdate();
        }
    }
}
