/*
 * Receives the tapped grade and drives the factory's group through a fixed sequence: store the
 * grade, notify of the group click, keep the group expanded, then notify of the selection.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import com.lorvavik.util.Callback;

/**
 * A tap on one grade item: that grade becomes the group's selection, the grade items are rebound
 * so the highlight moves, and the books of the grade are reported.
 */
class ItemSelectionCallback implements Callback<String> {
    final DictBookRowFactory factory;

    ItemSelectionCallback(DictBookRowFactory dictBookRowFactory) {
        this.factory = dictBookRowFactory;
    }

    @Override
    public void execute(String grade) {
        this.factory.group.selectedGrade = grade;
        this.factory.group.notifyGroupClick();
        this.factory.group.setExpanded(true);
        this.factory.group.notifySelection();
    }
}
