/*
 * Looks up the Chinese unit from the activity's course, book id and unit id, stores it on the
 * activity, and rebuilds the listen list from that unit's words. A missing unit shows an error
 * message and stops: the adapter has been refreshed, but no rows are added and nothing is posted.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.client.executor.DispatchFacade;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.handler.EducationDataQuery;

import java.util.List;

class ListenPreviewLoadTask implements ActionListener {
    final ChinesePreviewListenActivity activity;

    ListenPreviewLoadTask(ChinesePreviewListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.adapter.refresh();
        // The lookup result overwrites activity.unit, so the edit and download listeners created
        // below read this unit when tapped.
        activity.unit = EducationDataQuery.getInstance().findChineseUnit(activity.course, activity.bookId, activity.unitId);
        if (activity.unit == null) {
            ErrorDisplayUtils.show("课程不存在");
        } else {
            // Words come straight from the unit with 42 and false, not from
            // buildChinesePretrainWords as in the other preview tasks.
            List<ChineseWord> wordList = activity.unit.words(42, false);
            if (!CommonUtil.isEmptyObject(wordList)) {
                // The returned row is kept in activity.listenRow, and its two labelled actions go
                // to listeners that hold this task.
                activity.listenRow = activity.adapter.addUnitRow("听默", activity.unit, 0, "编辑", new ListenPreviewLoadEditClickListener(this), "下载词单", new ListenPreviewLoadDownloadClickListener(this));
                activity.adapter.addWordGridRow(wordList, 3);
            }
            // The spacer and the posted refresh happen only on the found-unit path, whether or not
            // words exist.
            activity.adapter.addRow(DensityUtils.dp2px(80));
            DispatchFacade.post(new ListenPreviewLoadFinishRunnable(this));
        }
    }
}
