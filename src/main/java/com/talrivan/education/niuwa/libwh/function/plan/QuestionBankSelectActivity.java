/*
 * Screen for one question-bank plan, where the user picks books, level, voice mode and question
 * count, and then starts practice. The plan, target day ("morning") and origin page come from the
 * intent through checkAndOpenAt, and readIntent must run before any view code because every
 * builder reads plan. bindViews builds the views once and fills the shared selection fields
 * (unSelected, selectedNum, audioMode, levelValue) that the click listeners read later. onResume
 * and the package-level refresh* methods redraw counts and badges. The dialog callbacks reach back
 * through findBookSelection and bookRow.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.view.BadgeView;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.TimeFormatter;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.row.ViewWrapperRow;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.draralia.module.common.utils.ReciteUtils;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.UnitBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkDailyBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.datamodel.bean.message.ParentSendForHomeworkMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanSelectionBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.corefeature.education.handler.PlanScoreHelper;
import com.talrivan.corefeature.education.handler.TikuReadListHandler;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.row.CommonTitleRow;
import com.talrivan.education.niuwa.libwh.function.test.row.AddExerciseCheckBoxRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuestionBankSelectActivity extends EducationActivity {
    protected FlowLayout voiceModeLayout;
    AddExerciseCheckBoxRow bookRows;
    protected FlowLayout reviewModeLayout;
    protected FlowLayout topicNumberLayout;
    protected FlowLayout levelModeLayout;
    protected TextView questionNumView;
    protected View beginView;
    protected View superFuncView;
    protected LinearLayout checkBoxRoot;
    protected LinearLayout adLayout;
    protected ScrollView checkBoxScroll;
    protected LinearLayout pigaiLayout;
    AbstractPlan plan;

    protected KeyValueBean audioMode;
    protected KeyValueBean levelValue;
    protected KeyValueBean defaultKeyValue = new KeyValueBean();
    /**
     * Stays null until bindViews picks either the saved count or the plan's default.
     */
    protected Integer selectedNum;

    private TrainSettingBean trainSetting;
    /**
     * Same row object as bookRows. The swap callback uses it to find a row by key and to move the
     * highlight.
     */
    AddExerciseCheckBoxRow bookRow;


    boolean ready = false;

    @Override
    protected int setupActionButton() {
        return 125;
    }

    /**
     * Opens the screen for today's start of day, with origin page 0, once the plan reports that
     * its books are downloaded.
     */
    public static void checkAndOpen(Context context, Plan plan, int requestCode) {
        plan.checkBookDownload(context, new Callback<Boolean>() {
            @Override
            public void execute(Boolean obj) {
                if (obj) {
                    checkAndOpenAt(context, plan, 0, CommonUtil.dayStartPlus(0), requestCode);
                }
            }
        });
    }

    /**
     * The context is cast to Activity, so it must be one. Nothing is launched when the download
     * check reports false. The plan travels as a serializable extra under "planBean", which
     * readIntent reads back.
     */
    public static void checkAndOpenAt(final Context context, final Plan plan, final int fromPage, final long morning, final int requestCode) {
        plan.checkBookDownload(context, new Callback<Boolean>() {
            @Override
            public void execute(Boolean obj) {
                if (obj) {
                    Intent intent = new Intent(context, QuestionBankSelectActivity.class);
                    intent.putExtra("planBean", plan);
                    intent.putExtra("fromPage", fromPage);
                    intent.putExtra("morning", morning);
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }
            }
        });
    }

    /**
     * Start-of-day timestamp the screen works on. readIntent replaces 0 or negative values with
     * today's start.
     */
    long morning;
    /**
     * Set only when the screen opens for a day other than today, at the same moment the recite
     * dialog for that day is shown.
     */
    Long pendingMorning;
    /**
     * Value 1 hides both the add-to-plan entry and the add-plan tip.
     */
    int fromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntent already called finish when the plan is missing, so returning here skips all
        // view setup for a screen that is closing.
        readIntent();
        if (plan == null) {
            return;
        }
        setContentView(R.layout.activity_question_bank_select_layout);
        setupActionButton2();
        bindViews();
        // A plan with unread dots sets RESULT_OK up front, so the launching screen gets OK even if
        // the user leaves without acting. onPause then marks the dots read.
        if (plan.dotNum(null) > 0) {
            setResult(RESULT_OK);
        }
        int showAddPlanTipsCounts = UserDataManager.getInstance().getTipShown().getShowAddPlanTipsCounts();
        // The tip is limited by both a saved counter and a static flag. With a counter of 4 it
        // shows once, saves 5, and never shows again. A second instance in the same process does
        // not show it, because the flag is set.
        if (fromPage != 1 && !addPlanTipShown && showAddPlanTipsCounts < 5) {
            addPlanTipShown = true;
            UserDataManager.getInstance().getTipShown().setShowAddPlanTipsCounts(showAddPlanTipsCounts + 1);
            UserDataManager.getInstance().saveTipShown();
            showViewWhenReady(new ActivityViewSupplier(QuestionBankSelectActivity.this), "把习题库加入每日计划\n\n刷题效果更佳！", null);
        }
        // Opening for a past or future day (not today, and positive) shows the recite dialog for
        // that day.
        if (morning != CommonUtil.dayStartPlus(0) && morning > 0L) {
            pendingMorning = morning;
            ReciteUtils.showReciteAddDialog(QuestionBankSelectActivity.this, morning);
        }
    }

    /**
     * Static, so it holds for the whole process and is shared by every instance of this screen.
     */
    static boolean addPlanTipShown = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result from a child screen is passed on to the caller. Only request code 152 adds
        // the default plan to the module, and only when the plan is not already there.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            if (!HomeworkPlanManager.getInstance().hasPlanInModule(plan)) {
                switch (requestCode) {
                    case 152:
                        HomeworkPlanManager.getInstance().addDefaultPlanToModule(QuestionBankSelectActivity.this.asBaseActivity(), plan, null, new BankSelectPollTask(QuestionBankSelectActivity.this));
                        break;
                }
            }
        }
        // These run for every result, including cancel, so done counts and train state are
        // refreshed whatever the child screen did.
        HomeworkPlanManager.getInstance().reportIfDoneCountChanged(morning, 5000L);
        HomeworkPlanManager.getInstance().reloadTrainState();
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected Object createDataListener() {
        return new ActivityEventListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh event goes through a 60-second throttle, so quick pause and resume cycles do
        // not send it again.
        MessageManager.getInstance().sendEventThrottled60s(new BankRefreshListener(QuestionBankSelectActivity.this));
        this.refreshQuestionCount();
        this.setupSuperFunc();
        // The reload runs 200 ms after resume, after the count and super-function views above are
        // set up.
        postDelayedTask(new BankReloadRunnable(QuestionBankSelectActivity.this), 200L);
    }

    @Override
    protected void onPause() {
        //标记已处理
        if (plan.dotNum(null) > 0) {
            // Clears the plan's dots when the screen is left, which pairs with the RESULT_OK set
            // in onCreate.
            plan.dotNumSetRead(null);
        }
        super.onPause();
    }

    private void readIntent() {
        fromPage = getIntent().getIntExtra("fromPage", 0);
        morning = getIntent().getLongExtra("morning", 0L);
        // 0 or negative values mean "no day given" and fall back to today's start of day.
        if (morning <= 0L) {
            morning = CommonUtil.dayStartPlus(0);
        }
        plan = (AbstractPlan) getIntent().getSerializableExtra("planBean");
        if (plan == null) {
            // Shows a "plan no longer exists" alert and closes the screen. onCreate checks plan
            // again and stops there.
            AlertConfirmDialog.createWithText(QuestionBankSelectActivity.this.asBaseActivity(), "该计划已不存在，请删除后重新添加。");
            finish();
        } else {
            if (morning == 0L) {
                morning = CommonUtil.dayStartPlus(0);
            }
            // Saved settings for this plan restore which units are unchecked. Without saved
            // settings, unSelected stays null.
            trainSetting = StorageManager.getInstance().getTrainSettingStore().getPlanSetting(plan);
            if (trainSetting != null) {
                unSelected = trainSetting.getUnSelected();
            }
            List books = plan.books();
            // keyType comes from the first book. An empty book list leaves it at 0.
            if (books.size() > 0) {
                keyType = ((PlanSelectionBean) books.get(0)).getKeyType();
            }
        }
    }

    private void setupActionButton2() {
        applyWhiteHeader();
        getTitleButton().setText("查看错题");
        getTitleButton().getTextView().setTextSize(12);

        getTitleButton().getBadgeNumView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        // INVISIBLE rather than GONE keeps the badge's space, so the title text does not shift
        // when refreshWrongBadge shows a count.
        getTitleButton().getBadgeNumView().setVisibility(View.INVISIBLE);
        getTitleButton().getBadgeNumView().setPadding(DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(2), 0);
        getTitleButton().getBadgeNumView().setMinimumWidth(DensityUtils.dpToPx(16));
        adjustView(getTitleButton().getBadgeNumView(), ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(16));
        adjustViewBounds(getTitleButton().getBadgeNumView(), 0, DensityUtils.dpToPx(6), DensityUtils.dpToPx(3), 0);
        adjustViewBounds(getTitleButton().getTextView(), DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10), 0);

        getTitleButton().setOnClickListener(new BankInfoClickListener(QuestionBankSelectActivity.this));
    }


    /**
     * Looks the views up again on each call and redraws the add-plan icon, badge and entry from
     * the current module state.
     */
    final void refreshPlanEntry() {
        planCountBadge = (BadgeView) findView(R.id.bv_plan_count);
        planRoot = (FrameLayout) findView(R.id.fl_plan_root);
        addPlanIcon = (ImageView) findView(R.id.ivAddPlan);
        if (HomeworkPlanManager.getInstance().hasPlanInModule(plan)) {
            addPlanIcon.setImageResource(R.drawable.icon_question_bank_added_plan);
        } else {
            addPlanIcon.setImageResource(R.drawable.icon_question_bank_add_plan);
        }

        HomeworkDailyBean todayDaily = HomeworkPlanManager.getInstance().getTodayDaily();
        int finishedTested = 0;
        // Counts today's valid items of type 7 whose finished result for today's morning is
        // non-null.
        for (HomeworkItemBean item : todayDaily.validItems()) {
            if (item.getType() == 7 && item.finished(todayDaily.getMorning()) != null) {
                finishedTested++;
            }
        }
        // The count badge shows only when that count is positive and the plan is already in the
        // module.
        if (finishedTested > 0 && HomeworkPlanManager.getInstance().hasPlanInModule(plan)) {
            planCountBadge.setVisibility(View.VISIBLE);
            planCountBadge.setTextCount(finishedTested);
        } else {
            planCountBadge.setVisibility(View.GONE);
        }
        // The add-plan entry shows only when the screen did not come from page 1 and the plan is
        // not yet in the module.
        if (fromPage != 1 && !HomeworkPlanManager.getInstance().hasPlanInModule(plan)) {
            planRoot.setVisibility(View.VISIBLE);
        } else {
            planRoot.setVisibility(View.GONE);
        }
        planRoot.setOnClickListener(new HomeworkClickListener(QuestionBankSelectActivity.this));
    }

    private BadgeView planCountBadge;
    FrameLayout planRoot;
    private ImageView addPlanIcon;


    static boolean cefenTipShown = false;

    private void setupSuperFunc() {
        // A positive not-supported flag in the plan's tiku parameters hides the whole
        // super-function block.
        if (plan != null && plan.tikuParam().getNotsupportcefen() > 0) {
            findView(R.id.llSuperFunc).setVisibility(View.GONE);
        }
        //测评按钮提示次数
        if (UserDataManager.getInstance().getTipShown().getShowCefenButtonTips() < 3 && !cefenTipShown) {
            findView(R.id.right_top_text).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.right_top_text).setVisibility(View.GONE);
        }
        this.superFuncView = findView(R.id.tvSuperFunc);
        this.superFuncView.setOnClickListener(new QuestionBankTrainStartClickListener(QuestionBankSelectActivity.this));
    }

    /**
     * The wrong-rank icon uses its unselected image while the plan has no scores, and the badge
     * then goes through updateWrongBadge with the plan's module item.
     */
    final void refreshWrongRank() {
        if (plan != null) {
            ImageView ivWrongRank = (ImageView) findView(R.id.ivWrongRank);
            if (CommonUtil.isEmptyObject(plan.allScores())) {
                ivWrongRank.setImageResource(R.drawable.icon_question_bank_wrong_rank_unselected);
            } else {
                ivWrongRank.setImageResource(R.drawable.icon_question_bank_wrong_rank);
            }
            findView(R.id.flWrongRank).setOnClickListener(new CreateHomeworkClickListener(QuestionBankSelectActivity.this));
            updateWrongBadge(PlanScoreHelper.getInstance().getOrCreateModuleItem(plan));
        }
    }

    /**
     * Builds the progress label for the morning. A day other than today gets a prefix with a red
     * date label. Today with no daily item gets a "today" prefix. Today with an item gets no
     * prefix. For example, an item with total 8 and a plan count of 20 shows "8 / 20", colored by
     * whether finished returns null.
     */
    final void refreshProgress() {
        TextView tvDone = (TextView) findView(R.id.tvDone);
        SpanBean spanBean = new SpanBean();
        HomeworkItemBean item = HomeworkPlanManager.getInstance().findDailyItemByPlanKey(morning, KeyBuilder.planKey(plan));
        if (!CommonUtil.isToday(morning) && morning != 0L) {
            spanBean.addSpan(new SpanBean("正在补"));
            spanBean.addSpan(new SpanBean(TimeFormatter.formatDayLabel(morning)).wholeStyle(Color.RED, true, false, 1f));
            spanBean.addSpan(new SpanBean("的作业："));
        } else if (item == null) {
            spanBean.addSpan(new SpanBean("今日做题："));
        }
        if (item != null) {
            // The done/target pair appears only when the item has statistics for this morning. The
            // check mark or "in progress" suffix is added only for today.
            PlanStaticsBean ps = item.planStatics(morning);
            if (ps != null) {
                spanBean.addSpan(new SpanBean("" + ps.getTotal()).wholeStyle(item.finished(morning) == null ? Color.parseColor("#31c27c") : Color.RED, false, false, 1f));
                spanBean.addSpan(new SpanBean(" / " + item.getPlanSetting().getNum()).wholeStyle(item.finished(morning) == null ? Color.parseColor("#31c27c") : 0, false, false, 1f));
            }
            if (CommonUtil.isToday(morning) || morning == 0L) {
                if (item.finished(morning) == null) {
                    spanBean.addSpan(new SpanBean(" √").wholeStyle(Color.parseColor("#31c27c"), true, false, 1f));
                } else {
                    spanBean.addSpan(new SpanBean(" 计划执行中").wholeStyle(Color.RED, false, false, 0.6f));
                }
            }
        } else {
            // With no daily item, the plan's own statistics for the morning are used. Nothing is
            // shown when the total is 0.
            PlanStaticsBean ps = plan.staticsByMorning(morning);
            if (ps != null && ps.getTotal() > 0) {
                spanBean.addSpan(new SpanBean("" + ps.getTotal()).wholeStyle(Color.BLUE, false, false, 1f));
            }
        }
        tvDone.setText(TextViewUtil.buildSpannable(spanBean));
        //只能编辑今日的计划
        if (HomeworkPlanManager.getInstance().hasPlanInModule(plan) && (CommonUtil.isToday(morning) || morning == 0L)) {
            findView(R.id.llEditPlan).setVisibility(View.VISIBLE);
            findView(R.id.llEditPlan).setOnClickListener(new HomeworkDetailClickListener(QuestionBankSelectActivity.this, item));
        } else {
            findView(R.id.llEditPlan).setVisibility(View.GONE);
        }
    }

    final void refreshWrongBadge() {
        if (plan != null) {
            // The title badge shows the count of all wrong questions in the plan and becomes
            // INVISIBLE at 0.
            int count = plan.allWrongQuestions().size();
            if (count > 0) {
                getTitleButton().getBadgeNumView().setVisibility(View.VISIBLE);
                getTitleButton().getBadgeNumView().setTextCount(count);
            } else {
                getTitleButton().getBadgeNumView().setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Rebuilds the correction-history rows from scratch. Only history entries whose key equals one
     * of the plan's book keys get a row.
     */
    final void refreshIfStale() {
        pigaiLayout.removeAllViews();

        List<KeyValueBean> pigaiEntries = UserDataManager.getInstance().getTipShown().getPigaiHistory();
        if (pigaiEntries != null) {
            Map<String, List<Table_message>> idx = MessageManager.getInstance().getMessagesByKey();
            //遍历并检查key是否在计划中
            List books = plan.getBooks();
            List<String> keys = new ArrayList<>();
            if (books != null) {
                for (Object book : books) {
                    keys.add(((PlanBookable) book).bookKey());
                }
            }
            for (KeyValueBean entry : pigaiEntries) {
                if (keys.contains(entry.getKey())) {
                    // Pending correction work is counted from the read-list handler for the
                    // entry's key.
                    long todoCount = new TikuReadListHandler(entry.getKey(), null).count();
                    List<Table_message> messages = idx.get(entry.getKey());
                    int msgCount = messages != null ? messages.size() : 0;
                    SpanBean spanBean = new SpanBean();
                    // Messages win over pending work. With 2 messages and 5 pending, the row shows
                    // the message prompt and badge "2". With 0 messages and 5 pending, it shows
                    // the pending prompt with no badge.
                    if (msgCount > 0) {
                        spanBean.addSpan(new SpanBean("您有 "));
                        spanBean.addSpan(new SpanBean("" + msgCount).wholeStyle(Color.RED, true, false, 1.2f));
                        spanBean.addSpan(new SpanBean(" 待订正，点击前往订正"));
                    } else if (todoCount > 0) {
                        spanBean.addSpan(new SpanBean("您有 " + todoCount + " 条批改作业，点击查看"));
                    } else {
                        spanBean.addSpan(new SpanBean("尚无批改作业！"));
                    }
                    CommonTitleRow pigaiRow = new CommonTitleRow(QuestionBankSelectActivity.this, R.drawable.icon_page_pigaihome_default, spanBean, msgCount > 0 ? "" + msgCount : null, new PigaiHistoryClickListener(QuestionBankSelectActivity.this, entry), 0);
                    View itemView = pigaiRow.createView(null, 0);
                    pigaiRow.getView(0, itemView, null);
                    pigaiLayout.addView(itemView);
                }
            }
        }

    }

    /**
     * The same key-value list serves as both the adapter's data and its selectable values. The
     * callback receives the tapped bean.
     */
    protected void setupKeyValueFlow(List<KeyValueBean> keyValues, KeyValueBean defaultValue, FlowLayout flowLayout, Callback<KeyValueBean> tCallback) {
        flowLayout.setFlowLayoutAdapter(new KeyValueFlowAdapter(QuestionBankSelectActivity.this, this.asBaseActivity(), keyValues,
                R.layout.flow_item_default_green, defaultValue, keyValues, flowLayout, tCallback));
    }

    protected void setupNumberFlow(List<Integer> numberValues, Integer defaultValue, FlowLayout flowLayout, Callback<Integer> tCallback) {
        flowLayout.setFlowLayoutAdapter(new IntegerFlowAdapter(QuestionBankSelectActivity.this, this.asBaseActivity(), numberValues,
                R.layout.flow_item_default_green, defaultValue, numberValues, flowLayout, tCallback));
    }

    /**
     * Builds the banner image and, when the module item has remarks or pending parent messages, a
     * text block below it.
     */
    private void setupAdBanner() {
        if (this.adLayout != null) {
            this.adLayout.removeAllViews();
            ImageView imageView = new ImageView(QuestionBankSelectActivity.this.asBaseActivity());
            imageView.setImageResource(R.drawable.bg_questionbank_customize_tiku);
            imageView.setOnClickListener(new ContactTeacherClickListener(QuestionBankSelectActivity.this));
            // Height keeps a 700:128 ratio over the screen width minus 30dp. For a 1080 px wide
            // screen at density 3: (1080 - 90) * 128 / 700 = 181 px, using integer division.
            int height = (KeyboardUtil.screenWidth(QuestionBankSelectActivity.this.asBaseActivity()) - DensityUtils.dpToPx(30 * 1)) * 128 / 700;
            ViewWrapperRow row = new ViewWrapperRow(QuestionBankSelectActivity.this.asBaseActivity(), imageView, height, 0);
            View itemView2 = row.createView(adLayout, 0);
            row.getView(0, itemView2, null);
            adLayout.addView(itemView2);


            //查询作业是否有备注
            HomeworkModuleItemBean itemBean = HomeworkPlanManager.getInstance().findModuleItemByPlanKey(KeyBuilder.planKey(plan));
            if (itemBean != null) {
                String remaks = "";
                //描述
                if (!CommonUtil.isEmptyObject(itemBean.getRemarks())) {
                    remaks += "备注信息：     " + itemBean.getRemarks();
                }
                //待处理消息
                List<ParentSendForHomeworkMessageBean> todoMessages = itemBean.unDoneMessages();
                String str = "";
                if (todoMessages != null) {
                    for (ParentSendForHomeworkMessageBean msg : todoMessages) {
                        str += msg.getMsg() + "\n";
                    }
                }
                //去除多余换行
                str = CommonUtil.stripTrailing(str, "\n");
                if (!CommonUtil.isEmptyObject(str)) {
                    remaks = remaks + "\n家长提醒：     ";
                    // Several messages start on a new line below the label, while a single
                    // message follows the label on the same line.
                    if (str != null && str.contains("\n")) {   //多个消息
                        remaks += "\n" + str;
                    } else {
                        remaks += str;
                    }
                }

                //去除多余空格或换行
                remaks = CommonUtil.stripPrefix(remaks, "\n");

                // Only a non-empty result adds the text row.
                if (!CommonUtil.isEmptyObject(remaks)) {
                    TextView adView = new TextView(QuestionBankSelectActivity.this.asBaseActivity());
                    adView.setLineSpacing(DensityUtils.dpToPx(10), 1.0f);
                    adView.setText(remaks);
                    adView.setTextSize(15);
                    adView.setTextColor(Color.BLACK);
                    adView.setBackgroundColor(Color.WHITE);
                    adView.setPadding(DensityUtils.dpToPx(10), DensityUtils.dpToPx(10), DensityUtils.dpToPx(10), DensityUtils.dpToPx(10));
                    row = new ViewWrapperRow(QuestionBankSelectActivity.this.asBaseActivity(), adView, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                    itemView2 = row.createView(adLayout, 0);
                    row.getView(0, itemView2, null);
                    adLayout.addView(itemView2);
                    LayoutHelper.getInstance().setSize(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                }
            }

        }
    }

    /**
     * Linear search over the plan's books by key. A null key or no match returns null, and callers
     * skip the update in that case.
     */
    PlanSelectionBean findBookSelection(String bookKey) {
        if (bookKey != null) {
            for (PlanSelectionBean selection : (List<PlanSelectionBean>) plan.books()) {
                if (bookKey.equals(selection.getKey())) {
                    return selection;
                }
            }
        }
        return null;
    }


    /**
     * Unchecked-unit map handed to the book row. It is restored from saved settings and replaced
     * with the row's value on each checkbox change.
     */
    Map<String, Boolean> unSelected;
    int keyType;

    /**
     * Replaces the list with a single checkbox row. Each change stores the row's checked units
     * into unSelected and recounts the questions.
     */
    protected void setupBookList(LinearLayout bookListLayout, List<PlanSelectionBean> planBooks) {
        bookListLayout.removeAllViews();
        bookRows = new AddExerciseCheckBoxRow(QuestionBankSelectActivity.this.asBaseActivity(), plan, planBooks, unSelected, new Callback<AddExerciseCheckBoxRow>() {
            @Override
            public void execute(AddExerciseCheckBoxRow row) {
                unSelected = row.getCheckedUnits();
                refreshQuestionCount();
            }
        }, true, 0);
        View itemView = bookRows.createView(bookListLayout, 0);
        bookRows.getView(0, itemView, null);
        bookListLayout.addView(itemView);

        this.bookRow = bookRows;
    }


    /**
     * Every view field is assigned here first, because the refresh and setup calls below, and
     * refreshQuestionCount in onResume, read those fields.
     */
    private void bindViews() {
        pigaiLayout = (LinearLayout) findView(R.id.llPigai);
        voiceModeLayout = (FlowLayout) findView(R.id.fl_voice_mode);
        reviewModeLayout = (FlowLayout) findView(R.id.fl_review_mode);
        topicNumberLayout = (FlowLayout) findView(R.id.fl_topic_number);
        levelModeLayout = (FlowLayout) findView(R.id.fl_level_mode);
        questionNumView = (TextView) findView(R.id.tvQuestionNum);
        checkBoxRoot = (LinearLayout) findView(R.id.ll_check_box_root);
        adLayout = (LinearLayout) findView(R.id.llAd);
        checkBoxScroll = (ScrollView) findView(R.id.sv_check_box_root);
        TextView tvName = (TextView) findView(R.id.tvName);
        tvName.setText(plan.title());
        this.refreshProgress();

        refreshIfStale();

        //客服
        findView(R.id.ivAskCS).setOnClickListener(new ManualFeedbackClickListener(this));
        setupAdBanner();

        setupBookList(checkBoxRoot, plan.books());

        beginView = findView(R.id.tv_begin_do);
        beginView.setOnClickListener(new NextChapterClickListener(this));

        // Plans without a level or audio mode still get an empty bean, so code that reads these
        // fields does not see null.
        if (plan.hasLevel()) {
            setupLevelMode(trainSetting);
        } else {
            levelValue = new KeyValueBean();
            findView(R.id.llLevelMode).setVisibility(View.GONE);
        }
        if (plan.hasAudioMode()) {
            setupVoiceMode(trainSetting);
        } else {
            audioMode = new KeyValueBean();
            findView(R.id.llAudioMode).setVisibility(View.GONE);
        }
        List<Integer> nums = plan.numSelections();
        if (trainSetting != null) {
            // A saved count is used only if it is one of the plan's offered counts. Otherwise the
            // plan's default is used.
            for (Integer num : nums) {
                if (num == trainSetting.getNum()) {
                    selectedNum = num;
                }
            }
        }
        if (selectedNum == null) {
            selectedNum = plan.defaultSelectNum();
        }
        setupNumberFlow(nums, selectedNum, topicNumberLayout, new Callback<Integer>() {
            @Override
            public void execute(Integer number) {
                selectedNum = number;
                TrackManager.getInstance().trackClick("选择: " + selectedNum);
            }
        });
        findView(R.id.tvAllNoSelect).setOnClickListener(new QuestionBankClickListener(this)); //全部选上 全部取消
        findView(R.id.tvAllSelect).setOnClickListener(new ActivityRefreshClickListener(QuestionBankSelectActivity.this));
    }

    /**
     * questionNumView is null when onCreate stopped early for a missing plan, and the check skips
     * the whole update then.
     */
    final void refreshQuestionCount() {
        if (questionNumView != null) {
            List<UnitBean> availabelNums = new ArrayList<>();
            List<UnitBean> unavailabelNums = new ArrayList<>();
            List<PlanSelectionBean> bookList = plan.books();
            for (PlanSelectionBean ps : bookList) {
                if (ps.getAvailabelNum() != null) {
                    availabelNums.add(ps.getAvailabelNum());
                }
                // Unavailable counts are included only when positive. The label shows the sum of
                // the union of both lists, followed by a smaller unit text.
                if (ps.getUnavailableNum() != null && ps.getUnavailableNum().getNum() > 0) {
                    unavailabelNums.add(ps.getUnavailableNum());
                }
            }
            SpanBean spanBean = new SpanBean();
            spanBean.addSpan(new SpanBean(UnitBean.sum(CollectionUtils.union(availabelNums, unavailabelNums)) + " "));
            spanBean.addSpan(new SpanBean("" + UnitBean.unit(CollectionUtils.union(availabelNums, unavailabelNums))).wholeStyle(0, false, true, false, 0.6f));
            questionNumView.setText(TextViewUtil.buildSpannable(spanBean));
        }
    }


    protected void setupVoiceMode(TrainSettingBean settingBean) {
        List<KeyValueBean> voiceModes = new ArrayList<>();
        voiceModes.add(new KeyValueBean("无语音", null, 0));
        voiceModes.add(new KeyValueBean("真人语音", null, 1));
        if (settingBean != null) {
            for (KeyValueBean keyValueBean : voiceModes) {
                // The saved voice value picks the matching option. With no match or no saved
                // setting, the second option (value 1) becomes the default.
                if (keyValueBean.getNumber() == settingBean.getVoice()) {
                    audioMode = keyValueBean;
                }
            }
        }
        if (audioMode == null) {
            audioMode = voiceModes.get(1);
        }
        setupKeyValueFlow(voiceModes, audioMode, voiceModeLayout, new Callback<KeyValueBean>() {
            @Override
            public void execute(KeyValueBean keyValueBean) {
                TrackManager.getInstance().trackClick("语音模式: " + keyValueBean.getKey());
                audioMode = keyValueBean;
            }
        });

    }


    protected void setupLevelMode(TrainSettingBean settingBean) {
        List<KeyValueBean> levelModes = new ArrayList<>();
        levelModes.add(new KeyValueBean("普通", null, 0));
        levelModes.add(new KeyValueBean("困难", null, 1));
        if (settingBean != null) {
            for (KeyValueBean keyValueBean : levelModes) {
                // The saved level picks the matching option. With no match or no saved setting,
                // the first option (value 0) becomes the default.
                if (keyValueBean.getNumber() == settingBean.getLevel()) {
                    levelValue = keyValueBean;
                }
            }
        }
        if (levelValue == null) {
            levelValue = levelModes.get(0);
        }
        setupKeyValueFlow(levelModes, levelValue, levelModeLayout, new Callback<KeyValueBean>() {
            @Override
            public void execute(KeyValueBean keyValueBean) {
                TrackManager.getInstance().trackClick("困难模式: " + keyValueBean.getKey());
                levelValue = keyValueBean;
            }
        });
    }

    void updateWrongBadge(HomeworkModuleItemBean item) {
        // The item is ignored unless its plan-unit key equals this plan's key, so updates for
        // other plans leave the badge alone.
        if (item == null || item.getPlanUnitKey() == null || plan == null || !item.getPlanUnitKey().equals(KeyBuilder.planKey(plan))) {
            return;
        }
        //找到对应的Badge
        BadgeView badgeView = (BadgeView) findView(R.id.badgeWrongRank);
        if (CommonUtil.isEmptyObject(plan.allScores())) {
            badgeView.setVisibility(View.GONE);
        } else {
            //更新测评计数
            int wrongCount = 0;
            List<PlanTestScoreBean> wrongScores = item.getCefen();
            if (wrongScores != null) {
                for (PlanTestScoreBean bean : wrongScores) {
                    // Counts scores of type 3 whose remarks type is 3 or 4. For example, three
                    // such scores show a badge of 3, and none hide it.
                    if (bean.getType() == 3 && (bean.getRemarksType() == 4 || bean.getRemarksType() == 3)) {
                        wrongCount++;
                    }
                }
            }
            if (badgeView != null) {
                if (wrongCount == 0) {
                    badgeView.setVisibility(View.GONE);
                } else {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setTextCount(wrongCount);
                }
            }
        }
    }
}
