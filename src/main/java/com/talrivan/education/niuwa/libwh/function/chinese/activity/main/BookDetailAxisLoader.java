/*
 * Builds the learn-axis entries for one book from the activity's LearnAxisHandler, keyed by that
 * book. It then posts a BookDetailAxisUpdater, so the adapter row changes only on the UI thread.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.main;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.util.List;

/**
 * Loads the learn-axis entries for the book,
 * posts result to BookDetailAxisUpdater on the UI thread.
 */
class BookDetailAxisLoader implements ActionListener {
    final ChineseBookDetailActivity activity;

    BookDetailAxisLoader(ChineseBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // activity.book must already be loaded, and onResume dispatches this loader only after
        // onCreate has found a book.
        List<LearnAxisAcitivityBean> beans = activity.taskHandler.buildFromBook(4, TrainHelper.KeyParts.chineseBookCourseBook(activity.book));
        activity.runOnUiThread(new BookDetailAxisUpdater(this, beans));
    }
}
