/*
 * Sends one progress message, such as item 2 of 5, with the done flag false.
 */
package com.draralia.module.common.system_application_module.defer;

import com.lorvavik.client.context.ClientContext;

class LoadProgressTask implements Runnable {
    final DeferredQuestionLoader loader;
    final int index;

    LoadProgressTask(DeferredQuestionLoader loader, int index) {
        this.loader = loader;
        this.index = index;
    }

    @Override
    public void run() {
        ClientContext.getInstance().getClock().sendMessage(loader.owner.context, loader.target, 100,
                "题目加载中(" + index + "/" + loader.owner.settings.tikuables().size() + ")", false);
    }
}
