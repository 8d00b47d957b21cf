/*
 * Copies every check-box change into the checked field of a SpannableTipDialog.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import com.talrivan.education.niuwa.libwh.function.chinese.view.checkbox.SmoothCheckBox;

class TipCheckChangeListener implements SmoothCheckBox.OnCheckedChangeListener {

    final SpannableTipDialog owner;

    TipCheckChangeListener(SpannableTipDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
        // TipConfirmClickListener reads this value when the confirm button is pressed.
        owner.checked = isChecked;
    }
}
