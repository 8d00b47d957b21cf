/*
 * Lists the user's graded-homework history entries, one row per stored key-value pair, each
 * showing an item count and a message-count badge. onCreate sets up the list and shows a how-to
 * dialog when the history is empty. onResume rebuilds every row, so counts and badges are
 * recomputed each time the screen comes back.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.corefeature.education.handler.TikuReadListHandler;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.main.row.CommonTitleRow;

import java.util.List;
import java.util.Map;

/**
 * 批改作业历史
 */
public class PigaiHistoryHomeActivity extends EducationActivity {
    NiuwaCommonAdapter historyAdapter;
    RecyclerView historyRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setTitleText("批改作业历史");

        //recycler view
        historyRecycler = (RecyclerView) findViewById(R.id.rvMain);
        historyRecycler.setPadding(0, 0, 0, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PigaiHistoryHomeActivity.this);
        historyRecycler.setLayoutManager(linearLayoutManager);
        historyAdapter = new NiuwaCommonAdapter(PigaiHistoryHomeActivity.this);
        historyRecycler.setAdapter(historyAdapter);

        if (CommonUtil.isEmptyObject(UserDataManager.getInstance().getTipShown().getPigaiHistory())) {
            // The dialog only informs the user. The list is still built and stays empty.
            AlertConfirmDialog.createWithText(PigaiHistoryHomeActivity.this, "尚无批改类作业！\n\n批改类作业添加方法：\n\n1:首页->单词朗读\n2:习题库->VOA朗读/作文等题型").getMessageView().setGravity(Gravity.LEFT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are rebuilt on every resume, not just once in onCreate.
        refreshHistory();
    }

    private void refreshHistory() {
        // Clearing first keeps repeated resumes from duplicating rows. If the history is null, the
        // list ends empty and the adapter is still notified.
        historyAdapter.getRowList().clear();
        List<KeyValueBean> historyList = UserDataManager.getInstance().getTipShown().getPigaiHistory();
        if (historyList != null) {
            //消息
            Map<String, List<Table_message>> messagesByKey = MessageManager.getInstance().getMessagesByKey();

            for (final KeyValueBean keyValueBean : historyList) {
                int resId = R.drawable.icon_page_pigaihome_default;
                // Counts the stored items under this entry's key. A positive count is appended to
                // the name, so a name X with 3 items shows as X (3).
                final long size = new TikuReadListHandler(keyValueBean.getKey(), null).count();
                String name = keyValueBean.getValue();
                // Entries whose key equals the full recite-read key get the read icon, and all
                // others keep the default icon.
                if (((TrainHelper.KeyBuilder) null).fullKey(((TrainHelper.KeyBuilder) null).recitReadKey()).equals(keyValueBean.getKey())) {
                    resId = R.drawable.icon_page_pigaihome_read;
                }

                List<Table_message> msgTmp = messagesByKey.get(keyValueBean.getKey());

                int msgSize = 0;
                // Messages are grouped by the same key. Their count becomes the badge text, and
                // zero gives a null badge.
                if (msgTmp != null && msgTmp.size() > 0) {
                    msgSize = msgTmp.size();
                }

                if (size > 0) {
                    name += " (" + size + ")";
                }

                CommonTitleRow pigaiHistoryRow = new CommonTitleRow(PigaiHistoryHomeActivity.this, resId, name, msgSize > 0 ? msgSize + "" : null, new PigaiHistoryItemClickListener(PigaiHistoryHomeActivity.this, keyValueBean), 1000);

                historyAdapter.getRowList().append(pigaiHistoryRow);
            }

        }

        historyAdapter.notifyDataSetChanged();
    }
}
