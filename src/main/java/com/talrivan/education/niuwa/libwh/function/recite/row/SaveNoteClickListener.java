package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.selnedor.android.util.ActivityUtils;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.dialog.InputAlertDialog;

/**
 * Saves the typed note for the book, records the click, then refreshes the host list.
 */
class SaveNoteClickListener implements View.OnClickListener {
    final NewReciteBookRow$1$1 parent;
    final InputAlertDialog dialog;

    SaveNoteClickListener(NewReciteBookRow$1$1 newReciteBookRow$1$1, InputAlertDialog inputAlertDialog) {
        parent = newReciteBookRow$1$1;
        dialog = inputAlertDialog;
    }
    @Override
    public void onClick(View view) {
        dialog.getInputView().clearFocus();
        ActivityUtils.KeyboardUtil.hideKeyboard(dialog.getInputView());
        dialog.dismiss();
        // Text is read after dismiss; an empty input is saved as an empty note.
        String userInput = dialog.getInputView().getText().toString();
        TrackManager.getInstance().trackClick("<br/>保存注释：" + parent.outer.book.getName() + " -> " + userInput);
        //关闭当前弹窗并更新数据
        StorageManager.getInstance().getUserReciteStore().updateNote(parent.outer.book, userInput);
        parent.outer.parent.reciteHost.refresh();
        // One-pixel scroll after refresh, likely to nudge the list into redrawing.
        parent.outer.parent.recyclerView.scrollBy(0, 1);
    }
}
