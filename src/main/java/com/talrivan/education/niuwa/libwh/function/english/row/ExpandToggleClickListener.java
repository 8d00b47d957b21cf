package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

/**
 * Used when the group has several grades: a tap toggles the grade list and also selects the group.
 */
class ExpandToggleClickListener implements View.OnClickListener {
    final DictBookGroupRow group;

    ExpandToggleClickListener(DictBookGroupRow dictBookGroupRow) {
        this.group = dictBookGroupRow;
    }

    @Override
    public void onClick(View v) {
        // The layout is toggled first. The group is then marked expanded regardless, so the header
        // stays highlighted even when the list collapses.
        this.group.holder.expandableLayout.toggle();
        this.group.notifyGroupClick();
        this.group.setExpanded(true);
        this.group.notifySelection();
    }
}
