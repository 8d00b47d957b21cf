/*
 * Saves an edited note. It clears focus, hides the keyboard and dismisses the dialog, then reads
 * the text. It logs the book name with the new note, stores the text as the book's simple explain,
 * and refreshes the host list.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.selnedor.android.util.ActivityUtils;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.dialog.InputAlertDialog;

class SaveNoteClickListener implements View.OnClickListener {
    final EditNoteCallback parent;
    final InputAlertDialog dialog;

    SaveNoteClickListener(EditNoteCallback parent, InputAlertDialog inputAlertDialog) {
        this.parent = parent;
        dialog = inputAlertDialog;
    }
    @Override
    public void onClick(View view) {
        dialog.getInputView().clearFocus();
        ActivityUtils.KeyboardUtil.hideKeyboard(dialog.getInputView());
        dialog.dismiss();
        // The text is saved exactly as typed, including an empty string, because no emptiness
        // check is made here.
        String userInput = dialog.getInputView().getText().toString();
        TrackManager.getInstance().trackClick("<br/>保存注释：" + parent.owner.book.getName() + " -> " + userInput);
        //关闭当前弹窗并更新数据
        StorageManager.getInstance().getUserReciteStore().updateSimpleExplain(parent.owner.book, userInput);
        parent.owner.parent.reciteHost.notifyDataSetChanged();
        // A one-pixel scroll follows the refresh, as it does in the delete paths.
        parent.owner.parent.recyclerView.scrollBy(0, 1);
    }
}
