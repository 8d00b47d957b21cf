/*
 * Supplies labels and item views for the audio speed menu and handles a choice. Each row compares
 * its parsed speed with the question's current speed; a matching row turns red and gets a mark
 * after its label. Choosing a row saves its parsed speed for the host's question bank and
 * refreshes the audio.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.dialog.StyledMenuItemProvider;
import com.draralia.module.common.utils.ReciteUtils;

import java.util.List;

class SpeedPickerCallback implements StyledMenuItemProvider<KeyValueBean> {
    final MathGrammarFillTrainFragment host;
    final List items;

    SpeedPickerCallback(MathGrammarFillTrainFragment fragment, List list) {
        host = fragment;
        items = list;
    }

    @Override
    public View bindItemView(int index, String label, TextView itemView) {
        float speed = ReciteUtils.getSpeed(host.question);
        float checking = CommonUtil.parseFloatOrDefault(((KeyValueBean) items.get(index)).getValue(), 1f);
        if (speed == checking) {
            itemView.setTextColor(Color.RED);
            itemView.setText(label+" "+"\u221A");
        } else {
            // A row that does not match gets black text explicitly, so a red color set on a
            // different call does not remain.
            itemView.setTextColor(Color.BLACK);
        }
        // Returns null; the passed itemView is edited in place.
        return null;
    }

    @Override
    public String toLabel(KeyValueBean item) {
        return item.getKey();
    }

    @Override
    public void onItemSelected(int position, KeyValueBean item) {
        float newSpeed = CommonUtil.parseFloatOrDefault(item.getValue(), 1f);
        StorageManager.getInstance().getSettings().saveAudioSpeed(host.getTiku(), newSpeed);
        host.refreshAudio();
    }
}
