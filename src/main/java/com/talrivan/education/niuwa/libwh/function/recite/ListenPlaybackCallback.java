/*
 * A two-argument callback that turns the learned-word list into a listening session. execute casts
 * its arguments to a train count and a list of Table_user_recite. startVoiceListen walks the list
 * in order and skips names that are all Chinese. For each other word it caches the audio and
 * collects its voice path until the count is reached. It then launches EnglishTrainListenActivity
 * with the collected paths and request code 152.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.selnedor.android.library.view.AudioView;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.TwoArgCallback;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.education.niuwa.libwh.function.english.EnglishTrainListenActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ListenPlaybackCallback implements TwoArgCallback {
    final EnglishReciteBookPreTrainActivity activity;

    ListenPlaybackCallback(EnglishReciteBookPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(Object arg1, Object arg2) {
        // Unchecked casts: arg1 must be an Integer and arg2 a List of Table_user_recite, or a
        // ClassCastException is thrown.
        startVoiceListen((Integer) arg1, (List<Table_user_recite>) arg2);
    }

    public void startVoiceListen(Integer trainNum, List<Table_user_recite> completedList) {
        if (trainNum != null && trainNum.intValue() > 0) {
            // the value is not used
            trainNum.intValue();
        }
        ArrayList<String> wordsListenForwardList = new ArrayList<>();
        Iterator iterator = completedList.iterator();
        while (iterator.hasNext()) {
            Table_user_recite word = (Table_user_recite) iterator.next();
            if (!CommonUtil.isAllChinese(word.getName())) {
                // The audio is cached under the same path that is added to the list, so the listen
                // screen can find each entry locally.
                AudioView.cacheSong(word.icibaBean().toVoicePath(), word.icibaBean().voiceUrl());
                wordsListenForwardList.add(word.icibaBean().toVoicePath());
                // The cap is checked after each add. With trainNum 3 and five English words, three
                // paths are kept. With trainNum 0 or below, the first qualifying word already
                // meets the check, so one path is kept.
                if (wordsListenForwardList.size() >= trainNum.intValue()) {
                    break;
                }
            }
        }
        EnglishTrainListenActivity.launch(wordsListenForwardList,this.activity.asBaseActivity(),152);
    }
}
