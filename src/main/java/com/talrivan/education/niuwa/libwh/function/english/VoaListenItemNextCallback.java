/*
 * Raw Callback that ignores its argument and calls onNextPressed on the activity of its enclosing
 * VoaListenItemCallback, while the replay path's next callback calls goNext.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.lorvavik.util.Callback;

/**
 * Callback that advances to the next item after an extensive-listening answer has been handled.
 */
class VoaListenItemNextCallback implements Callback
{
    final VoaListenItemCallback outer;

    VoaListenItemNextCallback(VoaListenItemCallback voalistenitemcallback)
    {
        this.outer = voalistenitemcallback;
    }

    @Override
    public void execute(Object obj)
    {
        outer.activity.onNextPressed();
    }
}
