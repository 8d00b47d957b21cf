/*
 * Sync-finished callback that ReciteBookSyncConfirmCallback hands to syncDictBook. The Boolean
 * result is never inspected, so success and failure both lead to the same single SystemEventBus
 * call with code 1.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.util.Callback;
import com.draralia.module.common.system_event_module.SystemEventBus;

/**
 * Completion callback of the dict-book sync. It posts event 1 whatever Boolean value it is given.
 */
class ReciteBookSyncDoneCallback implements Callback<Boolean>
{

    final ReciteBookSyncConfirmCallback parent;

    ReciteBookSyncDoneCallback(ReciteBookSyncConfirmCallback reciteBookSyncConfirmCallback)
    {
        parent = reciteBookSyncConfirmCallback;
    }

    @Override
    public void execute(Boolean boolean1)
    {
        SystemEventBus.getInstance().isValidCode(1);
    }
}
