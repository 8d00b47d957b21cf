/*
 * Shows a list screen. On creation it sets up a recycler view with the shared adapter, shows a
 * progress dialog and requests comments with arguments 0 and 20. QuestionErrorListResponseHandler
 * receives the result along with this activity. launchForResult starts the screen for a result,
 * and the caller must be an Activity.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;

public class QuestionErrorListActivity extends EducationActivity {

    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;

    /**
     * c must be an Activity; any other Context throws ClassCastException at the cast below.
     */
    public static void launchForResult(Context c, int requestCode) {
        Intent i = new Intent(c, QuestionErrorListActivity.class);
        Activity activity = (Activity) c;
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        setTitleText("错题审核列表页");
        // Runs before the request so the adapter field is already set when the handler is created.
        initRecyclerView();
        ProgressDialogManager.show(this);
        EducationClient.getInstance().fetchCommentList(0, 20, new QuestionErrorListResponseHandler(this));
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //创建通用的adapter
        adapter = new NiuwaCommonAdapter(this);
        // The adapter is wrapped in PtrWrapperAdapter before attaching, as on the home screen.
        recyclerView.setAdapter(new PtrWrapperAdapter(adapter));
    }
}
