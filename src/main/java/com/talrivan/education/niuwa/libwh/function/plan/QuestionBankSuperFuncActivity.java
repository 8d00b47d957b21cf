/*
 * Handles chapter selection and score testing for a question-bank plan. onCreate reads the plan,
 * selection and setting extras and builds the views. It then either shows a blocking dialog when
 * the plan's tiku parameters mark scoring as unsupported, or, when a selection was passed in,
 * hides the top area and posts a reload. startTest guards on testTask, shows a progress message
 * and dispatches ScoreLoadTask. renderScores turns score beans into rows by type, filtered by the
 * tabs that buildTabs sets up. Package helpers such as SelectionMapCallback write these
 * package-private fields directly.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanSelectionBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.row.TabCheckScoreRow;
import com.talrivan.education.niuwa.libwh.function.test.row.BookScoreRow;
import com.talrivan.education.niuwa.libwh.function.test.row.EntryLearnRow;
import com.talrivan.education.niuwa.libwh.function.test.row.TestScoreResultRow;
import com.talrivan.education.niuwa.libwh.function.test.row.UnitScoreRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuestionBankSuperFuncActivity extends EducationActivity {

    /**
     * endVisibleView and endGoneView swap visibility: initViews shows the gone view, and
     * showBeginButton shows the retry view.
     */
    private View endVisibleView;
    private View endGoneView;
    LinearLayout tabLayout;
    LinearLayout resultReportLayout;
    private TextView chapterText;
    TextView scoreText;
    AbstractPlan plan;
    PlanSelectionBean selection;
    /**
     * Chapters chosen so far, keyed by chapter key. It is seeded from selection and replaced whole
     * by SelectionMapCallback.
     */
    HashMap<String, PlanSelectionBean> selectedChapters;
    TrainSettingBean setting;
    /**
     * Built lazily by buildTabs and keyed by remarks-type number. While it is null, isVisibleBean
     * lets every bean through.
     */
    Map<Integer, KeyValueBean> tabFilters;
    List<PlanTestScoreBean> reportScores = new ArrayList<>();
    /**
     * Holds the last list passed to renderScores, so refreshScores can draw it again.
     */
    List<PlanTestScoreBean> scoreBeans;
    private ImageView beginImage;
    List<PlanTestScoreBean> pendingScores;
    private Typeface scoreFont;
    /**
     * startTest refuses to begin another test while this holds a value.
     */
    Object testTask;

    /**
     * Builds a new list from plan.books() ordered by PlanGroupNameComparator, then re-sorts it
     * with PlanOrderComparator. Collections.sort is stable, so books that are equal under the
     * order comparator keep their group-name order.
     */
    List<PlanSelectionBean> getSortedBooks() {
        List<PlanSelectionBean> newList = CollectionUtils.unionSorted(new ArrayList<PlanSelectionBean>(), plan.books(), new PlanGroupNameComparator(this));
        sortChapters(newList);
        return newList;
    }

    public static void start(final Context context, final Plan planBean, final TrainSettingBean settingBean, final PlanSelectionBean selectionBean, final int requestCode) {
        // The intent starts only when the download check reports true; on false nothing opens. The
        // context must be an Activity for the cast.
        planBean.checkBookDownload(context, new Callback<Boolean>() {
            @Override
            public void execute(Boolean downloaded) {
                if (downloaded) {
                    Intent intent = new Intent(context, QuestionBankSuperFuncActivity.class);
                    intent.putExtra("planBean", planBean);
                    intent.putExtra("selection", selectionBean);
                    intent.putExtra("setting", settingBean);
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_questionbank_superfunc);
        // The font is loaded before initViews, which applies it to scoreText.
        scoreFont = Typeface.createFromAsset(getAssets(), "fonts/cefen_score_font.otf");
        // readIntentExtras runs first because initTitle reads selection and the dialog check reads
        // plan. initViews must come before refreshIfStale, which uses tabLayout and beginImage.
        readIntentExtras();
        initTitle();
        initViews();
        refreshIfStale();
        // plan can still be null here, because readIntentExtras only calls finish and onCreate
        // carries on, so plan is checked before tikuParam is read.
        if (plan != null && plan.tikuParam().getNotsupportcefen() > 0) {
            final AlertConfirmDialog dialog = AlertConfirmDialog.createWithText(asBaseActivity(), "当前题库不支持测分功能");
            dialog.bindBackKey();
            dialog.getNegativeButton().setOnClickListener(new DialogDismissFinishListener(this, dialog));

        } else {
            if (selection != null) {
                if (plan != null) {
                    //选题
                    findView(R.id.llTop).setVisibility(View.GONE);
                    DispatchFacade.post(new QuestionBankReloadRunnable(this));
                }
            }
        }
    }

    private void initTitle() {
        setTitleText("选题与测分");
        // The title "选题" for a passed-in selection overrides the default set just above.
        if (selection != null) {
            setTitleText("选题");
        }
    }

    void sortChapters(List<PlanSelectionBean> chapterList) {
        if (chapterList != null) {
            Collections.sort(chapterList, new PlanOrderComparator(this));
        }
    }

    private void readIntentExtras() {
        setting = (TrainSettingBean) getIntent().getSerializableExtra("setting");
        plan = (AbstractPlan) getIntent().getSerializableExtra("planBean");
        selection = (PlanSelectionBean) getIntent().getSerializableExtra("selection");

        // When a selection was passed in, selectedChapters starts with that one chapter. Otherwise
        // it stays null and the summary reports that no chapter is chosen.
        if (plan == null) {
            AlertConfirmDialog.createWithText(asBaseActivity(), "该计划已不存在，请删除后重新添加。");
            finish();
        } else {
            //如果有选择的章节
            if (selection != null) {
                selectedChapters = new HashMap<>();
                selectedChapters.put(selection.getKey(), selection);
            }
        }
    }

    /**
     * Clears the tab row views and re-evaluates beginImage from pendingScores. The tabs come back
     * only when buildTabs runs again.
     */
    void refreshIfStale() {

        tabLayout.removeAllViews();

        updateBeginImage();
    }

    /**
     * Creates the task from the client clock, resets the score to "?" and empties the report, then
     * sends a progress message and dispatches ScoreLoadTask. A second tap while testTask is set
     * only shows a toast.
     */
    void startTest() {

        if (testTask == null) {

            testTask = ClientContext.getInstance().getClock().resolveValue(this, getSupportFragmentManager(), true);
            scoreText.setText("?");
            resultReportLayout.removeAllViews();
            // reportScores is replaced rather than cleared, so any holder of the old list keeps
            // its contents.
            reportScores = new ArrayList<>();
            ClientContext.getInstance().getClock().sendMessage(asBaseActivity(), testTask, 100, "测分中...", false);

            DispatchFacade.dispatch(new ScoreLoadTask(this));
        } else {
            ErrorDisplayUtils.showToast("正在测分中");
        }
    }

    void showBeginButton() {
        endGoneView.setVisibility(View.GONE);
        endVisibleView.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        chapterText = findView(R.id.tvContent);
        endVisibleView = findView(R.id.tvAnewCeFenceFenEndVisible);
        endVisibleView.setOnClickListener(new QuestionBankRetryClickListener(this));
        endGoneView = findView(R.id.ceFenEndGone);

        endVisibleView.setVisibility(View.GONE);
        endGoneView.setVisibility(View.VISIBLE);

        ((SmartImageView) findView(R.id.siv_use_photo)).loadImage(UserDataManager.getInstance().getPortraitInfo().portraitUrl(), R.drawable.bg_default_portrait, true, false, null);
        beginImage = findView(R.id.ivBeginDo);
        resultReportLayout = findView(R.id.ll_result_report);
        scoreText = findView(R.id.tvTestScore);
        scoreText.setTypeface(scoreFont, Typeface.BOLD);
        scoreText.setText("?");
        tabLayout = findView(R.id.ll_result_tab);
        findView(R.id.tvBeginTestScore).setOnClickListener(new QuestionBankStartClickListener(this));
        findView(R.id.tvSelectPlan).setOnClickListener(new QuestionBankDialogClickListener(this));
    }

    /**
     * Names follow HashMap iteration order, not the order in which chapters were picked. With five
     * chapters, the first three names are joined by commas, the trailing comma is stripped, and "
     * 等共计5个章节" follows. With two chapters, both names are listed and " 共计2个章节" is appended.
     */
    void updateChapterSummary() {

        if (CommonUtil.isEmptyObject(selectedChapters)) {
            chapterText.setText("未选择章节");
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append("选择了");

            int size = selectedChapters.size();
            if (size >= 3) {
                int i = 0;
                for (String key : selectedChapters.keySet()) {
                    if (i < 3) {
                        sb.append(selectedChapters.get(key).getName() + ",");
                        i++;
                    } else {
                        break;
                    }
                }
                chapterText.setText(CommonUtil.stripTrailing(sb.toString(), ",") + " 等共计" + size + "个章节");
            } else {
                for (String key : selectedChapters.keySet()) {
                    sb.append(selectedChapters.get(key).getName() + ",");
                }
                chapterText.setText(CommonUtil.stripTrailing(sb.toString(), ",") + " 共计" + size + "个章节");
            }
        }
    }

    /**
     * tabFilters is built only once and keyed by each bean's number. LinkedHashMap keeps the
     * listed order 1, 5, 2, 4, 3 rather than numeric order. Every call still rebuilds the tab view
     * from scratch.
     */
    void buildTabs() {
        if (tabFilters == null) {

            tabFilters = new LinkedHashMap<>();
            List<KeyValueBean> list = Arrays.asList(new KeyValueBean("尚未做题", "select", 1),
                    new KeyValueBean("初步掌握", "select", 5),
                    new KeyValueBean("已掌握", "select", 2),
                    new KeyValueBean("错题", "select", 4),
                    new KeyValueBean("顽固错题", "select", 3)
            );
            for (KeyValueBean kv : list) {
                tabFilters.put(kv.getNumber(), kv);
            }
        }
        tabLayout.removeAllViews();
        TabCheckScoreRow tabRow = new TabCheckScoreRow(asBaseActivity(), new ArrayList<>(tabFilters.values()), new SuperFuncSelectCallback(this), 0);
        View tabView = tabRow.createView(tabLayout, 0);
        tabRow.getView(-1, tabView, null);
        tabLayout.addView(tabView);
    }

    /**
     * A bean shows only if its remarks type has a filter whose value is non-null. For example,
     * remarksType 4 shows while filter 4 keeps "select", and a type with no entry, such as 7, is
     * hidden.
     */
    private boolean isVisibleBean(PlanTestScoreBean bean) {
        return tabFilters == null || (tabFilters.get(bean.getRemarksType()) != null && tabFilters.get(bean.getRemarksType()).getValue() != null);
    }

    void refreshScores() {
        renderScores(scoreBeans);
    }

    /**
     * Each bean becomes a row by type. Type 3 is filtered and given the plan, the selection and a
     * PlanScoreSelectionListener. Type 1 gives a book row, types 2 and 4 get the plan and a unit
     * or entry row, and any other type is skipped. scoreBeans is stored even when the list is
     * null.
     */
    void renderScores(List<PlanTestScoreBean> beans) {
        scoreBeans = beans;
        resultReportLayout.removeAllViews();
        if (beans != null) {
            for (int i = 0; i < beans.size(); i++) {
                PlanTestScoreBean scoreBean = beans.get(i);

                if (scoreBean.getType() == 3) {
                    if (isVisibleBean(scoreBean)) {
                        scoreBean.valuePlan(plan);
                        scoreBean.valueSelection(selection);
                        TestScoreResultRow row = new TestScoreResultRow(asBaseActivity(), scoreBean, new PlanScoreSelectionListener(this), 1221);
                        View tabView = row.createView(resultReportLayout, 0);
                        row.getView(i, tabView, null);
                        resultReportLayout.addView(tabView);
                    }
                } else if (scoreBean.getType() == 1) {
                    BookScoreRow row = new BookScoreRow(asBaseActivity(), scoreBean, 0);
                    View tabView = row.createView(resultReportLayout, 0);
                    row.getView(i, tabView, null);
                    resultReportLayout.addView(tabView);

                } else if (scoreBean.getType() == 2) {
                    scoreBean.valuePlan(plan);
                    UnitScoreRow row = new UnitScoreRow(asBaseActivity(), scoreBean, 0);
                    View tabView = row.createView(resultReportLayout, 0);
                    row.getView(i, tabView, null);
                    resultReportLayout.addView(tabView);
                } else if (scoreBean.getType() == 4) {
                    scoreBean.valuePlan(plan);
                    EntryLearnRow row = new EntryLearnRow(asBaseActivity(), scoreBean, 0);
                    View tabView = row.createView(resultReportLayout, 0);
                    row.getView(0, tabView, null);
                    resultReportLayout.addView(tabView);
                }
            }

            // This runs only for a non-null list. With null, the layout is left empty and
            // beginImage keeps its state.
            updateBeginImage();


        }
    }

    /**
     * Shows beginImage and attaches the submit listener only while pendingScores holds items.
     * Otherwise the image is hidden.
     */
    void updateBeginImage() {
        if (CommonUtil.isEmptyObject(pendingScores)) {
            beginImage.setVisibility(View.GONE);
        } else {
            beginImage.setVisibility(View.VISIBLE);
            beginImage.setOnClickListener(new QuestionBankSubmitClickListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Codes 150 and 152 share the refresh. Only 152 also adds the plan to the user's
                // module when it is missing.
                case 150:
                case 152:
                    refreshIfStale();
                    DispatchFacade.post(new ActivityRefreshRunnable(this));

                    //当前没有加入此计划的，就加入用户的模块
                    if (!HomeworkPlanManager.getInstance().hasPlanInModule(plan) && requestCode == 152) {
                        HomeworkPlanManager.getInstance().addDefaultPlanToModule(asBaseActivity(), plan, null, new PlanHandlerTask(this));
                    }
                    // These calls run for both codes, whether or not the plan was added.
                    HomeworkPlanManager.getInstance().reportIfDoneCountChanged(CommonUtil.dayStartPlus(0), 5000L);
                    //刷新计划
                    HomeworkPlanManager.getInstance().reloadTrainState();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected Object createDataListener() {
        return new PlanBookListener(this);
    }
}
