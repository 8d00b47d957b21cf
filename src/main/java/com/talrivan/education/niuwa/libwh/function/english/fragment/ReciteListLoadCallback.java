/*
 * Turns a loaded page of recite entries into the full row list of ReciteBookPreTrainFragment. It
 * first resets the refresh layout, then stores the body in reciteWords, clears the adapter and
 * pushes new group data into paramBean. Header rows depend on the keyword and on mark mode. Word
 * rows are ReciteBookReadRow or ReciteBookRow, each with a remove callback that edits reciteWords,
 * and spacer rows frame the list. The finished list is notified once, after which the fragment may
 * show its operate tip anchored on the first word row.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.chain.NodeChain;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.main.row.ReciteReportRow;
import com.talrivan.education.niuwa.libwh.function.recite.row.PretrainGalleryRow;
import com.talrivan.education.niuwa.libwh.function.recite.row.PretrainGroupHeadRow;
import com.talrivan.education.niuwa.libwh.function.recite.row.RecitePreTrainGroupGalleryRow;
import com.talrivan.education.niuwa.libwh.function.recite.row.ReciteBookRow;
import com.talrivan.education.niuwa.libwh.function.recite.row.ReciteGroupHeadAdapter;
import com.talrivan.education.niuwa.libwh.function.recite.row.ReciteBookReadRow;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the whole recite list from a loaded page: the header rows, the optional report and
 * folder entries, then one row per word.
 */
class ReciteListLoadCallback implements Callback<GeneralResponseData<List<Table_user_recite>>>
{

    /**
     * Fragment whose refresh layout, adapter, paramBean and anchors are rewritten on every call.
     * The remove callbacks reach it through this field.
     */
    final ReciteBookPreTrainFragment fragment;

    ReciteListLoadCallback(ReciteBookPreTrainFragment recitebookpretrainfragment)
    {
        fragment = recitebookpretrainfragment;
    }

    @Override
    public void execute(GeneralResponseData<List<Table_user_recite>> generalresponsedata)
    {
        // Refresh state is reset before anything else, so the spinner stops even when the method
        // returns early below.
        fragment.emptyStateShown = false;
        // refreshComplete ends a pull refresh, and load-more is switched back on for every result,
        // failed ones included.
        fragment.refreshLayout.refreshComplete();
        fragment.refreshLayout.setLoadMoreEnable(true);
        fragment.refreshLayout.setNoMoreText(null);
        // hasMore is taken from reciteHandler rather than from the response.
        fragment.refreshLayout.loadMoreComplete(fragment.reciteHandler.isHasMore());
        // Returns if the request failed or the fragment has left its activity, because building
        // rows needs the host activity.
        if (!generalresponsedata.isOperationSuccessful() || fragment.getHostActivity() == null)
        {
            return;
        }
        // The body is cast to ArrayList, so it must be an ArrayList; the size check that follows
        // also assumes it is not null.
        fragment.reciteWords = (ArrayList)generalresponsedata.getBody();
        // Only a non-empty result is tracked. The message carries the statistics name and the
        // entry count.
        if (fragment.reciteWords.size() > 0)
        {
            TrackManager.getInstance().trackDeviceInfo((new StringBuilder()).append(fragment.getStatisticsName()).append("\u754c\u9762\u5237\u65b0\uff1a\u5171").append(fragment.reciteWords.size()).append("\u6761\u6570\u636e").toString());
        }
        // The tip anchors point at rows of the old list. They are reset before clear so that stale
        // rows are never used.
        fragment.operateTipAnchor = null;
        fragment.deleteTipAnchor = null;
        // refresh clears the adapter's rows, and everything after this point appends to an empty
        // list.
        fragment.adapter.refresh();
        // If the group data could not be updated, the words are reloaded instead, and the list
        // stays cleared until then.
        if (!fragment.paramBean.updateGroupDatas(fragment.reciteHandler.buildGroupList()))
        {
            fragment.refreshWords();
            return;
        }
        // Header rows appear only when no keyword search is active. Search results show word rows
        // alone.
        if (CommonUtil.isEmptyObject(fragment.paramBean.getKeyword()))
        {
            // Mark mode gets its own header pair and never the report or folder rows below.
            if (fragment.isMarkMode())
            {
                fragment.adapter.getRowList().append(new ReciteGroupHeadAdapter(fragment.getHostActivity(), fragment.paramBean.positionStr(), fragment.paramBean, fragment.adapter.nextTypeId()));
                // In each mode, the row right after the group head becomes the delete-tip anchor.
                fragment.adapter.getRowList().append(fragment.deleteTipAnchor = new PretrainGalleryRow(fragment.getHostActivity(), null, fragment.paramBean, fragment.adapter.nextTypeId()));
            } else
            {
                fragment.adapter.getRowList().append(new PretrainGroupHeadRow(fragment.getHostActivity(), fragment.paramBean.positionStr(), fragment.paramBean, fragment.adapter.nextTypeId()));
                fragment.adapter.getRowList().append(fragment.deleteTipAnchor = new RecitePreTrainGroupGalleryRow(fragment.getHostActivity(), null, fragment.paramBean, fragment.adapter.nextTypeId()));
                // This repeats the keyword check above and is always true at this point.
                if (CommonUtil.isEmptyObject(fragment.paramBean.getKeyword()))
                {
                    // The report row is added only when the user config has a report URL. Both
                    // outcomes are tracked.
                    if (UserDataManager.getInstance().getUserConfig().getReciteReportAppUrl() != null)
                    {
                        TrackManager.getInstance().trackDeviceInfo("\u5b58\u5728\u8bcd\u6c47\u91cf\u62a5\u544a");
                        // actionRow keeps the report row so the fragment can reach it later. It is
                        // set only when the URL exists, so a load without a URL keeps any earlier
                        // value.
                        fragment.actionRow = new ReciteReportRow(fragment.getHostActivity(), null, fragment.adapter.nextTypeId());
                        fragment.adapter.getRowList().append(fragment.actionRow);
                    } else
                    {
                        TrackManager.getInstance().trackDeviceInfo("\u4e0d\u5b58\u5728\u8bcd\u6c47\u91cf\u62a5\u544a");
                    }
                    // Folder entries need canCreateFolder as well as the empty keyword.
                    if (fragment.paramBean.canCreateFolder())
                    {
                        // There is a 12dp gap above the folder entries.
                        fragment.adapter.addRow(DensityUtils.dpToPx(12));
                        // placeholder groups standing for the create-folder and add-word entries
                        fragment.adapter.getRowList().append(new ReciteBookPreTrainFragment.ReciteGroupAdapter(fragment.getHostActivity(), new ReciteGroupBean("@@add_create_folder_icon@@"), fragment.paramBean, fragment.adapter.nextTypeId()));
                        // Example: normal mode, no keyword, a report URL and folder creation
                        // allowed give group head, gallery, report, a 12dp gap, create-folder and
                        // add-word before the word rows.
                        fragment.adapter.getRowList().append(new ReciteBookPreTrainFragment.ReciteGroupAdapter(fragment.getContext(), new ReciteGroupBean("@@add_add_word_icon@@"), fragment.paramBean, fragment.adapter.nextTypeId()));
                    }
                }
            }
            // Called in both modes, but never during a keyword search.
            fragment.showUpdateDialog();
        }
        // A 12dp gap separates the headers from the word rows.
        fragment.adapter.addRow(DensityUtils.dpToPx(12));
        // i counts word rows from 0 and becomes each row's position.
        int i = 0;
        // Example: after the six header rows above, a body of three words adds the 12dp gap, rows
        // at positions 0, 1 and 2 and the 100dp spacer, for eleven rows in total. In a search, the
        // same body gives five rows.
        for (Table_user_recite table_user_recite : generalresponsedata.getBody())
        {
            // The host can detach while rows are being built. Returning here leaves the list
            // partly built and never refreshed.
            if (fragment.getHostActivity() == null)
            {
                return;
            }
            BaseRow<Table_user_recite> row;
            // Mode is checked for each row. The two row kinds differ in class and remove callback,
            // and both get recyclerView and adapter.
            if (fragment.isMarkMode())
            {
                NodeChain chain = fragment.adapter.getRowList();
                // The row's remove callback keeps reciteWords in step when the row reports a
                // removal.
                row = new ReciteBookReadRow(fragment.getHostActivity(), table_user_recite, fragment.recyclerView, fragment.adapter, new ReciteReadRowRemoveCallback(this), fragment.adapter.nextTypeId());
                chain.append(row);
                // Only the first mark-mode row is flagged as first. Positions count from 0 in the
                // order of the body.
                if (i == 0)
                {
                    ((ReciteBookReadRow) row).setTopRow(true);
                }
                ((ReciteBookReadRow) row).setPosition(i);
            } else
            {
                NodeChain chain = fragment.adapter.getRowList();
                row = new ReciteBookRow(fragment.getHostActivity(), table_user_recite, fragment.recyclerView, fragment.adapter, new ReciteBookRowRemoveCallback(this), fragment.adapter.nextTypeId());
                chain.append(row);
                ((ReciteBookRow) row).setPosition(i);
            }
            // The first word row becomes the operate-tip anchor; later rows do not replace it.
            if (fragment.operateTipAnchor == null)
            {
                // This is set on the first pass, because operateTipAnchor was nulled before the
                // rebuild. With an empty body it stays null.
                fragment.operateTipAnchor = row;
            }
            i++;
        }

        // A 100dp space at the bottom so the last row can be scrolled clear of the bottom edge.
        fragment.adapter.addRow(DensityUtils.dpToPx(100));
        // A single notify after all rows are appended; the early returns above skip it.
        fragment.adapter.notifyDataSetChanged();
        // A one-pixel scroll after refresh, before the operate tip is shown.
        fragment.recyclerView.scrollBy(0, 1);
        // The tip check runs last, once operateTipAnchor points at a row of the new list or is
        // null.
        fragment.showOperateTipIfNeeded();
    }
}
