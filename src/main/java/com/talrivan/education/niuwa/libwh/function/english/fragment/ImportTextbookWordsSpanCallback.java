/*
 * Span tap callback: whatever span is tapped, execute calls isValidCode with the fixed code 3 on
 * the SystemEventBus singleton and drops any returned value.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.draralia.module.common.system_event_module.SystemEventBus;

/**
 * Tap handler that ignores the span and posts event code 3 on the system event bus.
 */
class ImportTextbookWordsSpanCallback implements Callback<SpannableBean>
{

    final ReciteBookPreTrainFragment fragment;

    ImportTextbookWordsSpanCallback(ReciteBookPreTrainFragment recitebookpretrainfragment)
    {
        fragment = recitebookpretrainfragment;
    }

    @Override
    public void execute(SpannableBean spannablebean)
    {
        // The code is fixed, so every tap makes the same call; AddWordSpanCallback differs only in
        // passing 2.
        SystemEventBus.getInstance().isValidCode(3);
    }
}
