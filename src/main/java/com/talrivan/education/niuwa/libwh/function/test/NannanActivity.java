/*
 * Builds a test screen: onCreate sets the layout, styles the navigation bar and adds a right-side
 * button, then wires a vertical list. The common adapter is wrapped in a PtrWrapperAdapter before
 * it reaches the RecyclerView. Code that adds rows should therefore use the adapter field, not the
 * adapter the RecyclerView returns.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.NavButton;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;

public class NannanActivity extends EducationActivity{
    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;
    LinearLayoutManager layoutManager;
    TextView animationTestView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nannan);
        setupTitleBar();
        // initViews looks views up by id, so it must run after setContentView.
        initViews();
    }
    private void setupTitleBar(){
        getNavigationBar().setBackgroundColor(Color.parseColor("#48dc98"));
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_back_full);
        setTitleText("乐乐");
        adjustView(getBackButton().getImageView(), DensityUtils.dp(25), DensityUtils.dp(25));
        // Extra button in the bar's right container, whose clicks go to ShowTestMenuClickListener
        // with this activity. Its 10dp horizontal padding on each side and 35dp image make it
        // larger than the 25dp back icon.
        NavButton rightNavButton = new NavButton(this);

        rightNavButton.setImage(R.drawable.icon_home_plus);
        rightNavButton.setOnClickListener(new ShowTestMenuClickListener(this));
        rightNavButton.setPadding(DensityUtils.dp(10),0,DensityUtils.dp(10),0);
        adjustView(rightNavButton.getImageView(), DensityUtils.dp(35), DensityUtils.dp(35));
        getNavigationBar().getRightContainer().addView(rightNavButton);

    }
    private void initViews(){
        recyclerView = (RecyclerView)findViewById(R.id.rvMain);
        // Setting all four sides to zero overrides any padding the layout gives the list.
        recyclerView.setPadding(0,0,0,0);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NiuwaCommonAdapter(this);
        // The RecyclerView only ever sees the wrapper, which holds the common adapter inside it.
        recyclerView.setAdapter(new PtrWrapperAdapter(adapter));

        animationTestView = findView(R.id.tv_animation_test);
    }

}
