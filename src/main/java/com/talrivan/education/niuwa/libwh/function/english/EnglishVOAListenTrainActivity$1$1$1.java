package com.talrivan.education.niuwa.libwh.function.english;

import com.lorvavik.util.Callback;

/**
 * Callback that moves the practice on to the next item once the replayed listening answer has been
 * handled.
 */
class EnglishVOAListenTrainActivity$1$1$1 implements Callback
{
    final VoaListenResultCallback this$2;

    EnglishVOAListenTrainActivity$1$1$1(VoaListenResultCallback voalistenresultcallback)
    {
        this$2 = voalistenresultcallback;
    }

    @Override
    public void execute(Object obj)
    {
        this$2.parent.this$0.goNext();
    }
}
