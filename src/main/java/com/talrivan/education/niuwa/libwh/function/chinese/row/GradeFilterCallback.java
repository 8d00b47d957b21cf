/*
 * Connects the generic filter popup to the handler's grade map, which is keyed by grade name. The
 * popup asks it for labels and check states and reports each tick. Changes wait until the confirm
 * listener applies them.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.draralia.module.common.dialog.filter.FilterAdapter;

class GradeFilterCallback implements FilterAdapter.FilterCallback {
    final GradeTabClickListener owner;

    GradeFilterCallback(GradeTabClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onChecked(boolean selected, Object item) {
        setGradeSelected(selected, (GradeGroup) item);
    }

    @Override
    public boolean isSelected(Object item) {
        return isGradeSelected((GradeGroup) item);
    }

    @Override
    public String getTitle(Object item) {
        return gradeLabel((GradeGroup) item);
    }

    public String gradeLabel(GradeGroup item) {
        return item.getName();
    }

    public void setGradeSelected(boolean selected, GradeGroup item) {
        if (selected) {
            // Grades with the same name share one entry, so a later put replaces the group already
            // stored.
            owner.adapter.getData().getGradeGroupMap().put(item.getName(), item);
        } else {
            owner.adapter.getData().getGradeGroupMap().remove(item.getName());
        }
    }

    public boolean isGradeSelected(GradeGroup item) {
        // A grade counts as selected when it is present in the map with a non-null value.
        return owner.adapter.getData().getGradeGroupMap().get(item.getName()) != null;
    }
}
