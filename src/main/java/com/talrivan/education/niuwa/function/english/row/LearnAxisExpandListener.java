/*
 * Tracks a learn-axis card's expand state. Each open or close is stored in the owning row's
 * expandStates under the book's courseKey, which RestoreExpandStateRunnable later reads. The
 * tvTrain label switches between "收起" when open and "查看详细" when closed.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.widget.TextView;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;

class LearnAxisExpandListener implements ExpandableLayout.OnExpandListener {
            final EnglishLearnAxisItemRow owner;
            final Table_dict_books bookItem;
            final TextView titleView;

            LearnAxisExpandListener(final EnglishLearnAxisItemRow owner, final Table_dict_books bookItem, final TextView tvTrain) {
                this.owner = owner;
                this.bookItem = bookItem;
                this.titleView = tvTrain;
            }

            @Override
            public void onExpand(final boolean isOpen) {
                // Both true and false are stored, so a card the user closed is not reopened on
                // rebind.
                owner.expandStates.put(owner.courseKey(this.bookItem), isOpen);
                if (isOpen) {
                    this.titleView.setText("收起");
                } else {
                    this.titleView.setText("查看详细");
                }
            }
        }
