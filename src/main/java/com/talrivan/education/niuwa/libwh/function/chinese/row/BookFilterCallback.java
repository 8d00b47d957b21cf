/*
 * Connects the generic filter popup to the handler's selected-book map, which is keyed by each
 * book's course value. The popup asks it for labels and check states and reports each tick or
 * untick back. Nothing takes effect until the confirm listener applies the filters.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.dialog.filter.FilterAdapter;

class BookFilterCallback implements FilterAdapter.FilterCallback {
    final BookTabClickListener owner;

    BookFilterCallback(BookTabClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onChecked(boolean selected, Object item) {
        setBookSelected(selected, (Table_chinese_book) item);
    }

    @Override
    public boolean isSelected(Object item) {
        return isBookSelected((Table_chinese_book) item);
    }

    @Override
    public String getTitle(Object item) {
        return bookLabel((Table_chinese_book) item);
    }

    /**
     * Shows just the school version when the name is empty; otherwise it appends the period in
     * full-width parentheses.
     */
    public String bookLabel(Table_chinese_book item) {
        return CommonUtil.isEmptyObject(item.getName())
                ? item.getSchool_version()
                : item.getSchool_version() + "（" + item.getPeriod() + "）";
    }

    public void setBookSelected(boolean selected, Table_chinese_book item) {
        if (selected) {
            // Books that share a course value share one entry, so ticking one shows all of them as
            // selected.
            owner.adapter.getData().getSelectedBookMap().put(item.getCourse(), true);
        } else {
            owner.adapter.getData().getSelectedBookMap().remove(item.getCourse());
        }
    }

    public boolean isBookSelected(Table_chinese_book item) {
        return owner.adapter.getData().getSelectedBookMap().get(item.getCourse()) != null;
    }
}
