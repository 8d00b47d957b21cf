/*
 * Opens an audio playback dialog for one slide item when clicked, shown on the fragment manager of
 * the slider row that owns the pager adapter. The adapter attaches it to a slide's player when the
 * item's songs are not given to the player directly.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuReadItemBean;
import com.talrivan.education.niuwa.libwh.dialog.PlayAudioDialog;

class ReadItemClickListener implements View.OnClickListener {
    final ReadSlidePagerAdapter owner;
    final TikuReadItemBean item;

    ReadItemClickListener(ReadSlidePagerAdapter readSlidePagerAdapter, TikuReadItemBean item) {
        owner = readSlidePagerAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        PlayAudioDialog.newInstance(item).show(owner.owner.getFragmentManagerOrDefault(),null);
    }
}
