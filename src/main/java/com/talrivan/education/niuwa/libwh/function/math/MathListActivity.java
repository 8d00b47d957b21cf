/*
 * Shows the math topic list: a header picture row, a row with two question-bank labels, a
 * learn-axis section, a latest-course section and one entry per question group, all in one
 * RecyclerView. On creation it reads an optional question type from the intent and finds which
 * group and type hold it. It asks the education client for the math question bank, and a progress
 * dialog stays up until the data callback runs. Results from screens it started set flags that the
 * next onResume acts on, by reloading, refreshing or scrolling.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionGroupType;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionType;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.math.adapter.MathListAdapter;
import com.talrivan.education.niuwa.libwh.function.math.row.SkipMathRow;
import com.talrivan.education.niuwa.libwh.function.test.row.PictureHeaderRow;
import com.talrivan.education.niuwa.libwh.function.test.b.RecyclerScroller;
import com.draralia.module.common.handler.LearnAxisHandler;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.List;

public class MathListActivity extends EducationActivity {

    // region 1.引用views,dbs,controls
    RecyclerView recyclerView;
    MathListAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Loaded in onCreate before anything reads it; both loadTypeFromIntent and refreshIfStale walk
     * this list.
     */
    List<MathQuestionGroupType> groups;
    private String questionType;// 根据type跳转到指定题组
    // endregion

    // region 2.定义资源,变量或类
    int groupIndex = -1;
    int typeIndex = -1;
    LearnAxisHandler handler = new LearnAxisHandler();
    /**
     * Starts true so the first onResume dispatches the load task once; later resumes skip it.
     */
    boolean needLoad = true;
    /**
     * Set in onActivityResult and cleared by the next onResume, which runs after the result is
     * delivered.
     */
    boolean needRefresh = false;
    boolean needReload = false;
    int scrollPosition = 0;
    // endregion

    // Lets the scroll helpers of this package reach scrollToGroup
    static void scrollActivityToGroup(MathListActivity activity, int groupIndex, int typeIndex) {
        activity.scrollToGroup(groupIndex, typeIndex);
    }

    // region 3.初始化页面(findView)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getRootLayout().setBackgroundColor(Color.parseColor("#ffffff"));
        setContentView(R.layout.activity_main_with_tips);

        // The order matters: groups must exist before the intent type is matched against them, and
        // questionType must be read before refreshIfStale hands it to the adapter.
        groups = MathQuestionGroupType.allGroups();
        loadTypeFromIntent();
        setupToolbar();
        refreshIfStale();
        checkLoginState();
    }

    private void loadTypeFromIntent() {
        Intent intent = getIntent();
        questionType = intent.getStringExtra("type");

        // Every group and type is scanned with no early exit, so if the type appears more than
        // once the last match wins; for example, matches at (0,2) and then (3,1) leave groupIndex
        // 3 and typeIndex 1.
        if (!CommonUtil.isEmptyObject(questionType)) {
            for (int i = 0; i < groups.size(); i++) {
                MathQuestionGroupType g = groups.get(i);
                List<Table_math_question> types = MathQuestionType.allQestionTypes(g.getValue().getId());
                for (int j = 0; j < types.size(); j++) {
                    Table_math_question currentType = types.get(j);
                    if (questionType.equals(currentType.getType())) {
                        groupIndex = i;
                        typeIndex = j;
                    }
                }
            }
        }
    }

    final void checkLoginState() {
        if (!EducationClient.getInstance().isMathApiUpToDate()) {
            // The dialog is shown only when the math API data is stale and is dismissed in
            // MathListDataCallback.onAllMathQuestions.
            ProgressDialogManager.show(this);
        }
        // Runs whether or not the dialog was shown, so the question bank is requested on every
        // creation.
        EducationClient.getInstance().loadMathTikuInfo(false, null);
    }

    private void setupToolbar() {
        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_home);
        adjustView(getBackButton().getImageView(), DensityUtils.dp2px(30), DensityUtils.dp2px(30));
        // Moves the transparent navigation bar out of the root layout and into container2, so it
        // sits over the content instead of above it.
        getRootLayout().removeView(getNavigationBar());
        getContainer2().addView(getNavigationBar());
    }

    private void refreshIfStale() {
        // Builds the list rather than refreshing it. Rows are appended in display order, and each
        // one gets its own view type id from nextTypeId.
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MathListAdapter(this);
        PictureHeaderRow tipsRow = new PictureHeaderRow(this.asBaseActivity(), "天才 ＝ 1%的灵感 + 99%的汗水", R.drawable.new_bg_math_list_header, adapter.nextTypeId());
        adapter.getRowList().append(tipsRow);

        SkipMathRow skipTiKuTr = new SkipMathRow(this.asBaseActivity(), "幼升小题库", "初中题库", adapter.nextTypeId());
        adapter.getRowList().append(skipTiKuTr);
        adapter.addLearnAxisSection();
        adapter.addSection("最新课程", R.drawable.icon_course, null);
        // questionType may be null or empty when the activity was started without a type.
        adapter.addQuestionGroups(groups, questionType);
        recyclerView.setAdapter(adapter);
    }

    void scrollToGroup(final int groupIndex, final int typeIndex) {
        scrollPosition = 0;
        // scrollPosition is reset before a fresh listener is attached, so tracking starts from
        // zero for this scroll.
        MathListScrollListener listener = new MathListScrollListener(this, groupIndex, typeIndex);
        recyclerView.addOnScrollListener(listener);
        RecyclerScroller.scrollToPosition(recyclerView, groupIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds all rows on every resume, so changes made while another screen was on top show
        // up.
        adapter.notifyDataSetChanged();
        ActionListener mathListScroller = new MathListLoadTask(this);

        if (needLoad) {
            needLoad = false;
            DispatchFacade.dispatch(new MathListTaskWrapper(this, mathListScroller));
        }

        if (needRefresh) {
            needRefresh = false;
            // Runs the load task directly here, without going through DispatchFacade as the first
            // load does.
            mathListScroller.execute();
            // Position 2 is the first row after the header row and the skip row appended in
            // refreshIfStale.
            recyclerView.scrollToPosition(2);
            adapter.getAxisSectionRow().refresh();
        }

        if (needReload) {
            needReload = false;
            mathListScroller.execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results count; a cancelled return leaves all flags unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 152: {
                    if (null != data) {
                        data.getStringExtra("backFrom");
                    }
                    needRefresh = true;
                    break;
                }

                case 151: {
                    // A reload runs the load task without scrolling or refreshing the axis row.
                    needReload = true;
                    break;
                }


            }
        }
    }
    // endregion

    // region 4.3异步回调(响应的监听接口)
    @Override
    protected Object createDataListener() {
        return new MathListDataCallback(this);
    }
    // endregion

    // region 5.类方法(这里是入口方法)
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, MathListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    // endregion

    // region为actionBar添加按钮
    @Override
    protected int setupActionButton() {
        return 3;
    }
    //endregion
}
