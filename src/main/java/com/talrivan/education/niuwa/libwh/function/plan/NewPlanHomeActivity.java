/*
 * Shows a plan home screen where the user picks a grade, then a course, then a plan group, and
 * loads statistics for the chosen plan. buildSubjectTree assembles a three-level tree of
 * SubjectBean nodes from cached plan lists, and a SubjectSelector holds that tree together with
 * the current selection. onCreate must run readIntentExtras before refreshIfStale, refreshViews
 * and loadPlan, because each of those reads planSelector. The first selection comes from a unit
 * key in the intent, from grade, course and subject names in the intent, or from the selector's
 * own restore. The index fields carry lookup results from the helper methods to selectIndexes.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.draralia.module.common.dialog.HighlightDialogs;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.draralia.module.common.system_event_module.SystemEventBus;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.SubjectBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.handler.SubjectSelector;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.plan.row.PlanBeanItemRow;
import com.talrivan.education.niuwa.libwh.function.plan.row.TeachDetailHeadAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewPlanHomeActivity extends EducationActivity {

    LinearLayoutManager layoutManager;

    /**
     * Plan most recently accepted by loadPlan. reloadCurrentPlan reuses it, and while it is still
     * null a reload does nothing.
     */
    AbstractPlan currentPlan;
    /**
     * Plan key taken from the intent's unitKey extra. When it is set, buildSubjectTree moves the
     * matching plan item to the front of its list.
     */
    String unitKey;
    //上次按返回键的时间
    protected long lastBackPressTime = 0;
    /**
     * Window in milliseconds for a second back press. A press 5000 ms or more after the last one
     * only shows the toast and restarts the window.
     */
    private static final long BACK_PRESS_TIME = 5000;


    private static final String LEVEL_YEAR = "年级:";
    private static final String LEVEL_SUBJECT = "学科:";
    private static final String LEVEL_COURSE = "课程:";
    private String firstLevelName;
    private String secondLevelName;
    private String courseName;

    /**
     * Positions found in the grade, course and subject levels and in the plan item list. Here -1
     * means promoteMatchingPlan found no match, while locatePlanIndices falls back to 0.
     */
    private int gradeIndex = -1, courseIndex = -1, subjectIndex = -1, itemIndex = -1;

    /**
     * Holds one label per level of the selector's tree, in nesting order.
     */
    static final List<String> levelLabels = Arrays.asList(LEVEL_YEAR, LEVEL_SUBJECT, LEVEL_COURSE);

    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;
    TeachDetailHeadAdapter headerRow;
    PlanBeanItemRow guideRow;

    /**
     * Owns the subject tree and the selected node at each level. The row builders, the header and
     * loadPlan all read from it, so it must exist before any of them run.
     */
    SubjectSelector planSelector;

    @Override
    protected int setupActionButton() {
        return 114;
    }

    @Override
    public void onBackPressed() {
        // For example, presses at t=0 and t=3000 ms differ by 3000, which is under 5000, so the
        // second press posts the event. This override never calls super itself, and
        // superBackPressed exposes it.
        if (System.currentTimeMillis() - lastBackPressTime < BACK_PRESS_TIME) {
            SystemEventBus.getInstance().isValidCode(0);
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ErrorDisplayUtils.showToast("再按一次返回首页");
        }
    }

    protected void superBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tiku);
        // Must come first, because it creates planSelector. refreshIfStale hands planSelector to
        // the header, and refreshViews and loadPlan read it.
        readIntentExtras();
        hideActionBar();
        refreshIfStale();
        refreshViews();
        // Loads the plan held in the selected subject node's param. loadPlan ignores the value
        // when it is not an AbstractPlan.
        loadPlan(planSelector.getSelectedSubject().getParam());

        UserDataManager.getInstance().getTipShown().setXitikuUpgradeShowVersion(1);
        UserDataManager.getInstance().saveTipShown();
    }

    private void readIntentExtras() {
        unitKey = getIntent().getStringExtra("unitKey");
        firstLevelName = getIntent().getStringExtra("firstLevel");
        secondLevelName = getIntent().getStringExtra("secondLevel");
        courseName = getIntent().getStringExtra("course");
        // The tree given to the selector already has the unitKey match moved to the front, because
        // buildSubjectTree ends with locateUnit.
        planSelector = new SubjectSelector(levelLabels, buildSubjectTree(), new SubjectNamesCallback(this));
        if (!CommonUtil.isEmptyObject(unitKey)) {
            // A second tree is built only so that promoteMatchingPlan can fill the index fields
            // for this key. If nothing matches, all of them stay -1 and are passed to
            // selectIndexes as -1.
            promoteMatchingPlan(buildSubjectTree(), unitKey);
            planSelector.selectIndexes(gradeIndex, courseIndex, subjectIndex);
        } else if (!CommonUtil.isEmptyObject(firstLevelName)) {
            // Lookup by name. Any level whose name is not found keeps index 0, so the first entry
            // at that level is chosen.
            locatePlanIndices(firstLevelName, secondLevelName, courseName);
            planSelector.selectIndexes(gradeIndex, courseIndex, subjectIndex);
        } else {
            // With no extras, the selector restores its own saved selection.
            planSelector.restoreLastSelection();
        }
    }


    protected void hideActionBar() {
        getNavigationBar().setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login check runs on every resume and receives a PlanDelayTask bound to this
        // activity.
        EducationClient.getInstance().checkLoginThen(NewPlanHomeActivity.this, new PlanDelayTask(NewPlanHomeActivity.this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (planSelector != null) {
            // Saves the selected indexes on every pause and logs the saved value as JSON. It is
            // guarded because planSelector is only assigned in readIntentExtras.
            UserDataManager.getInstance().getTipShown().setLastSelectIndexInPlanHome(planSelector.getSelectedIndexes());
            UserDataManager.getInstance().saveTipShown();
            TrackManager.getInstance().trackDeviceInfo("saveLastSelectIndexInPlanHome=" + JsonUtil.toJson(UserDataManager.getInstance().getTipShown().getLastSelectIndexInPlanHome()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void refreshIfStale() {
        // Builds the list: a linear layout manager, no item animator, and the common adapter
        // wrapped in PtrWrapperAdapter before it is attached.
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);

        adapter = new NiuwaCommonAdapter(this);
        PtrWrapperAdapter wrapperAdapter = new PtrWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        //顶部header
        headerRow = new TeachDetailHeadAdapter(this, planSelector, adapter.nextTypeId());

        //分割线
        adapter.addDivider(Color.parseColor("#f5f5f5"), DensityUtils.dp2px(12));
        // Two identical 12 dp dividers in #f5f5f5 are added back to back.
        adapter.addDivider(Color.parseColor("#f5f5f5"), DensityUtils.dp2px(12));

        //首次进入时展示引导
        if (UserDataManager.getInstance().getTipShown().getIsDisablePlanHomeGuide() != 1) {
            // The flag is set and saved before the guide is shown, so the guide is offered only on
            // the first entry, even when showing it is deferred.
            UserDataManager.getInstance().getTipShown().setIsDisablePlanHomeGuide(1);
            UserDataManager.getInstance().saveTipShown();
            showGuideDialog();
        }
    }

    final void showGuideDialog() {
        // The highlight needs guideRow's action button as its anchor. Until both exist, the
        // attempt is handed to PlanHomeRefreshRunnable 100 ms later.
        if (guideRow != null && guideRow.getActionButton() != null) {
            new HighlightDialogs.Builder(asBaseActivity()).setAnchorView(guideRow.getActionButton()).setTipText("点击前往考核，完成考核任务后可以获取相应的学分").build();
        } else {
            postDelayedTask(new PlanHomeRefreshRunnable(this), 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // On RESULT_OK both codes reload the current plan, and 152 also reports a done-count
            // change counted from the start of today and reloads the training state. Any other
            // code or result only reaches super.
            if (requestCode == 152) {
                reloadCurrentPlan();
                HomeworkPlanManager.getInstance().reportIfDoneCountChanged(CommonUtil.dayStartPlus(0), 5000);
                HomeworkPlanManager.getInstance().reloadTrainState();
            } else if (requestCode == 151) {
                reloadCurrentPlan();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    final void reloadCurrentPlan() {
        loadPlan(currentPlan);
    }

    final void refreshData() {
        // Rebuilds the tree from the current caches so that new cache contents reach the selector,
        // then redraws the rows and reloads the selected plan. It does nothing before planSelector
        // exists.
        if (planSelector != null) {
            planSelector.setData(levelLabels, buildSubjectTree());
            refreshViews();
            loadPlan(planSelector.getSelectedSubject().getParam());
        }
    }

    final void refreshViews() {
        // Draws the grade row first, then the course row, then the header's categories. headerRow
        // is null-checked because it is only created in refreshIfStale.
        buildGradeItems();
        buildCourseItems();
        if (headerRow != null) {
            headerRow.showCategories();
        }
    }



    /**
     * 创建grade的UI 学年
     */
    private void buildGradeItems() {
        // Level 0 holds the grade nodes. When there are none, the old grade views are left in
        // place, unlike buildCourseItems, which clears its row first.
        if (!CommonUtil.isEmptyObject(planSelector.getLevels())) {
            LinearLayout llGrade = (LinearLayout) findView(R.id.llGrade);
            llGrade.removeAllViews();
            List<SubjectBean> rows = new ArrayList<>(planSelector.getLevels().get(0));
            for (int i = 0; i < rows.size(); i++) {
                final SubjectBean bean = rows.get(i);
                final int index = i;
                View gv = LayoutInflater.from(this).inflate(R.layout.row_teach_detail_head_item, null);
                llGrade.addView(gv);
                gv.findViewById(R.id.view_line).setVisibility(View.GONE);
                TextView tvItemName = (TextView) gv.findViewById(R.id.tv_item_name);//文字
                tvItemName.setTextSize(16);
                tvItemName.setGravity(Gravity.CENTER);
                LayoutHelper.getInstance().setSize(tvItemName, DensityUtils.dp2px(70), DensityUtils.dp2px(36));
                // A grade shows only an image. Its resource id is the node's param, read as an
                // int.
                tvItemName.setText(null);
                ImageView imageView = (ImageView) gv.findViewById(R.id.ivItemBackground);
                LayoutHelper.getInstance().setSize(imageView, DensityUtils.dp2px(55), DensityUtils.dp2px(20));
                imageView.setImageResource((int) bean.getParam());

                //红点
                TextView tvNumber = (TextView) gv.findViewById(R.id.tv_item_number);
                LayoutHelper.getInstance().setSize(tvNumber, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(17));
                LayoutHelper.getInstance().setMargins(tvNumber, 0, 0, 0, 0);
                if (bean.getFixedDotNum() > 0) {//使用固定的红点替换掉计算的
                    tvNumber.setVisibility(View.INVISIBLE);
                } else {
                    // A selected grade has its GRADE dot marked read before the visibility check
                    // below, so that check sees the count after marking.
                    if (bean.isSelect() && bean.dotNum("GRADE") > 0) {
                        bean.dotNumSetRead("GRADE");
                    }
                    if (bean.dotNum("GRADE") > 0) {
                        tvNumber.setVisibility(View.VISIBLE);
                        // The dot is a bare 6 x 6 dp marker with no text, placed 6 dp from the top
                        // and 8 dp from the right.
                        LayoutHelper.getInstance().setSize(tvNumber, DensityUtils.dp2px(6), DensityUtils.dp2px(6));
                        LayoutHelper.getInstance().setMargins(tvNumber, 0, DensityUtils.dp2px(6), DensityUtils.dp2px(8), 0);
                        tvNumber.setText("");
                    } else {
                        tvNumber.setVisibility(View.INVISIBLE);
                    }
                }

                if (bean.isSelect()) {
                    tvItemName.setBackgroundResource(R.drawable.shape_circle_rect_22c064_stroke);
                    imageView.setSelected(true);
                } else {
                    tvItemName.setBackgroundColor(Color.TRANSPARENT);
                    imageView.setSelected(false);
                }
                // The listener goes on the label, not the whole row, and receives the node and its
                // position.
                tvItemName.setOnClickListener(new GradeSelectClickListener(NewPlanHomeActivity.this, bean, index));
            }
        }
    }

    private void buildCourseItems() {
        LinearLayout llCourse = (LinearLayout) findView(R.id.llCourse);
        llCourse.removeAllViews();
        // Needs at least two levels, because level 1 holds the course nodes. The row is cleared
        // even when nothing is drawn.
        if (!CommonUtil.isEmptyObject(planSelector.getLevels()) && planSelector.getLevels().size() >= 2) {
            List<SubjectBean> rows = new ArrayList<>(planSelector.getLevels().get(1));
            for (int i = 0; i < rows.size(); i++) {
                final SubjectBean bean = rows.get(i);
                final int index = i;
                View gv = LayoutInflater.from(this).inflate(R.layout.row_teach_detail_head_item, null);
                llCourse.addView(gv);

                View viewLL = gv.findViewById(R.id.llOut);
                LayoutHelper.getInstance().setSize(viewLL, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                TextView tvItemName = (TextView) gv.findViewById(R.id.tv_item_name);//文字
                ImageView imageView = (ImageView) gv.findViewById(R.id.ivItemBackground);//图标

                gv.findViewById(R.id.view_line).setVisibility(View.GONE);

                tvItemName.setText(bean.getName());

                // Each known course name gets a 36 dp icon and loses its text label. Any other
                // name keeps its text and is logged through FatalLog.
                if ("数学".equals(bean.getName())) {
                    LayoutHelper.getInstance().setSize(imageView, DensityUtils.dp2px(36), DensityUtils.dp2px(36));
                    LayoutHelper.getInstance().setMargins(imageView, 0, DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12));
                    imageView.setImageResource(R.drawable.selector_icon_plan_home_math);

                    tvItemName.setText(null);
                } else if ("语文".equals(bean.getName())) {
                    LayoutHelper.getInstance().setSize(imageView, DensityUtils.dp2px(36), DensityUtils.dp2px(36));
                    LayoutHelper.getInstance().setMargins(imageView, 0, DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12));
                    imageView.setImageResource(R.drawable.selector_icon_plan_home_chinese);
                    tvItemName.setText(null);
                } else if ("英语".equals(bean.getName())) {
                    LayoutHelper.getInstance().setSize(imageView, DensityUtils.dp2px(36), DensityUtils.dp2px(36));
                    LayoutHelper.getInstance().setMargins(imageView, 0, DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12));
                    imageView.setImageResource(R.drawable.selector_icon_plan_home_english);
                    tvItemName.setText(null);
                } else if ("历史".equals(bean.getName())) {
                    LayoutHelper.getInstance().setSize(imageView, DensityUtils.dp2px(36), DensityUtils.dp2px(36));
                    LayoutHelper.getInstance().setMargins(imageView, 0, DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12));
                    imageView.setImageResource(R.drawable.selector_icon_plan_home_history);
                    tvItemName.setText(null);
                } else if ("物理".equals(bean.getName())) {
                    LayoutHelper.getInstance().setSize(imageView, DensityUtils.dp2px(36), DensityUtils.dp2px(36));
                    LayoutHelper.getInstance().setMargins(imageView, 0, DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12));
                    imageView.setImageResource(R.drawable.selector_icon_plan_home_physics);
                    tvItemName.setText(null);
                } else {
                    FatalLog.logFatal(new Exception("unknown course=" + bean.getName()));
                }


                //红点
                TextView tvNumber = (TextView) gv.findViewById(R.id.tv_item_number);
                LayoutHelper.getInstance().setSize(tvNumber, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(17));
                LayoutHelper.getInstance().setMargins(tvNumber, 0, 0, 0, 0);
                if (bean.getFixedDotNum() > 0) {//使用固定的红点替换掉计算的
                    tvNumber.setVisibility(View.INVISIBLE);
                    // A fixed count is written into the label and overrides the cleared text. For
                    // example, a course named 数学 with fixed count 3 shows 数学(3) next to its icon.
                    tvItemName.setText(bean.getName() + "(" + bean.getFixedDotNum() + ")");
                } else {
                    // Same read-marking as the grade row, under the COURSE key.
                    if (bean.isSelect() && bean.dotNum("COURSE") > 0) {
                        bean.dotNumSetRead("COURSE");
                    }
                    if (bean.dotNum("COURSE") > 0) {
                        tvNumber.setVisibility(View.VISIBLE);
                        LayoutHelper.getInstance().setSize(tvNumber, DensityUtils.dp2px(6), DensityUtils.dp2px(6));
                        LayoutHelper.getInstance().setMargins(tvNumber, 0, DensityUtils.dp2px(6), DensityUtils.dp2px(8), 0);
                        tvNumber.setText("");
                    } else {
                        tvNumber.setVisibility(View.INVISIBLE);
                    }
                }

                // A selected course gets a white row, a visible select line and green #31c27c
                // text. Otherwise the row is transparent, the line is hidden and the text is
                // #333333.
                if (bean.isSelect()) {
                    imageView.setSelected(true);
                    gv.setBackgroundColor(Color.WHITE);
                    gv.findViewById(R.id.selectLine).setVisibility(View.VISIBLE);
                    tvItemName.setTextColor(Color.parseColor("#31c27c"));
                    tvItemName.setBackground(null);
                } else {
                    imageView.setSelected(false);
                    gv.setBackgroundColor(Color.TRANSPARENT);
                    gv.findViewById(R.id.selectLine).setVisibility(View.INVISIBLE);
                    tvItemName.setTextColor(Color.parseColor("#333333"));
                    tvItemName.setBackground(null);
                }
                // Here the whole row is clickable, not only the label.
                gv.setOnClickListener(new CourseSelectClickListener(NewPlanHomeActivity.this, bean, index));
            }
        }
    }




    void loadPlan(Object pp) {
        // Anything other than an AbstractPlan, including null, is ignored and leaves currentPlan
        // unchanged.
        if (pp != null && pp instanceof AbstractPlan) {
            AbstractPlan p = (AbstractPlan) pp;
            currentPlan = p;

            // The plan's children are copied into a new list before being handed to the task.
            ArrayList<AbstractPlan> planItems = new ArrayList<>(p.getChilds());
            // The progress dialog is shown here. PlanStaticsTask receives this activity, the
            // copied children and the plan, and is dispatched through DispatchFacade.
            ProgressDialogManager.show(asBaseActivity());
            DispatchFacade.dispatch(new PlanStaticsTask(NewPlanHomeActivity.this, planItems, p));
        }
    }



    /**
     * Each candidate is a grade-named group of plan nodes. When its name matches a grade key in
     * parentMap, that grade is given, through addChildByName, a node named parentName that holds
     * the candidate's children. Candidates with any other name are dropped.
     */
    private void attachChildSubjects(Map<String, SubjectBean> parentMap, String parentName, List<SubjectBean> childCandidates) {
        for (final SubjectBean candidate : childCandidates) {
            SubjectBean child = parentMap.get(candidate.getName());
            if (child != null) {
                child.addChildByName(new SubjectBean(parentName, candidate.getChilds()));
            }
        }
    }

    private List<SubjectBean> buildSubjectTree() {
        // LinkedHashMap keeps the grades in insertion order, 幼小, 小学, 初中, 高中, which fixes their
        // indices 0 to 3 in the returned list.
        Map<String, SubjectBean> map = new LinkedHashMap<>();
        map.put("幼小", new SubjectBean("幼小", null, R.drawable.selector_bg_plan_home_child));
        map.put("小学", new SubjectBean("小学", null, R.drawable.selector_bg_plan_home_primary));
        map.put("初中", new SubjectBean("初中", null, R.drawable.selector_bg_plan_home_junior));
        map.put("高中", new SubjectBean("高中", null, R.drawable.selector_bg_plan_home_senior));

        //英语
        List<SubjectBean> beans = HomeworkPlanManager.getInstance().toSubjectBeans(HomeworkPlanManager.getInstance().groupPlansByGrade(MemCacheManager.getInstance().getGrammarPlans(), 0, false));
        attachChildSubjects(map, "英语", beans);

        //数学
        Map<String, List<AbstractPlan>> planMap = HomeworkPlanManager.getInstance().groupPlansByGrade(MemCacheManager.getInstance().getMathCache().getMathTikuPlans(), 1, false);
        if (planMap.get("小学") == null) {//确保数学里面一定有小学
            planMap.put("小学", new ArrayList<AbstractPlan>());
        }
        // Only the 小学 key matches, so the single math plan is appended once, after any tiku plans
        // grouped under that grade.
        for (String key : planMap.keySet()) {
            if ("小学".equals(key)) {
                planMap.get(key).add(MemCacheManager.getInstance().getMathCache().getMathPlan());
            }
        }
        beans = HomeworkPlanManager.getInstance().toSubjectBeans(planMap);
        attachChildSubjects(map, "数学", beans);

        //语文
        beans = HomeworkPlanManager.getInstance().toSubjectBeans(HomeworkPlanManager.getInstance().groupPlansByGrade(MemCacheManager.getInstance().getChineseCache().getTikuPlans(), 0, false));
        attachChildSubjects(map, "语文", beans);

        //历史
        beans = HomeworkPlanManager.getInstance().toSubjectBeans(HomeworkPlanManager.getInstance().groupPlansByGrade(MemCacheManager.getInstance().getChineseCache().getHistoryPlans(), 0, false));
        attachChildSubjects(map, "历史", beans);

        //物理
        beans = HomeworkPlanManager.getInstance().toSubjectBeans(HomeworkPlanManager.getInstance().groupPlansByGrade(MemCacheManager.getInstance().getMathCache().getPhysicsTikuPlans(), 0, false));
        attachChildSubjects(map, "物理", beans);

        //选中
        List<SubjectBean> subjectBeanList = new ArrayList<>(map.values());
        // Moves the plan matching unitKey to the front of its list and sets the index fields. With
        // no unitKey this does nothing.
        locateUnit(subjectBeanList, unitKey);
        return subjectBeanList;
    }

    @Override
    protected Object createDataListener() {
        return new PlanHomeEventListener(NewPlanHomeActivity.this);//消息监听
    }



    private void locatePlanIndices(String gradeName, String courseName, String subjectName) {
        // The defaults are 0, so any level without a match selects its first entry.
        gradeIndex = 0;
        courseIndex = 0;
        subjectIndex = 0;

        // Building the tree here leaves the zeroed indices alone. This path runs only when unitKey
        // is empty, and in that case promoteMatchingPlan returns at once.
        List<SubjectBean> gradeList = buildSubjectTree();
        for (int i = 0; i < gradeList.size(); i++) {
            // The first match wins; for example, gradeName 初中 gives gradeIndex 2.
            if (CommonUtil.equalsSafe(gradeName, gradeList.get(i).getName())) {
                gradeIndex = i;
                break;
            }
        }

        List<SubjectBean> courseList = gradeList.get(gradeIndex).getChilds();
        for (int i = 0; i < courseList.size(); i++) {
            if (CommonUtil.equalsSafe(courseList.get(i).getName(), courseName)) {
                courseIndex = i;
                break;
            }
        }

        List<SubjectBean> subjectList = courseList.get(courseIndex).getChilds();
        for (int i = 0; i < subjectList.size(); i++) {
            SubjectBean subjectBean = subjectList.get(i);
            // Plan groups are matched by the subType of the AbstractPlan in their param. Nodes
            // without a param are skipped.
            if (subjectBean.getParam() != null && CommonUtil.equalsSafe(((AbstractPlan) subjectBean.getParam()).getSubType(), subjectName)) {
                subjectIndex = i;
                break;
            }
        }
    }


    private void locateUnit(List<SubjectBean> listParent, String unit) {
        promoteMatchingPlan(listParent, unit);
    }

    /**
     * Finds the plan item whose key equals unit and moves it to index 0 of its list. When several
     * match, the last one found wins. The index fields are reset before each search, so only a
     * match in this tree counts.
     */
    private void promoteMatchingPlan(List<SubjectBean> gradeList, String unit) {
        // An empty key or an empty tree returns before the reset, leaving the index fields as they
        // were.
        if (CommonUtil.isEmptyObject(unit) || CommonUtil.isEmptyObject(gradeList)) {
            return;
        }

        gradeIndex = courseIndex = subjectIndex = itemIndex = -1;
        // Locate the plan in the tree
        for (int i = 0; i < gradeList.size(); i++) {
            List<SubjectBean> courseList = gradeList.get(i).getChilds();
            if (CommonUtil.isEmptyObject(courseList)) continue;

            for (int j = 0; j < courseList.size(); j++) {
                List<SubjectBean> subjectList = courseList.get(j).getChilds();
                if (CommonUtil.isEmptyObject(subjectList)) continue;

                for (int k = 0; k < subjectList.size(); k++) {
                    // Each plan-group node's param is cast to AbstractPlan, and its children are
                    // the items compared by planKey.
                    ArrayList<AbstractPlan> planItems = ((AbstractPlan) subjectList.get(k).getParam()).getChilds();
                    if (CommonUtil.isEmptyObject(planItems)) continue;

                    // There is no break, so a later match overwrites the indices of an earlier
                    // one.
                    for (int l = 0; l < planItems.size(); l++) {
                        String pathId = ((TrainHelper.KeyBuilder) null).planKey(planItems.get(l));
                        if (CommonUtil.equalsSafe(pathId, unit)) {
                            gradeIndex = i;
                            courseIndex = j;
                            subjectIndex = k;
                            itemIndex = l;
                        }
                    }
                }
            }
        }

        // Move the found plan item to the front of the list
        if (gradeIndex != -1 && courseIndex != -1 && subjectIndex != -1 && itemIndex != -1) {
            ArrayList<AbstractPlan> targetPlanList = ((AbstractPlan) gradeList.get(gradeIndex)
                    .getChilds().get(courseIndex).getChilds().get(subjectIndex).getParam()).getChilds();
            // For example, items [A, B, C] with a match at itemIndex 2 become [C, A, B], and the
            // others keep their relative order.
            AbstractPlan selectedPlan = targetPlanList.remove(itemIndex);
            targetPlanList.add(0, selectedPlan);
        }
    }







}
