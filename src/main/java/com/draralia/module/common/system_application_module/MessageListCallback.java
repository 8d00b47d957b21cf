/*
 * Receives stale messages from MessageManager and passes them to ShowMessageListTask through the
 * activity's postDelayedTask with zero delay, so the card is updated in a posted task rather than
 * inside this callback.
 */
package com.draralia.module.common.system_application_module;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_message;

import java.util.List;

final class MessageListCallback implements Callback<List<Table_message>>
{
    final EducationActivity activity;

    @Override
    public void execute(List<Table_message> as)
    {
        activity.postDelayedTask(new ShowMessageListTask(this, as), 0L);
    }

    MessageListCallback(EducationActivity educationactivity)
    {
        super();
        this.activity = educationactivity;
    }
}
