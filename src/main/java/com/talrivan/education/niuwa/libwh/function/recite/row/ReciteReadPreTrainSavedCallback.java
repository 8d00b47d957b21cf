/*
 * Called when the book sync started by ReciteReadPreTrainGroupCallback finishes; it posts code 1
 * through SystemEventBus.isValidCode without looking at the success value.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import com.lorvavik.util.Callback;
import com.draralia.module.common.system_event_module.SystemEventBus;

class ReciteReadPreTrainSavedCallback implements Callback<Boolean> {
    final ReciteReadPreTrainGroupCallback outer;

    ReciteReadPreTrainSavedCallback(ReciteReadPreTrainGroupCallback callback) {
        this.outer = callback;
    }

    @Override
    public void execute(Boolean success) {
        SystemEventBus.getInstance().isValidCode(1);
    }
}
