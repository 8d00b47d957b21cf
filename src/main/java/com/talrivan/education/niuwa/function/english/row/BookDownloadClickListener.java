/*
 * Handles taps on a book row's top area by branching on the holder's downloadState, which
 * EnglishNormalRow.getView sets. Each tap is first tracked under the book's key. States 1 and 2
 * start a download, with a confirm dialog first when the connection is mobile. State 3 toggles the
 * unit list.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.view.View;

import com.selnedor.android.network.NetworkStateManager;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class BookDownloadClickListener implements View.OnClickListener {

    final EnglishNormalRow row;
    final Table_dict_books book;
    final EnglishNormalRow.EnglishViewHolder holder;

    BookDownloadClickListener(EnglishNormalRow row,Table_dict_books book,EnglishNormalRow.EnglishViewHolder holder){
        this.row=row;
        this.book=book;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackInfoLoad(TrainHelper.KeyBuilder.dictBooksKey(book));
        // State 1 (no download record) and state 2 (record of another edition) both download. Any
        // other value falls through to the state-3 check, and if that fails the tap does nothing.
        if (holder.downloadState == 1 || holder.downloadState == 2) {
            if (NetworkStateManager.getInstance().isMobileConnected()) {
                TrackManager.getInstance().trackClick("4g下载");
                AlertConfirmDialog d = new AlertConfirmDialog(row.getContext());
                d.setTitle("提示");
                d.setMessage("您目前正在使用3G/4G网络，是否继续下载");
                // DownloadConfirmListener calls back into row.downloadCourse, so on mobile data
                // the download starts only after the positive button is pressed.
                d.setPositiveListener(new DownloadConfirmListener(this));
                d.show();
            }
            else{
                TrackManager.getInstance().trackClick("wifi下载");
                row.downloadCourse(book);
            }
        } else if (holder.downloadState == 3) {
            // isExpanded is read before toggle, so this event is tracked only on the tap that
            // expands the list.
            if (!holder.expandableLayout.isExpanded()) {
                TrackManager.getInstance().trackEventSimple(101, 2, TrainHelper.KeyBuilder.dictBooksKey(book));
            }
            holder.expandableLayout.toggle();
        }
    }
}
