/*
 * Turns a Boolean result into a delayed recite tip for a NormalWrongSectionItemRow, anchored
 * through NormalWrongSectionAudioTipViewFetcher.
 */
package com.draralia.module.common.row.chinese;

import com.lorvavik.util.Callback;
import com.draralia.module.common.utils.ReciteUtils;

/**
 * Same as ReciteTipCallback, but used for the audio buttons: the tip is shown 500 ms later, only
 * on true.
 */
class AudioReciteTipCallback implements Callback<Boolean> {
    final NormalWrongSectionItemRow owner;

    AudioReciteTipCallback(NormalWrongSectionItemRow normalwrongsectionitemrow) {
        super();
        owner = normalwrongsectionitemrow;
    }

    @Override
    public void execute(Boolean result) {
        // A null result throws on unboxing; false shows nothing.
        if(result) {
            ReciteUtils.showReciteTip(owner.getContext(), 500L, new NormalWrongSectionAudioTipViewFetcher(this));
        }
    }
}
