/*
 * Queries learn-axis records for the id pair {2, 7} from the activity's handler, with arguments 0,
 * 1 and false. It then posts a LearnAxisHeaderRunnable so the result is applied on the UI thread.
 */
package com.talrivan.education.niuwa.function.english;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;

import java.util.List;

class ListLoadTask implements ActionListener {
    final EnglishListActivity activity;

    ListLoadTask(EnglishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        final List<LearnAxisAcitivityBean> list = this.activity.handler.buildFromIds(new int[]{2, 7}, 0, 1, false);
        this.activity.runOnUiThread(new LearnAxisHeaderRunnable(this, list));
    }
}
