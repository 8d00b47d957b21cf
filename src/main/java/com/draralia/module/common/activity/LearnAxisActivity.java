/*
 * Shows learning records for the given question types in a pull-to-refresh list. The caller passes
 * an int array "type" and a boolean "isToday". onCreate reads both, picks a title, builds the
 * adapter and its section, and creates a LearnAxisLoader configured with the types and the flag.
 * It then shows a progress dialog, submits a LearnAxisRefreshRunnable to TaskExecutor and logs the
 * types as JSON. The loader callback ends the refresh state and, on success, sets the adapter
 * section's data. A RESULT_OK from a child screen with request code 151 or 152 closes this screen
 * with RESULT_OK.
 */
package com.draralia.module.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter;
import com.selnedor.android.library.recyclerview.SimpleDividerDecoration;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.client.executor.TaskExecutor;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.app.R;
import com.draralia.module.common.activity.adapter.LearnAxisAdapter;
import com.draralia.module.common.handler.LearnAxisLoader;
import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.List;

/**
 * 学习记录界面
 */
public class LearnAxisActivity extends EducationActivity {

    PtrClassicFrameLayout ptrLayout;
    RecyclerView recyclerView;
    LearnAxisAdapter adapter;
    LearnAxisLoader dataHandler;
    /**
     * Starts empty and is replaced by the intent extra. If "type" is missing, getIntArrayExtra
     * returns null, so callers must supply it, normally through start.
     */
    int[] types = {};  // 问题种类
    boolean today; // 今天以前/今天

    @Override
    protected int setupActionButton() {
        return 10;
    }

    /**
     * The context is cast to Activity, so it must be one; the types array and flag travel as the
     * "type" and "isToday" extras.
     */
    public static void start(int[] types, boolean today, Context context, int requestCode) {
        Intent intent = new Intent(context, LearnAxisActivity.class);
        intent.putExtra("type", types);
        intent.putExtra("isToday", today);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_loadmore);
        readIntentExtras();
        setTitleFromType();
        refreshIfStale();
        initPtrLayout();
        // The dialog is shown on the main thread before the first load is handed to TaskExecutor.
        ProgressDialogManager.show(this);
        TaskExecutor.getInstance().submit(new LearnAxisRefreshRunnable(this));
        TrackManager.getInstance().trackDeviceInfo(JsonUtil.toJson(types));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 151:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 152:
                    setResult(RESULT_OK, result);
                    finish();
                    break;
            }
        }
    }

    protected void setTitleFromType() {
        setTitleText(getTitleText());
    }

    private void readIntentExtras() {
        types = getIntent().getIntArrayExtra("type");
        today = getIntent().getBooleanExtra("isToday", false);
    }

    /**
     * An array holding exactly the value 1 gives the math history title, and exactly 2 gives the
     * English one. Anything else falls back to the today flag. For example, {1, 2} with today true
     * gives "今日学习记录", and {1} ignores the flag.
     */
    private String getTitleText() {
        if (types.length == 1 && types[0] == 1) {
            return "数学历史学习记录";
        } else if (types.length == 1 && types[0] == 2) {
            return "英文历史学习记录";
        }
        return today ? "今日学习记录" : "历史学习记录";
    }

    private void refreshIfStale() {
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleDividerDecoration());
        adapter = new LearnAxisAdapter(this);
        // The section is loaded before the adapter is attached and before any data request. The
        // loader callback writes into adapter.getSection().
        adapter.loadSection();
        recyclerView.setAdapter(new PtrWrapperAdapter(adapter));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initPtrLayout() {

        // Runs after refreshIfStale, so adapter exists when the callback fires; ptrLayout is
        // assigned a few lines below.
        dataHandler = new LearnAxisLoader(new Callback<GeneralResponseData<List<LearnAxisAcitivityBean>>>(){
            @Override
            public void execute(GeneralResponseData<List<LearnAxisAcitivityBean>> listGeneralResponseData) {

                ptrLayout.refreshComplete();
                ptrLayout.setLoadMoreEnable(true);
                ptrLayout.loadMoreComplete(dataHandler.isHasMore());

                if (listGeneralResponseData.isOperationSuccessful()) {
                    // Success overwrites the section's data with the body; on failure the section
                    // keeps what it had.
                    adapter.getSection().setData(listGeneralResponseData.getBody());
                }
            }
        });

        // The loader is configured before the refresh layout and its listeners exist, so any load
        // they start uses these types and this flag.
        dataHandler.setIds(types);
        dataHandler.setRandomized(today);
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrLayout);
        ptrLayout.setPtrHandler(new LearnAxisRefreshHandler(this));
        ptrLayout.setOnLoadMoreListener(new LearnAxisLoadMoreListener(this));
    }
}
