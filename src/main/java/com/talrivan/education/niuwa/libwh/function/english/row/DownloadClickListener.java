/*
 * Handles taps on the top area of a book row, choosing what to do from the row's downloadState,
 * which bindItemViews sets before it attaches this listener. States 1 and 2 (no download record,
 * or an outdated edition) start a download, asking for confirmation first on a mobile connection.
 * State 3 (a matching edition is present) expands or collapses the row's course panel instead.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.selnedor.android.network.NetworkStateManager;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class DownloadClickListener implements View.OnClickListener {
    final EnglishGrammarLearnAxisItemRow owner;
    final Table_english_grammar_vocabulary_book book;
    final View itemView;
    final ExpandableLayout layout;

    DownloadClickListener(EnglishGrammarLearnAxisItemRow owner,
                          Table_english_grammar_vocabulary_book book,
                          View itemView,
                          ExpandableLayout layout) {
        this.owner = owner;
        this.book = book;
        this.itemView = itemView;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick(EducationDataQuery.getInstance().describeTitle(TrainHelper.KeyBuilder.englishVocabKey(book)));
        // downloadState is a field of the row, so it holds the value from the most recent
        // bindItemViews call on that row.
        if (owner.downloadState == 1 || owner.downloadState == 2) {
            if (NetworkStateManager.getInstance().isMobileConnected()) {
                TrackManager.getInstance().trackClick("4g下载");
                final AlertConfirmDialog ad = new AlertConfirmDialog(owner.getContext());
                ad.setTitle("提示");
                ad.setMessage("您目前正在使用3G/4G网络，是否继续下载");
                // On a mobile connection nothing is downloaded here directly; the dialog's
                // positive listener, which receives this listener, is the only route from this
                // branch.
                ad.setPositiveListener(new EnglishGrammarLearnAxisClickListener(this));
                ad.show();
            } else {
                TrackManager.getInstance().trackClick("wifi下载");
                owner.startDownload(book, itemView);
            }
        } else if (owner.downloadState == 3) {
            // Only the opening of the panel is tracked, since the check runs before toggle flips
            // the state.
            if (!layout.isExpanded()) {
                TrackManager.getInstance().trackNamedEvent("在历史记录面板,", 101, 2, TrainHelper.KeyBuilder.englishVocabKey(book));
            }
            layout.toggle();
        }
    }
}
