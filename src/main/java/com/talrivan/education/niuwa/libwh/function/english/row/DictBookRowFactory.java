package com.talrivan.education.niuwa.libwh.function.english.row;

import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.Transformer;

class DictBookRowFactory implements Transformer {
    final DictBookGroupRow group;

    DictBookRowFactory(DictBookGroupRow dictBookGroupRow) {
        this.group = dictBookGroupRow;
    }

    @Override
    public Object execute(Object input) {
        return this.createRow((String) input);
    }

    public BaseRow<String> createRow(String grade) {
        // Every grade item shares the group's selection state through SelectedChecker, so
        // rebinding the items is enough to refresh the highlights.
        return new DictBookItemRow(this.group.getContext(), grade, new SelectedChecker(this), new ItemSelectionCallback(this), 10);
    }

}
