/*
 * Event listener returned by ReciteReadPreTrainActivity.createDataListener. It maps numeric event
 * types to actions on the activity and on its single word-list fragment.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.talrivan.corefeature.education.event.EducationEventAdapter;
import com.talrivan.education.niuwa.libwh.function.english.fragment.ReciteBookPreTrainFragment;

class ReciteEventHandler extends EducationEventAdapter {
    final ReciteReadPreTrainActivity activity;


    ReciteEventHandler(ReciteReadPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isValidCode(int eventType) {
        switch (eventType) {
            case 1:
                // The reference is cleared after dismissing, so a later type-1 event skips the
                // dismiss step.
                if (activity.practiceDialog != null) {
                    activity.practiceDialog.dismiss();
                    activity.practiceDialog = null;
                }

                // refreshIfStale returns the activity's first fragment, or null when none exists,
                // so each case null-checks it.
                ReciteBookPreTrainFragment fragment = activity.refreshIfStale();
                if (fragment != null) {
                    fragment.reloadAndScroll();
                }

                break;
            case 2:
                activity.loadWordQuestion();
                break;
            case 3:
                activity.showPracticeDialog();
                break;
            case 5:
                ReciteBookPreTrainFragment fragment2 = activity.refreshIfStale();
                if (fragment2 != null) {
                    fragment2.refreshWords();
                }

                break;
            case 8:
                ReciteBookPreTrainFragment fragment3 = activity.refreshIfStale();
                if (fragment3 != null) {
                    fragment3.showDeleteTip();
                }
                break;
            case 7:
                activity.onBackPressed();
                break;
            case 6:
                // Shows a hint anchored at the action button's text view through TextViewProvider,
                // with an empty completion callback.
                activity.showViewWhenReady(new TextViewProvider(this), "让程序帮助你每天背单词！", new NoopAction(this));
                break;
        }
        return true;
    }
}
