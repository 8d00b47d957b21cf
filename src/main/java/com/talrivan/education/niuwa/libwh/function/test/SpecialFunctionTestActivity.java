/*
 * Sets up a test screen with a title and a RecyclerView that shows a NiuwaCommonAdapter directly,
 * with no pull wrapper and no rows added here.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;

import java.util.ArrayList;
import java.util.List;

//测试页面
public class SpecialFunctionTestActivity extends EducationActivity {
    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;
    List<String> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initTitleBar();
        initViews();

    }

    /**
     * Keeps the red line visible but recolors it with green_line.
     */
    private void initTitleBar() {
        getNavigationBar().getRedLine().setBackgroundColor(getResources().getColor(R.color.green_line));
        setTitleText("特殊功能测试页面");
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new NiuwaCommonAdapter(this);
        // The adapter is set straight on the list, not inside PtrWrapperAdapter, and no rows are
        // added to it here.
        recyclerView.setAdapter(adapter);

    }
}
