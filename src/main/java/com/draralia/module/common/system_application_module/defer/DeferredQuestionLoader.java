/*
 * Prepares every question bank item of the owning load task while holding the owner's click lock.
 * It posts a progress task after each item and, at the end, a completion task carrying the
 * collected unit keys.
 */
package com.draralia.module.common.system_application_module.defer;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.FatalLog;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.util.HashMap;
import java.util.Map;

class DeferredQuestionLoader implements ActionListener {
    final TrainLoadTask owner;
    final Object target;

    final int requestId;

    DeferredQuestionLoader(TrainLoadTask owner, Object target, int requestId) {
        this.owner = owner;
        this.target = target;
        this.requestId = requestId;
    }

    @Override
    public void execute() {
        try {
            // The lock stays set for the whole loop and is released in finally, so an exception
            // still unlocks it; on an exception the completion task is not posted.
            owner.owner.clickLocked = true;
            // HashMap collapses duplicate keys: three items yielding two distinct full keys post
            // three progress tasks but pass only two keys on.
            Map keys = new HashMap();
            int index = 1;
            for (Tikuable tikuable : owner.settings.tikuables()) {
                keys.put(((TrainHelper.KeyBuilder) null).fullKey(tikuable.unitKey()), true);
                tikuable.valueExam(true);
                tikuable.generationQuestionStr();

                DispatchFacade.post(new LoadProgressTask(this, index++));
            }

            DispatchFacade.post(new LoadCompleteTask(this, keys));
        } catch (Exception e) {
            FatalLog.logFatal(e);
        } finally {
            owner.owner.clickLocked = false;
        }
    }
}
