/*
 * Raw Callback held by a VoaListenResultCallback: it ignores its argument and calls goNext on the
 * activity reached through that callback's parent.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.lorvavik.util.Callback;

/**
 * Callback that moves the practice on to the next item once the replayed listening answer has been
 * handled.
 */
class VoaListenReplayNextCallback implements Callback
{
    final VoaListenResultCallback outer;

    VoaListenReplayNextCallback(VoaListenResultCallback voalistenresultcallback)
    {
        this.outer = voalistenresultcallback;
    }

    @Override
    public void execute(Object obj)
    {
        outer.parent.activity.goNext();
    }
}
