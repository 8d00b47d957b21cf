/*
 * Handles the start-next-chapter button. It builds one setting from the activity's current
 * training options and picks the next book from the plan, or the next unit when units are being
 * chosen. It then finds that item's selection bean and on-screen row, highlights the row and opens
 * a StartExerciseDialog anchored at it. The start and swap callbacks receive the same setting, and
 * the swap also gets the score list and book, so every later step works from one snapshot. Any
 * step that finds nothing shows an alert and returns before the row is highlighted.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.lorvavik.client.context.ClientContext;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanSelectionBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanUnitable;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.dialog.StartExerciseDialog;

import java.util.List;

class NextChapterClickListener implements View.OnClickListener {
    final QuestionBankSelectActivity activity;

    NextChapterClickListener(QuestionBankSelectActivity base) {
        this.activity = base;
    }

    @Override
    public void onClick(View v) {
        // With no book row on screen there is nothing to anchor the dialog to, so the click stops
        // here.
        if(activity.bookRow == null) {
            ClientContext.getInstance().getClock().removeKey("至少选择一个章节");
            return;
        }
        // Snapshot of the user's choices: count, audio mode, default key, level, unselected items
        // and key type. The lookups and both dialog callbacks read this one object.
        TrainSettingBean setting = new TrainSettingBean(activity.selectedNum.intValue(), activity.audioMode.getNumber(), activity.defaultKeyValue.getNumber(), activity.levelValue.getNumber(), activity.unSelected, activity.keyType);
        setting.setScoreTime(activity.pendingMorning);
        // The scores are fetched once, and the same list feeds nextBook, nextUnit and the swap
        // callback.
        final List currentScores = activity.plan.allScores();
        final PlanBookable book = activity.plan.nextBook(currentScores, setting, 0);
        String bookName = null;
        if(book == null) {
            AlertConfirmDialog.createWithText(activity.asBaseActivity(), "尚未选择课目");
            return;
        }
        bookName = book.uniqueKey();

        // Selected type 2 switches the lookup key from the book's unique key to the next unit's
        // key, so the selection and row lookups below use the unit key instead.
        if(setting.getSelectedType() == 2) {
            //如果是按照单元选择，更新bookName
            PlanUnitable tmpUnit = activity.plan.nextUnit(book, setting, currentScores, 0);
            if(tmpUnit == null) {
                AlertConfirmDialog.createWithText(activity.asBaseActivity(), "尚未选择课目");
                return;
            }
            bookName = tmpUnit.unitKey();
        }

        final PlanSelectionBean bookSelect = activity.findBookSelection(bookName);
        View v2 = activity.bookRow.findRowByKey(bookName);

        // Both the selection bean (for the dialog's name) and the row view (for the highlight and
        // position) are needed; if either is missing, the click aborts.
        if(bookSelect == null || v2 == null) {
            AlertConfirmDialog.createWithText(activity.asBaseActivity(), "尚未选择课目");
            return;
        }


        // NextChapterDismissListener removes this highlight when the dialog closes.
        v2.setBackgroundResource(R.drawable.shape_2_line_5_radius_green);
        // The dialog's position is derived from the row view, and elements 0 and 1 are passed as
        // its two coordinates.
        int[] location = StartExerciseDialog.getAdjustedLocation(activity.asBaseActivity(), v2);
        StartExerciseDialog dialog = StartExerciseDialog.newInstance(location[0], location[1], bookSelect.getName(), new NextChapterStartCallback(this, setting), new NextChapterSwapCallback(this, setting, currentScores, book));
        dialog.setDismissListener(new NextChapterDismissListener(this));
        dialog.show(activity.getSupportFragmentManager(), null);
        TrackManager.getInstance().trackDeviceInfo("打开了开始做题弹框");
    }
}
