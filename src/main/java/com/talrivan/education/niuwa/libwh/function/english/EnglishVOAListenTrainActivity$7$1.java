package com.talrivan.education.niuwa.libwh.function.english;

import com.lorvavik.util.Callback;

/**
 * Callback that advances to the next item after an extensive-listening answer has been handled.
 */
class EnglishVOAListenTrainActivity$7$1 implements Callback
{
    final VoaListenItemCallback this$1;

    EnglishVOAListenTrainActivity$7$1(VoaListenItemCallback voalistenitemcallback)
    {
        this$1 = voalistenitemcallback;
    }

    @Override
    public void execute(Object obj)
    {
        this$1.activity.onNextPressed();
    }
}
