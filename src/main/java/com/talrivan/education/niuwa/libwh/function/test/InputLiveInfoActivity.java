/*
 * Builds a list screen set up the same way as the course-creation screen, apart from its title
 * text and its content. The title bar is given a fixed color, a hidden red line and a 25dp back
 * icon. A vertical RecyclerView is then backed by a NiuwaCommonAdapter inside a PtrWrapperAdapter,
 * and a special row is added once the wrapper is attached.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;

public class InputLiveInfoActivity extends EducationActivity {
    NiuwaCommonAdapter adapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initTitleBar();
        initRecyclerView();
    }

    private void initTitleBar() {
        getNavigationBar().setBackgroundColor(Color.parseColor("#48dc98"));
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_back_full);
        setTitleText("直播间基本信息");
        adjustView(getBackButton().getImageView(), DensityUtils.dp(25), DensityUtils.dp(25));
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        // Padding is cleared so the rows span the whole area of the layout's RecyclerView.
        recyclerView.setPadding(0,0,0,0);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NiuwaCommonAdapter(this);
        recyclerView.setAdapter(new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter));
        // This is the only row this screen puts into the adapter.
        adapter.addSpecialRow();
    }
}
