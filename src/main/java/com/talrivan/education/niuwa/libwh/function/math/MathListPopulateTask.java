/*
 * Runnable that puts the loaded list into the adapter's axis section row and adds a titled section
 * row for it once. If the activity has a pending group and type selection, it then scrolls to that
 * group, counting groups from the first NewMathNormalRow.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.row.TitleSectionRow;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.math.adapter.MathListAdapter;
import com.talrivan.education.niuwa.libwh.function.math.row.NewMathNormalRow;

import java.util.List;

class MathListPopulateTask implements Runnable {
    final MathListLoadTask loadTask;
    final List list;

    MathListPopulateTask(MathListLoadTask mathListLoadTask, List list) {
        this.loadTask = mathListLoadTask;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.loadTask.activity.adapter.getAxisSectionRow().setData(this.list);
        // hasSectionRow keeps a repeated load from inserting a second title row, and an empty list
        // adds none. Insertion comes before the search below, so the search counts the new row.
        if (!CommonUtil.isEmptyObject(this.list) && !this.loadTask.activity.adapter.hasSectionRow()) {
            this.loadTask.activity.adapter.getRowList().insert(2, new TitleSectionRow(this.loadTask.activity.asBaseActivity(), "历史学习记录", R.drawable.icon_learn_axis, new MathListLearnAxisClickListener(this), MathListAdapter.Type.SECTION.getValue()));
            this.loadTask.activity.adapter.notifyDataSetChanged();
        }
        // A value of -1 in either index means there is no selection to restore, so no scroll
        // happens.
        if (this.loadTask.activity.groupIndex != -1 && this.loadTask.activity.typeIndex != -1) {
            // index of the first normal row, or 0 if there is none
            int i = 0;
            while (true) {
                if (i >= this.loadTask.activity.adapter.getRowList().size()) {
                    i = 0;
                    break;
                } else if (this.loadTask.activity.adapter.getRowList().getNode(i) instanceof NewMathNormalRow) {
                    break;
                } else {
                    i++;
                }
            }
            // For example, rows [header, banner, section, normal, ...] give i = 3, so groupIndex 2
            // scrolls to row 5.
            this.loadTask.activity.scrollToGroup(this.loadTask.activity.groupIndex + i, 0);
        }
    }
}
