/*
 * Swap action for the exercise dialog. It asks the plan of the listener's activity for the next
 * book or unit, passing the scores, the setting and the dialog's exchange count. The key of that
 * result then drives two lookups on the activity: the selection whose name goes into the dialog,
 * and the row in the book list that gets the green highlight.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractUnitPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanSelectionBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.dialog.StartExerciseDialog;

import java.util.List;

class NextChapterSwapCallback implements Callback<StartExerciseDialog> {
    final NextChapterClickListener listener;
    final TrainSettingBean settingBean;
    final List scores;
    final PlanBookable nextBook;

    NextChapterSwapCallback(NextChapterClickListener listener, TrainSettingBean settingBean, List scores, PlanBookable nextBook) {
        this.listener = listener;
        this.settingBean = settingBean;
        this.scores = scores;
        this.nextBook = nextBook;
    }

    @Override
    public void execute(StartExerciseDialog dlg) {
        TrackManager.getInstance().trackClick("换一换");
        String nextKey;
        // Only selected type 2 depends on the plan's class: a unit plan gives a book's unique key,
        // and any other plan gives a unit key through nextUnit with the stored nextBook. Every
        // other type gives a plain book key.
        if (settingBean.getSelectedType() == 2) {
            if (listener.activity.plan instanceof AbstractUnitPlan) {
                nextKey = listener.activity.plan.nextBook(scores, settingBean, dlg.getExchangeCount()).uniqueKey();
            } else {
                nextKey = listener.activity.plan.nextUnit(nextBook, settingBean, scores, dlg.getExchangeCount()).unitKey();
            }
        } else {
            nextKey = listener.activity.plan.nextBook(scores, settingBean, dlg.getExchangeCount()).bookKey();
        }
        PlanSelectionBean selectBean = listener.activity.findBookSelection(nextKey);
        // When no book selection matches the key, the dialog keeps its previous text.
        if (selectBean != null) {
            dlg.getContentView2().setText(selectBean.getName());
        }
        View view = listener.activity.bookRow.findRowByKey(nextKey);
        // Backgrounds are cleared only when a row matches, so a key with no row keeps the earlier
        // highlight.
        if (view != null) {
            //取消记录所有已被选择项
            listener.activity.bookRow.clearBackgrounds();
            view.setBackgroundResource(R.drawable.shape_2_line_5_radius_green);
        }
    }
}
