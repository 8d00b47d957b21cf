/*
 * Handles a tap on one question cell of ChoiceAdapter. In callback mode it passes the question and
 * its position to the adapter's item listener, and does nothing when none is set. Otherwise it
 * opens a question pager dialog at that position over the adapter's whole question list and
 * refreshes the outer list once the dialog is dismissed.
 */
package com.draralia.module.common.row.english;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.draralia.module.common.dialog.QuestionPagerDialog;

import java.util.List;

class ChoiceItemClickListener implements View.OnClickListener {
    final ChoiceAdapter adapter;
    final ChoiceTiku tiku;
    final int position;
    ChoiceItemClickListener(ChoiceAdapter adapter, ChoiceTiku tiku1, int i)
    {
        this.adapter = adapter;
        tiku = tiku1;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        if(adapter.callbackMode){
            if (adapter.onItemClickListener != null){
                adapter.onItemClickListener.onItemClick(tiku ,position);
            }
        }else {
            // The raw List cast lets the typed question list be passed to the dialog's
            // constructor.
            QuestionPagerDialog dialog = new QuestionPagerDialog((List) adapter.getData(), position, adapter.indexMode);
            dialog.setDismissListener(new ChoiceDialogCallback(this));
            dialog.show(adapter.getFragmentManagerOrDefault(), null);
        }
    }
}
