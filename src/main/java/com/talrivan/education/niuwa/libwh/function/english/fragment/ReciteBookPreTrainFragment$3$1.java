package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.util.Callback;
import com.draralia.module.common.system_event_module.SystemEventBus;

/**
 * Completion callback of the dict-book sync. It posts event 1 whatever Boolean value it is given.
 */
class ReciteBookPreTrainFragment$3$1 implements Callback<Boolean>
{

    final ReciteBookPreTrainFragment$3 parent;

    ReciteBookPreTrainFragment$3$1(ReciteBookPreTrainFragment$3 recitebookpretrainfragment$3)
    {
        parent = recitebookpretrainfragment$3;
    }

    @Override
    public void execute(Boolean boolean1)
    {
        SystemEventBus.getInstance().isValidCode(1);
    }
}
