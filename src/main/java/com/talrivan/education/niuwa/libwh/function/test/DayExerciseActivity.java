/*
 * Sets up a daily-exercise screen. After styling the title bar, it writes a fixed summary into the
 * message view and fills a FlowLayout with three level labels. DayExerciseFlowAdapter draws each
 * label with flow_item_layout, and item clicks go to DayExerciseFlowListener, which is given this
 * activity.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayout;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.List;

public class DayExerciseActivity extends EducationActivity {
    private FlowLayout levelFlowLayout;
    private Button gotoWeixinButton;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_exercise_layout);
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        getNavigationBar().setBackgroundColor(Color.parseColor("#48dc98"));
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_back_full);
        setTitleText("每日一练");
    }

    private void initViews() {
        gotoWeixinButton = findView(R.id.bt_goto_weixin_exercise);
        messageView = findView(R.id.tv_message);
        messageView.setText("本次练习共三题\n其中可数名词两题\n不可数名词一题");
        levelFlowLayout = findView(R.id.fv_level);
        // The order of this list is the order in which the labels appear in the flow layout.
        List<String> mVals = new ArrayList<>();
        mVals.add("小学");
        mVals.add("初中");
        mVals.add("高中");

        // The adapter receives the activity both directly and through asBaseActivity(), plus the
        // one layout resource used for every item.
        DayExerciseFlowAdapter mAdapter = new DayExerciseFlowAdapter(this, asBaseActivity(), mVals,
                R.layout.flow_item_layout);
        levelFlowLayout.setFlowLayoutAdapter(mAdapter);
        levelFlowLayout.setOnItemClickListener(new DayExerciseFlowListener(this));
    }
}
