package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

/**
 * Used when the group has a single grade: a tap selects the group without toggling any layout.
 */
class ToggleClickListener implements View.OnClickListener {
    final DictBookGroupRow group;

    ToggleClickListener(DictBookGroupRow dictBookGroupRow) {
        this.group = dictBookGroupRow;
    }

    @Override
    public void onClick(View v) {
        this.group.notifyGroupClick();
        this.group.setExpanded(true);
        this.group.notifySelection();
    }
}
