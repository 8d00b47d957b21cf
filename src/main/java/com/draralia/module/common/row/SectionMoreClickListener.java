/*
 * Forwards a tap to the section's more-click listener after logging an event that carries the
 * section's data; when no listener is set, the tap is ignored.
 */
package com.draralia.module.common.row;

import com.talrivan.corefeature.education.handler.TrackManager;

class SectionMoreClickListener implements android.view.View.OnClickListener {
    final TitleSectionRow section;

    SectionMoreClickListener(TitleSectionRow section) {
        this.section = section;
    }

    @Override
    public void onClick(android.view.View view) {
        if (section.moreClickListener != null) {
            TrackManager.getInstance().trackEventSimple(102, 1, section.getData() + " - \u67e5\u770b\u5168\u90e8");
            section.moreClickListener.onClick(view);
        }
    }
}
