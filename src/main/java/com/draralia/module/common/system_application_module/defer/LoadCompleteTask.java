/*
 * Posted after the progress tasks, this sends the final loading message with the done flag true,
 * then starts downloading books for the collected keys.
 */
package com.draralia.module.common.system_application_module.defer;

import com.lorvavik.client.context.ClientContext;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;

import java.util.ArrayList;
import java.util.Map;

class LoadCompleteTask implements Runnable {
    final DeferredQuestionLoader loader;
    final Map keys;

    LoadCompleteTask(DeferredQuestionLoader loader, Map keys) {
        this.loader = loader;
        this.keys = keys;
    }

    @Override
    public void run() {
        ClientContext.getInstance().getClock().sendMessage(loader.owner.context, loader.target, 100,
                "题目加载完毕！", true);

        // The list follows HashMap iteration order, not item order, and downloading begins at
        // index 0.
        HomeworkPlanManager.getInstance().downloadBooksInOrder(loader.owner.context, new ArrayList<>(keys.keySet()), 0, new ResultCallback(this));
    }
}
