package com.talrivan.education.niuwa.libwh.function.english.row;

import com.lorvavik.util.Transformer;

class SelectedChecker implements Transformer {
    final DictBookRowFactory factory;

    SelectedChecker(DictBookRowFactory dictBookRowFactory) {
        this.factory = dictBookRowFactory;
    }

    @Override
    public Object execute(Object input) {
        return isSelected((String) input);
    }

    // Only the selected grade of an expanded group is highlighted.
    public Boolean isSelected(String grade) {
        // The group's expanded flag also has to be true, so collapsing or deselecting the group
        // removes the highlight from every grade.
        return this.factory.group.selectedGrade != null && this.factory.group.selectedGrade.equals(grade) && this.factory.group.expanded;
    }
}
