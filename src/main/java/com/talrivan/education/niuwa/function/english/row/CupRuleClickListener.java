/*
 * Opens the gold cup rule dialog when the rule link on a learn-axis card is tapped. It logs a
 * tracking event, builds a text dialog from the cached file named for "cup_rule", and shows it
 * through the owning row's fragment manager.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.TextDialogFragment;
import com.draralia.module.common.handler.ImageHelper;

class CupRuleClickListener implements View.OnClickListener {
    final EnglishLearnAxisItemRow owner;

    CupRuleClickListener(final EnglishLearnAxisItemRow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        TrackManager.getInstance().trackEventSimple(102, 1, "金杯规则");
        final TextDialogFragment newInstance = TextDialogFragment.newInstance(ImageHelper.getInstance().toCacheFileName("cup_rule"));
        newInstance.show(owner.getFragmentManagerOrDefault(), null);
    }
}
