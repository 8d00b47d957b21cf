/*
 * Click handler that ReciteGroupAdapter attaches to its add-word row; a click only passes code 2
 * to isValidCode on the shared SystemEventBus.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.draralia.module.common.system_event_module.SystemEventBus;

class AddWordClickListener implements View.OnClickListener {
    final ReciteBookPreTrainFragment.ReciteGroupAdapter adapter;

    AddWordClickListener(ReciteBookPreTrainFragment.ReciteGroupAdapter groupAdapter) {
        super();
        this.adapter = groupAdapter;
    }

    @Override
    public void onClick(View v) {
        SystemEventBus.getInstance().isValidCode(2);
    }
}
