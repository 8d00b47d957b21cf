/*
 * Lists the homework plan items for today on a plan detail screen. onCreate sets the layout,
 * restyles the navigation bar with a green background, a hidden red line and a title, and then
 * builds the list. The list uses an EditableRecyclerAdapter whose rows are filled from the daily
 * bean that the HomeworkPlanManager singleton returns.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkDailyBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.EditableRecyclerAdapter;
import com.talrivan.education.niuwa.libwh.function.homework.row.HomeworkItemRow;
import com.draralia.module.common.system_application_module.EducationActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PlanHomeHeadPlanDetailActivity extends EducationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because both the toolbar setup and the list setup look up
        // views inside it.
        setContentView(R.layout.activity_plan_home_head_plan_detail);
        setupToolbar();
        initRecyclerView();
    }

    private void setupToolbar() {
        getNavigationBar().setBackgroundColor(Color.parseColor("#48dc98"));
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        setTitleText("计划详情");
    }

    RecyclerView recyclerView;
    private EditableRecyclerAdapter adapter;

    private void initRecyclerView() {
        // The view with id rvMain must exist in this layout, and its padding is cleared so the
        // rows reach the edges.
        recyclerView = (RecyclerView) findView(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(Cocos2dxActivity.getContext()));

        adapter = new EditableRecyclerAdapter(asBaseActivity(), recyclerView, null);

        recyclerView.setAdapter(adapter);

        // Rows are loaded only after the adapter is created and attached, because loadPlanItems
        // works through the adapter field.
        loadPlanItems();
    }

    private void loadPlanItems() {
        // Clearing the rows first means a repeated load replaces the list rather than adding
        // duplicate rows.
        adapter.getRowList().clear();

        HomeworkDailyBean bean = HomeworkPlanManager.getInstance().getTodayDaily();

        // Only items of type 7 are shown in the plan detail list
        for (HomeworkItemBean itemBean : bean.validItems()) {
            if (itemBean.getType() == 7) {
                // Each row receives the day's morning value from the daily bean along with its own
                // item.
                adapter.getRowList().append(new HomeworkItemRow(asBaseActivity(), bean.getMorning(), itemBean, null, 123));
            }
        }

        // Refresh is called once, after every row has been appended.
        adapter.refresh();
    }
}
