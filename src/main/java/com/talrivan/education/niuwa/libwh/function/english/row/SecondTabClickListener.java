/*
 * Mirrors the grade tab for courses. A click selects the course tab, then either removes an
 * attached popup or saves the working state and shows a fresh course popup over the anchor. The
 * popup lists the owner's book list and calls back here for titles, tick state and tick changes,
 * all keyed by each book's period in the saved selections. Confirming goes through
 * FilterConfirmClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.app.Activity;
import android.view.View;

import com.draralia.module.common.dialog.FilterWindowMenu;
import com.draralia.module.common.dialog.filter.FilterAdapter;
import com.selnedor.android.library.popupmenu.WindowMenu;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * The course tab toggles the course popup listing one book per period. A ticked book is kept in
 * the handler's saved selections under its period; the loader reads the periods of the selected
 * books once the popup is confirmed.
 */
class SecondTabClickListener implements View.OnClickListener, FilterAdapter.FilterCallback<Table_english_grammar_vocabulary_book> {
    final FilterMenuRow owner;
    final FilterMenuRow.FilterMenuViewHolder holder;
    final View anchor;

    SecondTabClickListener(FilterMenuRow filterMenuRow, FilterMenuRow.FilterMenuViewHolder filterMenuViewHolder, View anchor) {
        this.owner = filterMenuRow;
        this.holder = filterMenuViewHolder;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        // Exactly one tab is marked selected, whatever then happens to the popup.
        holder.allTab.setSelected(false);
        holder.gradeTab.setSelected(false);
        holder.courseTab.setSelected(true);
        // Only the course popup is checked, so a click while the grade popup is attached takes the
        // else branch.
        if (WindowMenu.isAttached(owner.courseFilter)) {
            WindowMenu.removeMenuViewsFrom((Activity) owner.getContext());
        } else {
            // Copies the working selections into the saved map before the popup asks isSelected.
            owner.getData().saveState();
            owner.courseFilter = new FilterWindowMenu<>(owner.getContext(), owner.bookList, this);
            owner.courseFilter.setOnPositiveClickListener(new FilterConfirmClickListener(owner));
            owner.courseFilter.showOver(anchor);
            TrackManager.getInstance().trackClick("筛选：课程");
        }
    }

    @Override
    public String getTitle(Table_english_grammar_vocabulary_book item) {
        // The period serves as both the shown title and the key, so two books with the same period
        // share one tick.
        return item.getPeriod();
    }

    @Override
    public boolean isSelected(Table_english_grammar_vocabulary_book item) {
        return owner.getData().getSavedSelections().get(item.getPeriod()) != null;
    }

    @Override
    public void onChecked(boolean checked, Table_english_grammar_vocabulary_book item) {
        if (checked) {
            // put replaces any book already stored under that period.
            owner.getData().getSavedSelections().put(item.getPeriod(), item);
        } else {
            owner.getData().getSavedSelections().remove(item.getPeriod());
        }
    }
}
