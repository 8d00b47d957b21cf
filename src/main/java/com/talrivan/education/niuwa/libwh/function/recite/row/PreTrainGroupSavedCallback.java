/*
 * Runs after the pre-train group's book sync and posts code 1 through SystemEventBus.isValidCode,
 * whatever success value it receives.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import com.lorvavik.util.Callback;
import com.draralia.module.common.system_event_module.SystemEventBus;

class PreTrainGroupSavedCallback implements Callback<Boolean> {
    final PreTrainGroupCallback outer;

    PreTrainGroupSavedCallback(PreTrainGroupCallback callback) {
        this.outer = callback;
    }

    @Override
    public void execute(Boolean success) {
        SystemEventBus.getInstance().isValidCode(1);
    }
}
