/*
 * Lists every message that MessageManager returns for display, one HomeworkTopRow per message, in
 * the same order. The list is read once in setupList and nothing refills it afterwards, so the
 * screen shows the messages as they were when it opened.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.row.BaseListAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.homework.row.HomeworkTopRow;

import java.util.List;

public class HomeworkTopMoreMessageActivity extends EducationActivity {

    private BaseListAdapter adapter;
    private List<Table_message> messages;

    public static void start(Context activity) {
        // Started with startActivity, so nothing is returned to the caller.
        Intent intent = new Intent(activity, HomeworkTopMoreMessageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_top_more_message);
        setupTitleBar();
        setupList();
    }

    private void setupTitleBar() {
        setTitleText("更多提醒");
        getNavRedLine().setVisibility(View.GONE);
    }

    private void setupList() {
        RecyclerView recyclerView = (RecyclerView) findView(R.id.rlMain);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.asBaseActivity()));
        adapter = new BaseListAdapter(this.asBaseActivity());
        recyclerView.setAdapter(adapter);
        // This is the same source that HomeworkActivity passes to its item rows.
        messages = MessageManager.getInstance().getDisplayMessages();
        fillMessages();
    }

    private void fillMessages() {
        // refresh() is called before appending, and a single notify follows the whole loop.
        adapter.refresh();
        for (int i = 0; i < messages.size(); i++) {
            Table_message info = messages.get(i);
            HomeworkTopRow row = new HomeworkTopRow(this, info, adapter.nextTypeId());
            adapter.getRowList().append(row);
        }
        adapter.notifyDataSetChanged();
    }
}
