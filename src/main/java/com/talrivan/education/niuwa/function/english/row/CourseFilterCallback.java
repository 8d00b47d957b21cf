/*
 * Adapter callback for the course popup. It gives each book its title and reads or writes the
 * book's checked state in the row data's getGradeSelection map, keyed by the book's getCourse
 * value.
 */
package com.talrivan.education.niuwa.function.english.row;

import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.dialog.filter.FilterAdapter;

class CourseFilterCallback implements FilterAdapter.FilterCallback<Table_dict_books> {
    CourseFilterCallback(CourseFilterClickListener filter){
        this.filter=filter;
    }
    final CourseFilterClickListener filter;
    @Override
    public String getTitle(Table_dict_books item) {
        return schoolLabel(item);
    }

    @Override
    public boolean isSelected(Table_dict_books item) {
        return isCourseSelected(item);
    }

    @Override
    public void onChecked(boolean b, Table_dict_books item) {
        setCourseSelected(b,item);
    }

    public String schoolLabel(Table_dict_books item){
        // An empty name gives the school version alone. Otherwise the name is appended in
        // full-width parentheses, so version "A" and name "B" give "A（B）".
        return CommonUtil.isEmptyObject(item.getName()) ? item.getSchool_version() : item.getSchool_version()+"（"+item.getName()+"）";
    }

    public void setCourseSelected(boolean b, Table_dict_books item){
        if (b){
            // Books with the same getCourse value share one entry, so checking one also shows the
            // others as checked.
            filter.row.getData().getGradeSelection().put(item.getCourse(),true);
        }
        else{
            filter.row.getData().getGradeSelection().remove(item.getCourse());
        }
    }

    public boolean isCourseSelected(Table_dict_books item){
        // Any stored value counts as selected, and unchecking removes the key instead of storing
        // false.
        return filter.row.getData().getGradeSelection().get(item.getCourse())!=null;
    }
}
