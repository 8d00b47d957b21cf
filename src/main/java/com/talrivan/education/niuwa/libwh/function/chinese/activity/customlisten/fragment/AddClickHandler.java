/*
 * Handles the edit activity's done signal for the add action of the custom dictation list. If the
 * fragment's school field is empty by CommonUtil.isEmptyObject, it only shows a text alert.
 * Otherwise it tracks the click, scrolls the word grid to its last item through removeLastWord,
 * and opens the input bar when the host activity is an InputBarActivity.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.EditChineseCustomListenActivity;
import com.talrivan.education.niuwa.libwh.function.main.InputBarActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class AddClickHandler implements EditChineseCustomListenActivity.DoneListener {
    final NewChineseCustomListenFragment fragment;

    AddClickHandler(NewChineseCustomListenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        if (CommonUtil.isEmptyObject(fragment.getSchoolName())) {
            AlertConfirmDialog.createWithText(fragment.getActivity(), "还未填写学校, 只需输入一次哦！");
        } else {
            TrackManager.getInstance().trackClick("+号");
            fragment.removeLastWord();
            if (fragment.getActivity() != null && fragment.getActivity() instanceof InputBarActivity) {
                ((InputBarActivity) fragment.getActivity()).getInputBar().showInputBar();
            }
        }
    }
}
