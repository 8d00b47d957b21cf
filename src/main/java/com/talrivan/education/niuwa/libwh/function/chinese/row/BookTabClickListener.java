/*
 * Toggles the book filter popup over the filter row. A tap while the popup is attached closes it.
 * Otherwise it rebuilds the popup from the full book list, with a callback that edits the
 * handler's selected-book map and a confirm listener that applies it.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.app.Activity;
import android.view.View;

import com.selnedor.android.library.popupmenu.WindowMenu;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.education.niuwa.libwh.dialog.ChineseFilterWindowMenu;

import java.util.List;

class BookTabClickListener implements View.OnClickListener {
    final ChineseFilterRowAdapter adapter;
    final ChineseFilterRowAdapter.FilterHolder holder;
    final View anchor;

    BookTabClickListener(ChineseFilterRowAdapter adapter, ChineseFilterRowAdapter.FilterHolder holder, View anchor) {
        this.adapter = adapter;
        this.holder = holder;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        holder.gradeText.setSelected(false);
        holder.courseText.setSelected(true);
        holder.allText.setSelected(false);

        // The popup reference is kept on the adapter so a second tap on this tab can find and
        // close it.
        if (WindowMenu.isAttached(adapter.bookFilterMenu)) {
            WindowMenu.removeMenuViewsFrom((Activity) adapter.getContext());
        } else {
            List<Table_chinese_book> bookList = EducationDataQuery.getInstance().listChineseBooks();
            // Selections are synced before the popup is built, so its check marks reflect the
            // handler's current state.
            adapter.getData().syncSelections();
            adapter.bookFilterMenu = new ChineseFilterWindowMenu<>(
                    adapter.getContext(), bookList, new BookFilterCallback(this));
            adapter.bookFilterMenu.setOnPositiveClickListener(new BookConfirmListener(this));
            adapter.bookFilterMenu.showOver(anchor);
        }
    }
}
