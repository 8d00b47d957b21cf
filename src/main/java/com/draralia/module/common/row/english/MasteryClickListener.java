/*
 * Toggles a recite entry between mastered and not mastered and then removes its row from the host
 * list. The tap is logged with the button's current label and the word. The stored delete flag is
 * written through the recite DAO before the row is removed and the list is redrawn.
 */
package com.draralia.module.common.row.english;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.storage.StorageManager;

class MasteryClickListener implements View.OnClickListener {
    final ReciteBookAdapter adapter;

    final ReciteBookAdapter.ReciteViewHolder holder;

    final Table_user_recite recite;

    MasteryClickListener(ReciteBookAdapter adapter ,ReciteBookAdapter.ReciteViewHolder holder ,Table_user_recite recite){
        this.adapter = adapter;
        this.holder = holder;
        this.recite = recite;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("<br/>" + (holder.deleteText.getText().toString() + ":" + recite.getName()));
        // A flag of 1 is set back to 0; any other value counts as not mastered and is set to 1.
        if (recite.getIsDelete() == 1) {
            StorageManager.getInstance().getUserReciteDao().updateDeleteState(recite, 0);
        } else {
            StorageManager.getInstance().getUserReciteDao().updateDeleteState(recite, 1);
        }
        adapter.dataHost.getRowList().remove(adapter);
        adapter.dataHost.notifyDataSetChanged();
        // Nudges the list by one pixel after the change, the same step that follows every list
        // change in this package.
        adapter.recyclerView.scrollBy(0, 1);
    }
}
