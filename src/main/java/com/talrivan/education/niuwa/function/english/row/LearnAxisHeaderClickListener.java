/*
 * Handles taps on a learn-axis card header by toggling its expandable layout. This is the route
 * for user taps, because the layout's own clicks are turned off when the card is bound.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.view.View;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

class LearnAxisHeaderClickListener implements View.OnClickListener {
        final EnglishLearnAxisItemRow owner;
        final ExpandableLayout layout;
        final Table_dict_books bookItem;

        LearnAxisHeaderClickListener(final EnglishLearnAxisItemRow owner, final ExpandableLayout expandableLayout, final Table_dict_books bookItem) {
            this.owner = owner;
            this.layout = expandableLayout;
            this.bookItem = bookItem;
        }

        @Override
        public void onClick(final View v) {
            // The event is logged only when the tap is about to open the layout. The check runs
            // before toggle flips the state, and closing taps are not tracked.
            if (!this.layout.isExpanded()) {
                TrackManager.getInstance().trackNamedEvent("在历史记录面板,", 101, 2, TrainHelper.KeyBuilder.dictBooksKey(this.bookItem));
            }
            this.layout.toggle();
        }
    }
