/*
 * Callback that turns a list of earned-cup entries into the cup counter on one book row. It keeps
 * the row, the book record and the view holder captured when the request was made. When the list
 * arrives, it counts the book's unit word lists through EducationDataQuery, then either shows
 * earned over total or hides the counter. Only the list's size is used; its strings are never
 * read.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.view.View;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.handler.EducationDataQuery;

import java.util.List;

/**
 * Fills a book row's cup statistics once the earned-cup list arrives. It holds the row, the book
 * and the view holder that existed when the request was made.
 */
class EnglishBookCupCallback implements Callback<List<String>> {
    final EnglishNormalRow owner;
        /**
         * Supplies the course and bookid used for the unit lookup.
         */
        final Table_dict_books item;
        /**
         * Its cupStatics view is the only view this callback changes.
         */
        final EnglishNormalRow.EnglishViewHolder holder;

            EnglishBookCupCallback(final EnglishNormalRow owner, final Table_dict_books item, final EnglishNormalRow.EnglishViewHolder holder) {
                this.owner = owner;
                this.item = item;
                this.holder = holder;
            }
    
            @Override
            public void execute(final List<String> integers) {
                // The denominator is the number of unit word lists in this book, looked up again
                // each time the callback runs.
                int unitCount = EducationDataQuery.getInstance().listDictUnitWords(this.item.course, this.item.bookid).size();
                // With no units there is no ratio to show, so the cup view is hidden instead of
                // showing something like 0/0.
                if (unitCount > 0) {
                    // The view is set visible explicitly because a reused
                    // holder may have been hidden before.
                    this.holder.cupStatics.setVisibility(View.VISIBLE);
                    // Earned cups over total units. For example, 3 cups in a book with 8 units
                    // shows 3/8.
                    this.holder.cupStatics.setCupNum(integers.size(), unitCount);
                }
                else {
                    // The view takes no space in the row.
                    this.holder.cupStatics.setVisibility(View.GONE);
                }
            }
        }
