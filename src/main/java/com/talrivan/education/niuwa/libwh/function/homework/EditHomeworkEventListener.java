/*
 * Education event listener for the editor. On onStart2 it marks the homework as modified and
 * redraws the item list.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import com.talrivan.corefeature.education.event.EducationEventAdapter;

class EditHomeworkEventListener extends EducationEventAdapter {
    final EditHomeworkActivity activity;

    EditHomeworkEventListener(EditHomeworkActivity editHomeworkActivity) {
        this.activity = editHomeworkActivity;
    }

    @Override // com.talrivan.corefeature.education.event.EducationEventAdapter
    public void onStart2() {
        this.activity.modified = true;
        // The flag is set before the list is repopulated from the activity's own homework object.
        this.activity.populateItems(this.activity.homework);
    }
}
