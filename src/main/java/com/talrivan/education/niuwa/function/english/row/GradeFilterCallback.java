/*
 * Adapter callback for the grade popup. It titles each GradeGroup by its name and keeps the
 * checked state in the row data's getGradeGroupMap, storing the group itself under its name.
 */
package com.talrivan.education.niuwa.function.english.row;

import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.draralia.module.common.dialog.filter.FilterAdapter;

class GradeFilterCallback implements FilterAdapter.FilterCallback<GradeGroup> {
    GradeFilterCallback(GradeFilterClickListener row){
        this.row=row;
    }
    final GradeFilterClickListener row;

    @Override
    public String getTitle(GradeGroup item) {
        return groupName(item);
    }

    @Override
    public boolean isSelected(GradeGroup item) {
        return isGradeSelected(item);
    }

    @Override
    public void onChecked(boolean b, GradeGroup item) {
        setGradeSelected(b,item);
    }

    public String groupName(GradeGroup item){
        return item.getName();
    }

    public void setGradeSelected(boolean b, GradeGroup item){
        if (b){
            // Groups are keyed by name, so two groups with the same name share one entry and the
            // later put replaces the stored group.
            row.row.getData().getGradeGroupMap().put(item.getName(),item);
        }
        else{
            row.row.getData().getGradeGroupMap().remove(item.getName());
        }
    }

    public boolean isGradeSelected(GradeGroup item){
        // A non-null entry means checked, and unchecking removes the key.
        return row.row.getData().getGradeGroupMap().get(item.getName())!=null;
    }
}
