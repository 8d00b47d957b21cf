/*
 * Click handler that records a tracking event and then opens the cup-rule dialog for the row it
 * was created with.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.TextDialogFragment;
import com.draralia.module.common.handler.ImageHelper;

class CupRuleClickListener implements View.OnClickListener {
    final EnglishGrammarLearnAxisItemRow row;

    CupRuleClickListener(EnglishGrammarLearnAxisItemRow englishGrammarLearnAxisItemRow) {
        this.row = englishGrammarLearnAxisItemRow;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackEventSimple(102, 1, "金杯规则");
        // The dialog content comes from the cached file name derived for "cup_rule", and it is
        // shown on the row's fragment manager with no tag.
        TextDialogFragment.newInstance(ImageHelper.getInstance().toCacheFileName("cup_rule")).show(this.row.getFragmentManagerOrDefault(), null);
    }
}
