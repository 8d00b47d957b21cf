/*
 * Copies every check-box change into the checked field of a SwipeTipDialog.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import com.talrivan.education.niuwa.libwh.function.chinese.view.checkbox.SmoothCheckBox;

class SwipeTipCheckListener implements SmoothCheckBox.OnCheckedChangeListener {

    final SwipeTipDialog owner;

    SwipeTipCheckListener(SwipeTipDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
        // The field holds only the latest state, e.g. ticking and then unticking leaves it false.
        owner.checked = isChecked;
    }
}
