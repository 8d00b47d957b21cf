/*
 * Applies learn-axis records that ListLoadTask loaded, on the UI thread. It hands them to the
 * activity's moreRow. The first time the list is non-empty, it inserts a titled section row at
 * position 2 of the adapter's rows.
 */
package com.talrivan.education.niuwa.function.english;

import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.function.english.adapter.EnglishListAdapter;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.row.TitleSectionRow;

import java.util.List;

class LearnAxisHeaderRunnable implements Runnable {
    final ListLoadTask owner;
    final List list;

    LearnAxisHeaderRunnable(ListLoadTask owner, List list) {
        this.owner = owner;
        this.list=list;
    }

    @Override
    public void run() {
        // Nothing is applied while the activity is not resumed, so results arriving then are
        // dropped.
        if (this.owner.activity.isResumed() ) {
            this.owner.activity.moreRow.setData(this.list);

            // The optionalRow null check keeps a later load from inserting a second header; an
            // empty list leaves the header absent.
            if (!CommonUtil.isEmptyObject(this.list) && this.owner.activity.optionalRow == null) {
                this.owner.activity.optionalRow=new TitleSectionRow(owner.activity.asBaseActivity(),"历史学习记录", R.drawable.icon_learn_axis,new LearnAxisHeaderClickListener(this), EnglishListAdapter.Type.SECTION.getValue());
                this.owner.activity.adapter.getRowList().insert(2, this.owner.activity.optionalRow);
                this.owner.activity.adapter.refresh();
            }
        }
    }
}
