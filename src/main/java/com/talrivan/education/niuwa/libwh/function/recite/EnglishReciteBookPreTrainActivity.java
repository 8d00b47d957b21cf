/*
 * Runs the speed word-recitation screen. onCreate reads the launch extras, styles the title bar,
 * registers the single main list fragment, then builds the search area, bottom buttons and icon
 * grid. That order matters because refreshIfStale attaches whatever getCurrentFragment2 returns
 * and hides buttons when a homework extra is present. onResume rebuilds the grid so its badges
 * follow the stored recite records. Child flows started with request codes 144 and 145 report back
 * through onActivityResult, which shows their outcome and refreshes homework plan state.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.client.AppConfig;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.TwoArgCallback;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.ReciteParamBean;
import com.talrivan.corefeature.education.datamodel.bean.ReciteStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.dialog.ReciteFailureDialog;
import com.talrivan.education.niuwa.libwh.function.english.dialog.SelectDictBookDialog;
import com.talrivan.education.niuwa.libwh.function.english.fragment.ReciteBookPreTrainFragment;
import com.talrivan.education.niuwa.libwh.function.test.dialog.AddBookWordHintDialog;
import com.talrivan.education.niuwa.libwh.function.test.dialog.SelectCountDialog;
import com.talrivan.education.niuwa.libwh.function.test.row.RoundIconRow;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.handler.ReciteResultHandler;
import com.draralia.module.common.model.bean.RoundIconRowData;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.draralia.module.common.utils.ReciteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 极速背单词activity
 */
public class EnglishReciteBookPreTrainActivity extends EducationActivity {

    FrameLayout mainLayout;
    /**
     * Only one fragment is ever added, in onCreate, so index 0 is the main list shown in flMain.
     */
    private List<ReciteBookPreTrainFragment> fragments = new ArrayList<>();
    SelectDictBookDialog bookDialog;
    /**
     * Set only in onCreate, when the launch time differs from the default that readIntent falls
     * back to.
     */
    Long startTime5;
    long morningTime;
    HomeworkItemBean homework;


    @Override
    protected int setupActionButton(){
        return 126;
    }
    /**
     * The context is cast to Activity so the result can come back, so a non-Activity context
     * throws ClassCastException here.
     */
    public static void start(Context context, HomeworkItemBean homework, long morningTime, int request) {
        Intent intent = new Intent(context, EnglishReciteBookPreTrainActivity.class);
        intent.putExtra("homework", homework);
        intent.putExtra("morning", morningTime);
        ((Activity) context).startActivityForResult(intent, request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_recite_book_pre_train);
        readIntent();
        initTitleBar();
        // Must be added before refreshIfStale runs, since that method attaches
        // getCurrentFragment2() to flMain and would otherwise get null.
        fragments.add(ReciteBookPreTrainFragment.newInstance(new ReciteParamBean(7, 0, null, null)));
        refreshIfStale();
        initFunctionGrid();
        EducationClient.getInstance().loadEnglishTikuInfo(false, null);
        // After readIntent, morningTime is always positive, so in practice only a launch time
        // different from CommonUtil.dayStartPlus(0) shows the add dialog.
        if (morningTime != CommonUtil.dayStartPlus(0) && morningTime > 0) {
            startTime5 = morningTime;
            ReciteUtils.showReciteAddDialog(this, morningTime);
        }
    }


    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to consume Back; the activity closes only when it
        // returns false or no fragment exists.
        ReciteBookPreTrainFragment fragment = getCurrentFragment2();
        if (fragment != null && fragment.handleBack()) {
            return;
        }
        super.onBackPressed();
    }

    View searchLayout;
    ReciteBookPreTrainFragment searchFragment;

    protected void initTitleBar() {
        setTitleText("极速背单词");
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getNavigationBar().setBackgroundColor(Color.parseColor("#192e55"));
        getBackButton().setImage(R.drawable.icon_back_full);
        adjustView(getBackButton().getImageView(), DensityUtils.dp(30), DensityUtils.dp(30));
        getActionButton().getTextView().setTextSize(13);
        getActionButton().setImage(R.drawable.icon_add_plan_white, DensityUtils.dp(13), DensityUtils.dp(13));
        this.adjustViewBounds(getActionButton().getTextView(), DensityUtils.dp(6), 0, 0, 0);
        getActionButton().getContainer().setPadding(DensityUtils.dp(10), 0, DensityUtils.dp(10), 0);
        adjustView(getActionButton().getContainer(), ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp(26));
        getActionButton().getContainer().setBackgroundResource(R.drawable.shape_13dp_round_solid_00c64e);
        // The label and addToPlan both use the key of createReviewItem(10), so the text matches
        // whether tapping would add the plan item.
        if (HomeworkPlanManager.getInstance().hasItemWithSameKey(HomeworkPlanManager.getInstance().createReviewItem(10))) {
            getActionButton().setText("前往计划");
        } else {
            getActionButton().setText("加入计划");
        }
        getActionButton().setOnClickListener(new EnglishReciteBookPlanClickListener(this));

        // Moves the navigation bar out of the root layout and puts it first in the content view,
        // so it sits at the top of the content.
        getRootLayout().removeView(getNavigationBar());
        ((ViewGroup) getContentView()).addView(getNavigationBar(), 0);
        // Starting with llSearch gone also makes refreshFunctionList offer the show-search entry
        // on its first build.
        findView(R.id.llSearch).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume so badge counts pick up records changed by child screens.
        refreshFunctionList();
        MessageManager.getInstance().sendEventThrottled60s(new ReciteDataLoadedListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showWordCountDialog(final TwoArgCallback<Integer, List<Table_user_recite>> callback) {
        // Words are captured once, before the dialog opens, and that same list is what the
        // callback later receives.
        final ArrayList<Table_user_recite> words = getCurrentFragment2().getWords();
        if (CommonUtil.isEmptyObject(words)) {
            // With no words the hint dialog is shown instead and the callback never runs.
            AddBookWordHintDialog.newInstance().show(getSupportFragmentManager(), null);
        } else {
            String[] counts = new String[]{"2", "3", "5", "8", "10", "20"};
            // Preselects the option that equals the saved setting. For example, a stored num of 8
            // matches index 3. When there is no setting or no match, index 0 ("2") stays selected.
            TrainSettingBean trainSettingBean = StorageManager.getInstance().getTrainSettingDao().getPlanSettingByKey(HomeworkPlanManager.getInstance().createReviewItem(1).uniqueKey());
            int number = 0;
            if (trainSettingBean != null) {
                for (int i = 0; i < counts.length; i++) {
                    if (CommonUtil.parseIntOrDefault(counts[i], -999) == trainSettingBean.getNum()) {
                        number = i;
                        break;
                    }
                }
            }
            SelectCountDialog.newInstance("选择通关单词数量", Arrays.asList(counts), number, new Callback<String>() {
                @Override
                public void execute(String obj) {
                    // An unparsable choice falls back to 5 words.
                    int integer = CommonUtil.parseIntOrDefault(obj, 5);
                    if (callback != null) {
                        callback.execute(integer, words);
                    }
                }
            }).show(getSupportFragmentManager(), null);
        }
    }
    private void readIntent(){
        homework = (HomeworkItemBean) getIntent().getSerializableExtra("homework");
        morningTime = getIntent().getLongExtra("morning", 0);
        // A missing or non-positive extra is replaced by the value of CommonUtil.dayStartPlus(0),
        // which later goes to reportIfDoneCountChanged.
        if (morningTime <= 0) {
            morningTime = CommonUtil.dayStartPlus(0);
        }
    }
    /**
     * Shares the count dialog with loadBooks; only the callback that receives the count and words
     * differs.
     */
    final void loadReciteData(){
        showWordCountDialog(new ReviewSessionStarter(this));
    }


    RoundIconRow functionAdapter;

    // 初始化搜索区域、底部按钮和主列表
    private void refreshIfStale() {
        // Sizes are given for a 1080-pixel-wide design and scaled to the real screen. On a
        // 720-pixel screen the factor is about 0.667, so 432 becomes 288.
        LayoutHelper helper = new LayoutHelper(AppConfig.screenWidth / 1080.0F, 1.0F);
        helper.adjustView(findView(R.id.btnMore), helper.scale(432), helper.scale(156));
        helper.adjustView(findView(R.id.tvListen), helper.scale(610), helper.scale(156));
        searchEdit = (EditText) findView(R.id.edtSearch);
        searchLayout = findView(R.id.flSearch);
        searchFragment = ReciteBookPreTrainFragment.newInstance(new ReciteParamBean(7, 0, null, "-=+~"));
        addFragment(searchFragment, R.id.flSearch);
        // INVISIBLE rather than GONE keeps the search container in layout while it is hidden.
        searchLayout.setVisibility(View.INVISIBLE);
        searchEdit.addTextChangedListener(new SearchKeywordWatcher(this));
        searchEdit.setOnEditorActionListener(new HideKeyboardEditorListener(this));

        mainLayout = (FrameLayout) findView(R.id.flMain);

        findView(R.id.btnMore).setOnClickListener(new DictationClickListener(this));
        findView(R.id.tvListen).setOnClickListener(new ReviewReminderClickListener(this));

        findView(R.id.iv_add_everyday_plan).setVisibility(View.GONE);

        // In homework mode the more button and action button disappear and the listen button is
        // centered and enlarged to 978×174 design units.
        if (homework != null) {
            findView(R.id.iv_add_everyday_plan).setVisibility(View.GONE);
            findView(R.id.btnMore).setVisibility(View.GONE);
            ((LinearLayout) findView(R.id.ll_bottom)).setGravity(Gravity.CENTER);
            getActionButton().setVisibility(View.GONE);
            helper.adjustView(findView(R.id.tvListen), helper.scale(978), helper.scale(174));
            findView(R.id.tvListen).setBackgroundResource(R.drawable.icon_shortcut_english_recite_bt);
        }
        // Attached last, after the search fragment, so the main list goes into flMain.
        addFragment(getCurrentFragment2(), R.id.flMain);
    }


    /**
     * Returns null when the list is empty; callers such as startRecite check for that.
     */
    final ReciteBookPreTrainFragment getCurrentFragment2() {
        if (!CommonUtil.isEmptyObject(fragments)) {
            return fragments.get(0);
        }
        return null;
    }

    EditText searchEdit;

    private void initFunctionGrid() {
        functionAdapter = new RoundIconRow(asBaseActivity(), null, 0);
        // Splits the screen width, minus 10dp, into five equal columns. For example, 1080 px with
        // dp(10) = 30 gives 210 px per item.
        int w = (KeyboardUtil.getScreenWidth(asBaseActivity()) - DensityUtils.dp(10)) / 5;
        functionAdapter.setItemSpan(w, 5);
        functionAdapter.setIconSize(DensityUtils.dp(32));
        functionAdapter.setPadding(new Rect(0, DensityUtils.dp(12), 0, DensityUtils.dp(12)));
        functionAdapter.setTextSize(12);
        // A single row view at position 0 is created and bound, then added to llFunction;
        // refreshFunctionList later feeds it items through bindItems.
        View view = functionAdapter.createView((ViewGroup) findView(R.id.llFunction), 0);
        functionAdapter.getView(0, view, null);
        ((ViewGroup) findView(R.id.llFunction)).addView(view);
    }

    final void startRecite() {
        final ReciteBookPreTrainFragment currentFragment = getCurrentFragment2();
        if (currentFragment != null) {
            // The dialog is keyed by the fragment's new-word question UUID; only a true result
            // reloads the list and scrolls it.
            ReciteUtils.showAddWordDialog(asBaseActivity(), currentFragment.getParamBean().newWordQuestionUUID(), null, 7, false, new Callback<Boolean>() {
                @Override
                public void execute(Boolean ok) {
                    if (ok) {
                        currentFragment.reloadAndScroll();
                    }
                }
            });
        }
    }


    final void showBookDialog() {
        // A new dialog is created on every call, and the field keeps the latest one.
        bookDialog = new SelectDictBookDialog();
        bookDialog.show(getSupportFragmentManager(), null);
    }

    final void refreshFunctionList() {
        List<RoundIconRowData> list = new ArrayList<>();
        list.add(new RoundIconRowData("添加课本", "file:///icon_add_book", "推荐", new PreTrainStartClickListener(this)));

        List<Table_user_recite> allWords = StorageManager.getInstance().getReciteDao().getAll();
        String updateText = null;
        int dotImage = 0;
        // Any stored word first gives a grey badge showing the total count; the loop below may
        // replace it.
        if (!CommonUtil.isEmptyObject(allWords)) {
            updateText = allWords.size() + "";
            dotImage = R.drawable.new_badge_view_bg_grey;
        }

        long nowTime = System.currentTimeMillis();
        int forgetNum = 0;
        int haveKonwNum = 0;
        int revertIsTop = 0;

        for (Table_user_recite tableUserRecite : allWords) {
            // Each record lands in at most one bucket, checked from the oldest age down. Older
            // than three days (259,200,000 ms) counts as forgotten whatever its isDelete. Older
            // than one day counts when isDelete is not 4. Older than one hour (3,600,000 ms)
            // counts only when isDelete is 2.
            if (tableUserRecite.getUpdatetime() < nowTime - 24 * 60 * 60 * 1000 * 3) {
                forgetNum++;
            } else if (tableUserRecite.getUpdatetime() < nowTime - 24 * 60 * 60 * 1000 && tableUserRecite.getIsDelete() != 4) {
                haveKonwNum++;
            } else if (tableUserRecite.getUpdatetime() < nowTime - 24 * 60 * 60 * 1000 / 24 && tableUserRecite.getIsDelete() == 2) {
                revertIsTop++;
            }
        }
        // When any bucket is non-empty, the badge switches to the other drawable and shows the
        // bucket sum instead of the total.
        if (revertIsTop + haveKonwNum + forgetNum > 0) {
            updateText = (revertIsTop + haveKonwNum + forgetNum) + "";
            dotImage = R.drawable.new_badge_view_bg;
        }

        // HTML text for the dialog opened by the recall icon, listing the three bucket counts.
        String text = "共有 " + allWords.size() + " 个单词需回忆：" +
                "<br/><br/>满足1小时自动回忆：<font color='red'>" + revertIsTop + "</font>" +
                "<br/>满足一天自动回忆：<font color='red'>" + haveKonwNum + "</font>" +
                "<br/>满足三天自动回忆：<font color='red'>" + forgetNum + "</font>" +
                "<br/><br/><font color='#999999'><i>所有回忆成功后，自动放入已掌握</i></font>";

        list.add(new RoundIconRowData("智能回忆", "file:///icon_un_recall", updateText, dotImage, new MoreOptionsClickListener(this, text)));
        list.add(new RoundIconRowData("下载到PC", "file:///icon_download_word", null, new ReciteSyncClickListener(this)));
        // The entry toggles: it offers to show search while llSearch is gone and to hide it
        // otherwise.
        if (findView(R.id.llSearch).getVisibility() == View.GONE) {
            list.add(new RoundIconRowData("快速查找", "file:///icon_dictation", null, new ShowSearchClickListener(this)));
        } else {
            list.add(new RoundIconRowData("隐快速查找", "file:///icon_dictation", null, new HideSearchClickListener(this)));
        }
        // Called from onResume after onCreate built the adapter, so the null check only matters if
        // it is called earlier.
        if (functionAdapter != null) {
            functionAdapter.bindItems(list);
        }
    }

    final void loadBooks() {
        showWordCountDialog(new ListenPlaybackCallback(this));
    }

    @Override
    protected Object createDataListener() {
        return new ReciteMenuEventHandler(this);
    }

    //加入计划
    final void addToPlan() {
        HomeworkModuleItemBean item = HomeworkPlanManager.getInstance().createReviewItem(10);
        // Adds only when no item with the same key exists, so repeated taps do not create
        // duplicates.
        if (!HomeworkPlanManager.getInstance().hasItemWithSameKey(item)) {
            HomeworkPlanManager.getInstance().addItemAndRefresh(asBaseActivity(), item, 0, new PlanNavigationTask(this));
        }
    }


    private void showConfirmDialog(ActionListener callback) {
        ReciteFailureDialog dialog = ReciteFailureDialog.newInstance();
        // The dialog's dismissal is routed through DialogActionCallback with the given callback,
        // which the cancelled 145 path passes as null.
        dialog.setDismissListener(new DialogActionCallback(this, callback));
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A page result carrying keyFromJS is handled on its own. Only "showBook" acts, and
            // the request-code handling and plan updates below are skipped.
            if (data != null && data.getStringExtra("keyFromJS") != null) {
                if ("showBook".equals(data.getStringExtra("keyFromJS"))) {
                    showBookDialog();
                }
            } else {
                switch (requestCode) {
                    case 144:
                        if (data != null) {
                            // Request 144 returns recall statistics. Missing lists are counted as
                            // empty, so for example 3 remembered and no forget list reads as
                            // passed 3, failed 0.
                            ReciteStaticsBean rs = (ReciteStaticsBean) data.getSerializableExtra("memory");
                            if (rs != null) {
                                String msg = "您本次回忆：通过" + CollectionUtils.orEmptyList(rs.getRememberList()).size() + "个，未通过" + CollectionUtils.orEmptyList(rs.getForgetList()).size() + "个";
                                AlertConfirmDialog.createWithText(asBaseActivity(), msg);
                            }
                        }
                        break;
                    case 145:
                        if (data != null) {
                            final ArrayList<ReciteTestBean> list = (ArrayList<ReciteTestBean>) data.getSerializableExtra("masterList");
                            if (!CommonUtil.isEmptyObject(list)) {
                                // Request 145 with mastered words shows them and breaks before the
                                // failure dialog, which is used only when nothing came back.
                                ReciteResultHandler.getInstance().showLearnedWords(asBaseActivity(), list, new ReciteRefreshTask(this));
                                break;
                            }
                        }
                        showConfirmDialog(new ActivityRefreshTask(this));
                        break;
                    default:
                        break;
                }
                // In homework mode the caller receives RESULT_OK once a child flow succeeds.
                if(homework != null){
                    this.setResult(Activity.RESULT_OK);
                }
                // Runs after every successful 144 or 145 result so the plan's done count for
                // morningTime and the train state stay current.
                HomeworkPlanManager.getInstance().reportIfDoneCountChanged(morningTime, 0);
                HomeworkPlanManager.getInstance().reloadTrainState();
            }
        } else {
            // A cancelled 145 shows the failure dialog with no follow-up action; a cancelled 144
            // reports that recall was not finished.
            if (requestCode == 145) {
                showConfirmDialog(null);
            } else if (requestCode == 144) {
                AlertConfirmDialog.createWithText(asBaseActivity(), "回忆未完成！");
            }
        }
    }

}
