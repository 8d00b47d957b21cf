/*
 * Runs one English word-recitation session as a quiz over a flat queue of ReciteTestBean items
 * that initData builds from the "data" word list, the "setting" bean and review words loaded from
 * storage. Each item's generation type decides what it is: some are answerable questions and
 * others are marker pages that open or close a stage. getItems hands this queue to the
 * QuizActivity base. onQuestionShown renders each item by swapping a fragment into R.id.flTrain,
 * and submitAnswer routes grading to the fragment for that type. Overview and wrong-list pages
 * rescan the same answered beans in questionList, and the review report also writes statistics and
 * word states to storage. Fields such as title, subtitle, stepIcon and progressText carry values
 * from one page to the next, so the queue order built in initData must be kept.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.log.GlobalLog;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.IndexBean;
import com.talrivan.corefeature.education.datamodel.bean.ReciteStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleKeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.fragment.ReciteByChineseFragment;
import com.talrivan.education.niuwa.libwh.function.english.fragment.ReciteChoiceChineseFragment;
import com.talrivan.education.niuwa.libwh.function.english.fragment.ReciteChoiceTrainFragment;
import com.talrivan.education.niuwa.libwh.function.english.fragment.ReciteOverviewFragment;
import com.talrivan.education.niuwa.libwh.function.english.fragment.ReciteTrainFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.WrongListFragment;
import com.talrivan.education.niuwa.libwh.function.test.dialog.VolumeDialog;
import com.talrivan.education.niuwa.libwh.function.test.fragment.ReciteStageFragment;
import com.talrivan.education.niuwa.libwh.utils.AudioVolumeHelper;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Item types used below, all read from generationQuestionType: 1, 2, 3, 4 and 101 are answerable
 * words; 10 and 100 are stage intro pages; 11, 13 and 15 are overview pages; 12, 14, 16 and 102
 * are wrong-list pages that close a stage.
 */
public class EnglishReciteTrainActivity extends QuizActivity<ReciteTestBean> {

    /**
     * Puts the word list under "data" and the settings under "setting", the two keys initData
     * reads back. The context must be an Activity because it is cast in order to start for a
     * result, and RESULT_TRAIN is only the request code the caller gets back.
     */
    public static void start(ArrayList<Table_user_recite> arr, TrainSettingBean preferSetting, Context context, int RESULT_TRAIN) {
        Intent intent = new Intent(context, EnglishReciteTrainActivity.class);
        intent.putExtra("data", arr);
        intent.putExtra("setting", preferSetting);//设置
        ((Activity) context).startActivityForResult(intent, RESULT_TRAIN);
    }

    /**
     * Each of these fragments is created once in onCreate and re-added for every question of its
     * type, so the same instance serves all those questions.
     */
    ReciteChoiceTrainFragment choiceFragment;
    ReciteChoiceChineseFragment meaningFragment;
    ReciteTrainFragment fillFragment;
    ReciteByChineseFragment translationFragment;
    View volumeRoot;
    ImageView trainBackground;
    LinearLayout timerLayout;
    TextView nextButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_english_recite_train_choice_fill);
        // Created before initData and goToNext so that onQuestionShown and submitAnswer can use
        // them for any item.
        choiceFragment = new ReciteChoiceTrainFragment();
        meaningFragment = new ReciteChoiceChineseFragment();
        fillFragment = new ReciteTrainFragment();
        translationFragment = new ReciteByChineseFragment();

        // The order matters: initData fills questionList, initListeners finds volumeRoot, and
        // initViews finds the progress and timer views; onQuestionShown touches all of these when
        // goToNext shows the first item.
        initData();
        initListeners();
        initViews();

        goToNext();

        // The receiver registered here is unregistered in onDestroy.
        registerVolumeReceiver();
    }

    /**
     * Holds the words passed in through "data". Once initData gets past its checks this is an
     * empty list rather than null, and its size is the denominator of the stage progress text.
     */
    List<Table_user_recite> reciteList;
    ArrayList<ReciteTestBean> questionList = new ArrayList<>();
    TrainSettingBean setting;
    /**
     * Number of review questions actually queued, which is min(reviewNum, available review words).
     * For example, reviewNum 10 with 4 review words gives 4. It feeds the review intro subtitle
     * and the type 101 progress text.
     */
    int reviewCount;

    private void initData() {
        // A missing setting aborts the activity before any queue is built.
        setting = (TrainSettingBean) getIntent().getSerializableExtra("setting");
        if (setting == null) {
            ErrorDisplayUtils.showError("参数错误");
            finish();
            return;
        } else {
            reciteList = (List<Table_user_recite>) getIntent().getSerializableExtra("data");
            // A null word list is accepted only when autoReview is 1. In that case no exam stage
            // is queued, and the null is replaced by an empty list so later unions, loops and
            // size() calls still work.
            if (reciteList == null && setting.getAutoReview() != 1) {
                ErrorDisplayUtils.showError("课程不存在");
                finish();
                return;
            } else {
                if (reciteList == null) {
                    reciteList = new ArrayList<>();
                }

                // Review words come from listExpiredRecycle first and fall back to listRecycled
                // only when that is empty.
                List<Table_user_recite> reviews = StorageManager.getInstance().getUserReciteDao().listExpiredRecycle();
                if (CommonUtil.isEmptyObject(reviews)) {
                    reviews = StorageManager.getInstance().getUserReciteDao().listRecycled();
                }
                // One choice pool is built from the union of new and review words and passed to
                // every question that takes choices, so its options may come from either set.
                List<SimpleKeyValueBean> array = ReciteTestBean.buildOtherChoicesArray(CollectionUtils.union(this.reciteList,reviews));

                //回忆单词
                if (!CommonUtil.isEmptyObject(reviews)) {
                    // The review block exists only when there are review words: intro marker 100,
                    // then the review questions, then report marker 102.
                    questionList.add(new ReciteTestBean(100));

                    List<Table_user_recite> reviewTemps = new ArrayList<>(reviews);
                    // Taking the first reviewNum entries of a shuffled copy picks a random subset
                    // of the review words.
                    reviewTemps = CommonUtil.shuffleToNew(reviewTemps);

                    reviewCount = 0;
                    // Indexes run from 0 to reviewCount-1 and drive the "n / reviewCount" progress
                    // of type 101.
                    for (int i = 0; i < Math.min(setting.getReviewNum(), reviewTemps.size()); i++) {
                        ReciteTestBean question = reviewTemps.get(i).as();
                        question.valueChoices(array);
                        question.valueIndex(new IndexBean(i));
                        question.valueGenerateQuestionType(101);
                        questionList.add(question);
                        reviewCount++;
                    }
                    questionList.add(new ReciteTestBean(102));

                }

                //不自动回忆才考试
                if (setting.getAutoReview() != 1) {
                    // Each stage has the same shape: an overview marker (11, 13 or 15), a stage
                    // intro (10), the shuffled questions, and then a wrong-list marker (12, 14 or
                    // 16).
                    questionList.add(new ReciteTestBean(11));

                    //复习单词
                    questionList.add(new ReciteTestBean(10));
                    //复习单词
                    List<Table_user_recite> temps = new ArrayList<>(reciteList);
                    temps = CommonUtil.shuffleToNew(temps);
                    // One type 1 question per word, each carrying its position for the "n / total"
                    // progress.
                    for (int i = 0; i < temps.size(); i++) {
                        ReciteTestBean question = temps.get(i).as();
                        question.valueChoices(array);
                        question.valueIndex(new IndexBean(i));
                        question.valueGenerateQuestionType(1);
                        questionList.add(question);
                    }

                    //上报考试
                    questionList.add(new ReciteTestBean(12));


                    questionList.add(new ReciteTestBean(13));

                    //复习单词
                    questionList.add(new ReciteTestBean(10));
                    //复习单词
                    temps = new ArrayList<>(reciteList);
                    temps = CommonUtil.shuffleToNew(temps);
                    for (int i = 0; i < temps.size(); i++) {
                        Table_user_recite item = temps.get(i);
                        ReciteTestBean question;

                        // Each word yields two consecutive items from separate as() calls: a type
                        // 3 question with an index, then a type 2 question without one. Type 2
                        // shows the progressText set by its type 3 partner, so this pairing order
                        // must stay.
                        question = item.as();
                        question.valueGenerateQuestionType(3);
                        question.valueIndex(new IndexBean(i));
                        questionList.add(question);

                        question = item.as();
                        question.valueChoices(array);
                        question.valueGenerateQuestionType(2);
                        questionList.add(question);
                    }

                    //上报考试
                    questionList.add(new ReciteTestBean(14));


                    questionList.add(new ReciteTestBean(15));

                    //复习单词
                    questionList.add(new ReciteTestBean(10));
                    //复习单词
                    temps = new ArrayList<>(reciteList);
                    temps = CommonUtil.shuffleToNew(temps);
                    // One type 4 question per word, with choices and an index.
                    for (int i = 0; i < temps.size(); i++) {
                        ReciteTestBean question = temps.get(i).as();
                        question.valueGenerateQuestionType(4);
                        question.valueChoices(array);
                        question.valueIndex(new IndexBean(i));
                        questionList.add(question);
                    }

                    //上报考试
                    questionList.add(new ReciteTestBean(16));
                }
            }
        }
    }


    /**
     * Title, subtitle and icon for the next stage intro page. The 100 and 11/13/15 branches of
     * onQuestionShown set them, and the type 10 branch that follows in the queue reads them.
     */
    private String title;
    private String subtitle;
    private int stepIcon;

    private View topRoot;
    private View progressLayout;
    private TextView progressView;
    /**
     * Looks up the header, progress, timer and next-button views and starts with progress and the
     * next button hidden; onQuestionShown toggles them for each item type.
     */
    private void initViews() {
        topRoot = findView(R.id.ll_top_root);

        progressLayout = findView(R.id.rl_progress);
        progressView = (TextView) findView(R.id.tv_progress);

        progressLayout.setVisibility(View.GONE);
        trainBackground = (ImageView) findView(R.id.ivTrainBg);
        timerLayout = (LinearLayout) findView(R.id.llTimer);

        nextButton = (TextView) findView(R.id.btnNext);
        nextButton.setVisibility(View.GONE);
    }

    /**
     * Labels the header action button, wires it and hides it, hides the navigation bar, and wires
     * the volume hint and its close button. volumeRoot must be found here before onQuestionShown
     * uses it.
     */
    private void initListeners() {
        getActionButton().setText("上报题错");
        getActionButton().setOnClickListener(new ReciteTikuableClickListener(this));
        getActionButton().setVisibility(View.GONE);

        applyTransparentHeader();

        getNavigationBar().setVisibility(View.GONE);

        volumeRoot = findView(R.id.ll_volume_root);
        volumeRoot.setOnClickListener(new VolumeBubbleShowListener(this));

        findView(R.id.iv_close_volume).setOnClickListener(new VolumeHintConfirmListener(this));
    }

    /**
     * Does not call super.onBackPressed. The positive button gets ConfirmDialogActionListener and
     * the negative button gets ConfirmDialogDismissListener.
     */
    @Override
    public void onBackPressed() {
        final AlertConfirmDialog dialog = AlertConfirmDialog.createWithText(this, "现在退出，将丢失本次做题进度。\n\n继续退出吗？");
        dialog.getPositiveButton().setVisibility(View.VISIBLE);
        dialog.getPositiveButton().setText("继续退出");
        dialog.getPositiveButton().setOnClickListener(new ConfirmDialogActionListener(this, dialog));

        dialog.getNegativeButton().setText("取消");

        dialog.getNegativeButton().setOnClickListener(new ConfirmDialogDismissListener(this, dialog));
    }

    @Override
    protected List<ReciteTestBean> getItems() {
        return questionList;
    }

    @Override
    public TextView getNextButton() {
        return (TextView) findView(R.id.btnNext);
    }

    @Override
    protected TextView getTimerView() {
        return (TextView) findView(R.id.tvClock);
    }

    @Override
    protected boolean submitAnswer(ReciteTestBean model, long elapsedTime, boolean right) {
        if (model.generationQuestionType() == 1 || model.generationQuestionType() == 2) {
            return choiceFragment.recordTakeTime(this, model, elapsedTime, right);
        } else if (model.generationQuestionType() == 3) {
            return fillFragment.submitAnswer(model, elapsedTime, right);
        } else if (model.generationQuestionType() == 4 || model.generationQuestionType() == 101) {
            return translationFragment.submitAnswer(model, elapsedTime, right);
        }
        return false;
    }

    @Override
    protected String formatProgress(String answer) {
        return answer;
    }

    @Override
    protected String createTreasureTip(String answer) {
        return answer;
    }


    @Override
    protected int setupActionButton() {
        return 127;
    }

    /**
     * Progress text of the last type 3 question shown; the type 2 question queued right after it
     * displays the same text.
     */
    private String progressText;

    /**
     * Resets the screen for a non-question page: hides the navigation bar, next button, progress
     * and timer, and clears the header background. Branches that need the next button show it
     * again afterwards.
     */
    private void refreshIfStale(){
        getNavigationBar().setVisibility(View.VISIBLE);
        getNavigationBar().setVisibility(View.GONE);
        getNextButton().setVisibility(View.GONE);

        progressLayout.setVisibility(View.GONE);
        topRoot.setBackgroundColor(Color.TRANSPARENT);
        timerLayout.setVisibility(View.GONE);
    }

    /**
     * Sets up the screen for a question page: dark header, with the next button, progress and
     * timer shown.
     */
    private void showTrainLayout(){
        getNavigationBar().setVisibility(View.GONE);
        getNavigationBar().setVisibility(View.GONE);
        getNextButton().setVisibility(View.VISIBLE);

        topRoot.setBackgroundColor(Color.parseColor("#1b143e"));
        progressLayout.setVisibility(View.VISIBLE);
        timerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Colours everything from the slash onwards in #fff100. For "3 / 10", split gives "3 " and "
     * 10", so the span starts at index 2 and covers "/ 10". Text that does not split into exactly
     * two parts leaves the old text in place, although the layout is still made visible.
     */
    private void setProgressText(String content){
        progressLayout.setVisibility(View.VISIBLE);
        SpannableString ss = new SpannableString(content);
        String[] array = content.split("/");
        if (array.length == 2) {
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fff100")), array[0].length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            progressView.setText(ss);
        }
    }

    /**
     * Returns a day start rather than a duration: the start of the day of setting.scoreTime when
     * that is set and positive, otherwise CommonUtil.dayStartPlus(0). It keys the stored daily
     * statistics and is passed to the finish screen.
     */
    private long getElapsedTime2() {
        long elapsedTime = 0;
        if(setting != null && setting.getScoreTime() != null && setting.getScoreTime() > 0) {
            elapsedTime = CommonUtil.startOfDay(setting.getScoreTime());
        }else{
            elapsedTime = CommonUtil.dayStartPlus(0);
        }
        return elapsedTime;
    }

    @Override
    protected void onQuestionShown(final ReciteTestBean model) {
        // The volume hint is shown for every item until volumeShown is set; several branches below
        // hide it again.
        if (!volumeShown) {
            volumeRoot.setVisibility(View.VISIBLE);
        }
        if (model.generationQuestionType() == 10) {
            // Stage intro: shows the title, subtitle and stepIcon left by the overview page before
            // it.
            refreshIfStale();

            volumeRoot.setVisibility(View.GONE);
            getContainer2().setBackgroundColor(Color.TRANSPARENT);
            final ReciteStageFragment fragment = ReciteStageFragment.newInstance(title, subtitle, stepIcon);
            addFragment(fragment, R.id.flTrain);
            fragment.whenReady(new Callback<BaseFragment>() {
                @Override
                public void execute(BaseFragment object) {
                    fragment.getNextView().setOnClickListener(new ReciteStageNextClickListener(EnglishReciteTrainActivity.this));
                }
            });
        } else if (model.generationQuestionType() == 100) {
            refreshIfStale();
            getContainer2().setBackgroundColor(Color.TRANSPARENT);
            volumeRoot.setVisibility(View.GONE);
            // stepIcon is not set here, so the review intro keeps whatever value it had before,
            // which is 0 on first use.
            title = "回忆单词";
            subtitle = "共 " + reviewCount + " 个";

            final ReciteStageFragment fragment = ReciteStageFragment.newInstance(title, subtitle, stepIcon);
            replaceFragmentWithAnimation(fragment, R.id.flTrain);

            fragment.whenReady(new Callback<BaseFragment>() {
                @Override
                public void execute(BaseFragment object) {
                    fragment.getNextView().setOnClickListener(new ReciteReviewStageNextClickListener(EnglishReciteTrainActivity.this));
                }
            });
        } else if (model.generationQuestionType() == 11 || model.generationQuestionType() == 13 || model.generationQuestionType() == 15) {
            //做了一个map去重
            Map<String, ReciteTestBean> map = new LinkedHashMap<>();
            // The stage-one values act as defaults that cases 13 and 15 overwrite; the type 10
            // intro that follows shows them.
            title = "第一阶段测试";
            subtitle = "中选英";
            stepIcon = R.drawable.icon_step_1;
            int drawableRes = -1;
            String content = null;
            switch (model.generationQuestionType()) {
                case 11:
                    drawableRes = R.drawable.icon_english_recite_overview_first_bt;
                    // Overview 11 lists every new word before any question has been asked.
                    for (Table_user_recite table_user_recite : reciteList) {
                        ReciteTestBean bean = table_user_recite.as();
                        map.put(bean.getName(), bean);
                    }
                    content = "请认真复习下列单词！完成后，点击进入下一阶段测试！";
                    break;
                case 13:
                    drawableRes = R.drawable.icon_english_recite_overview_second_bt;
                    title = "第二阶段考核";
                    subtitle = "拼写&词义";
                    stepIcon = R.drawable.icon_step_2;
                    // Overview 13 lists the answered type 1 questions and gives each wrongly
                    // answered one master status 2. The LinkedHashMap keeps first-seen order and
                    // one entry per name.
                    for (ReciteTestBean item : questionList) {
                        if (item.generationQuestionType() == 1) {
                            if(!item.correct()){
                                item.valueMasterStatus(2);
                            }
                            map.put(item.getName(), item);
                        }
                    }
                    content = "请认真复习，特别是标记为\"需巩固\"！完成后，点击进入第二阶段考核！";
                    break;
                case 15:
                    drawableRes = R.drawable.icon_english_recite_overview_ultimate_bt;
                    title = "终极考核";
                    subtitle = "字母填空";
                    stepIcon = R.drawable.icon_step_3;
                    ReciteTestBean question;
                    // Overview 15 merges the type 3 and type 2 items of a word into the first one
                    // seen, which is the type 3 item given the queue order. The word gets status 2
                    // if either answer was wrong, so a correct fill with a wrong meaning still
                    // marks it.
                    for (ReciteTestBean item : questionList) {
                        if (item.generationQuestionType() == 2 || item.generationQuestionType() == 3) {
                            question = map.get(item.getName());
                            if (question == null) {
                                map.put(item.getName(), item);
                                question = item;
                            }
                            if(!item.correct()){
                                question.valueMasterStatus(2);
                            }
                        }
                    }
                    content = "请认真复习，特别是标记为\"需巩固\"！完成后，点击进入终极考核！";
                    break;
            }

            // The overview page uses the next button as a 326×58 dp image button showing the
            // stage's drawable and no text.
            refreshIfStale();

            getNextButton().setVisibility(View.VISIBLE);
            getNextButton().setText("");
            LayoutHelper.getInstance().setSize(getNextButton(), DensityUtils.dp2px(326), DensityUtils.dp2px(58));
            getNextButton().setBackgroundResource(drawableRes);

            final ReciteOverviewFragment fragment = ReciteOverviewFragment.newInstance(content, new ArrayList<ReciteTestBean>(map.values()));

            replaceFragmentWithAnimation(fragment, R.id.flTrain);

            // Only the overview branch triggers the one-time volume check.
            checkVolume();
        } else if (model.generationQuestionType() == 12 || model.generationQuestionType() == 14 || model.generationQuestionType() == 16 || model.generationQuestionType() == 102) {
            // Wrong-list pages collect every question of the stage just finished, not only the
            // wrong ones: 12 takes type 1, 14 takes types 2 and 3, 16 takes type 4, and 102 takes
            // type 101.
            refreshIfStale();

            volumeRoot.setVisibility(View.GONE);
            ArrayList<Table_question_wrong> wrongBeans = new ArrayList<>();
            if (model.generationQuestionType() == 12) {
                for (ReciteTestBean item : questionList) {
                    if (item.generationQuestionType() == 1) {
                        wrongBeans.add(item.toTableQuestionWrong());
                    }
                }
            }
            if (model.generationQuestionType() == 14) {
                for (ReciteTestBean item : questionList) {
                    if (item.generationQuestionType() == 2 || item.generationQuestionType() == 3) {
                        wrongBeans.add(item.toTableQuestionWrong());
                    }
                }
            }
            if (model.generationQuestionType() == 16) {
                for (ReciteTestBean item : questionList) {
                    if (item.generationQuestionType() == 4) {
                        wrongBeans.add(item.toTableQuestionWrong());
                    }
                }
            }
            if (model.generationQuestionType() == 102) {
                // The review report also updates storage. It loads the daily statistics for
                // getElapsedTime2 and counts each review answer as remembered or forgotten, both
                // in this session's reciteStatistics and in the stored record. It sets the word's
                // delete state to 1 when the answer was right and to 0 when it was wrong.
                ReciteStaticsBean statics = StorageManager.getInstance().getReciteStaticsDao().getStatics(getElapsedTime2());
                for (ReciteTestBean item : questionList) {
                    if (item.generationQuestionType() == 101) {
                        wrongBeans.add(item.toTableQuestionWrong());
                        if(item.correct()){
                            reciteStatistics.addRemember(item);
                            statics.addRemember(item);
                            StorageManager.getInstance().getUserReciteDao().updateDeleteState(item.toTable(), 1);
                        }else {
                            reciteStatistics.addForget(item);
                            statics.addForget(item);
                            StorageManager.getInstance().getUserReciteDao().updateDeleteState(item.toTable(), 0);
                        }
                    }
                }
                // Saved once after the loop, so all review answers go out in a single write.
                StorageManager.getInstance().getReciteStaticsDao().saveStatics(statics);

                // Sets a result as soon as the review is reported; in autoReview mode, onFinished
                // replaces it with an intent that carries reciteStatistics.
                setResult(RESULT_OK);
            }

            for (Table_question_wrong bean : wrongBeans) {
                bean.hiddenTimeAndToday(true);
            }

            refreshIfStale();
            getContainer2().setBackgroundColor(Color.TRANSPARENT);
            getNextButton().setVisibility(View.GONE);
            final WrongListFragment wrongListFragment = WrongListFragment.newInstance(wrongBeans);
            addFragment(wrongListFragment, R.id.flTrain);
            wrongListFragment.whenReady(new Callback<BaseFragment>() {
                @Override
                public void execute(BaseFragment object) {
                    wrongListFragment.getNextView().setOnClickListener(new ReciteWrongListNextClickListener(EnglishReciteTrainActivity.this));
                }
            });
        } else if (model.generationQuestionType() == 1) {
            // Type 1 choice question. Progress is index+1 over the word count, so index 2 of 4
            // words gives "3 / 4".
            refreshIfStale();
            getNavigationBar().setVisibility(View.GONE);
            getNextButton().setVisibility(View.GONE);

            model.generateLocalQuestions();

            addFragment(choiceFragment, R.id.flTrain);
            // A new callback is set for each question so that it holds the current model.
            choiceFragment.setAnswerListener(new AnswerResultDialogCallback(this, model));
            choiceFragment.showQuestion(model, model.index().getIndex(), 1);
            choiceFragment.setProgress((model.index().getIndex() + 1) + " / " + reciteList.size());
        } else if (model.generationQuestionType() == 2) {
            refreshIfStale();

            getContainer2().setBackgroundColor(Color.TRANSPARENT);
            getNextButton().setVisibility(View.GONE);
            volumeRoot.setVisibility(View.GONE);
            getNavigationBar().setVisibility(View.GONE);

            model.generateLocalQuestions();


            addFragment(meaningFragment, R.id.flTrain);
            meaningFragment.setAnswerListener(new ReciteAnswerResultCallback(this, model));
            // Type 2 items carry no IndexBean, so the base class's current index is passed, and
            // the progress comes from the preceding type 3 question.
            meaningFragment.showQuestion(model, getCurrentIndex(), 1);
            meaningFragment.setProgress(progressText);
        } else if (model.generationQuestionType() == 3) {
            // Stored here for the type 2 question that follows.
            progressText = (model.index().getIndex() + 1) + " / " + reciteList.size();
            showTrainLayout();
            setProgressText(progressText);

            getNextButton().setVisibility(View.GONE);
            model.generateLocalQuestions();
            addFragment(fillFragment, R.id.flTrain);
            // Showing the word and wiring the next button are deferred until the fragment reports
            // ready through whenReady.
            fillFragment.whenReady(new Callback<BaseFragment>() {
                @Override
                public void execute(BaseFragment object) {
                    fillFragment.showWord(model);
                    TextView nextBtn = fillFragment.getNextView();
                    nextBtn.setText("前往选择中文意思");
                    nextBtn.setOnClickListener(new ReciteFillNextClickListener(EnglishReciteTrainActivity.this));
                }
            });
        } else if (model.generationQuestionType() == 4) {
            showTrainLayout();

            // Unlike type 3, this branch does not update progressText.
            setProgressText((model.index().getIndex() + 1) + " / " + reciteList.size());
            getNextButton().setVisibility(View.GONE);

            model.generateLocalQuestions();
            addFragment(translationFragment, R.id.flTrain);
            translationFragment.whenReady(new Callback<BaseFragment>() {
                @Override
                public void execute(BaseFragment object) {
                    translationFragment.showWord(model);

                    translationFragment.getNextView().setOnClickListener(new ReciteTranslationNextClickListener(EnglishReciteTrainActivity.this));
                }
            });
        } else if (model.generationQuestionType() == 101) {
            showTrainLayout();

            // Review progress counts against reviewCount, not the word list.
            setProgressText((model.index().getIndex() + 1) + " / " + reviewCount);
            getNextButton().setVisibility(View.GONE);

            model.generateLocalQuestions();
            addFragment(translationFragment, R.id.flTrain);
            translationFragment.whenReady(new Callback<BaseFragment>() {
                @Override
                public void execute(BaseFragment object) {
                    translationFragment.showWord(model);

                    translationFragment.getNextView().setOnClickListener(new ReciteReviewTranslationNextClickListener(EnglishReciteTrainActivity.this));
                }
            });
        }
    }


    @Override
    public void onFinished(long elapsedTime) {
        if(setting.getAutoReview() == 1){
            Intent intent = new Intent();
            intent.putExtra("memory", reciteStatistics);
            setResult(RESULT_OK, intent);

            finish();
        }else {
            Long scoreTime = setting.getScoreTime();

            ReciteTrainFinishActivity.start(asBaseActivity(), questionList, getElapsedTime2(), 153);
        }
    }

    /**
     * Review tallies for this session, filled by the 102 report and returned by onFinished in
     * autoReview mode.
     */
    ReciteStaticsBean reciteStatistics = new ReciteStaticsBean();




    VolumeDialog testDialog;
    /**
     * volumeShown suppresses the volume hint in onQuestionShown, and volumeChecked makes
     * checkVolume run only once per activity.
     */
    boolean volumeShown;
    private boolean volumeChecked;
    HeadsetVolumeReceiver volumeReceiver;

    //注册声音监听
    private void registerVolumeReceiver() {
        IntentFilter filter = new IntentFilter();
        // Volume changes are matched by their action string, and the receiver keeps only those for
        // the music stream.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");//监听音量
        filter.addAction(Intent.ACTION_HEADSET_PLUG);//监听耳机
        volumeReceiver = new HeadsetVolumeReceiver();
        registerReceiver(volumeReceiver, filter);
    }


    private void dismissTestDialog() {
        // Only asks testDialog, when one exists, to refresh its volume; nothing is dismissed here.
        if (testDialog != null) {
            testDialog.refreshVolume();
        }
    }

    /**
     * One-time check: if the music stream is at 50% or less and the volume hint is visible, shows
     * the low-volume view through showViewWhenReady.
     */
    private void checkVolume() {
        if (!volumeChecked) {
            AudioVolumeHelper volumeHelper = new AudioVolumeHelper(asBaseActivity());
            volumeHelper.setStreamType(AudioManager.STREAM_MUSIC);
            if (volumeHelper.getVolumePercent() <= 50) {
                if (volumeRoot.getVisibility() == View.VISIBLE) {
                    showViewWhenReady(new ReciteTrainViewSupplier(this), "音量过低", new NoOpTask(this));
                }
            }
            volumeChecked = true;
        }
    }

    @Override
    protected void onDestroy() {
        GlobalLog.info("before onDestroy");
        super.onDestroy();
        // Pairs with registerVolumeReceiver in onCreate.
        unregisterReceiver(volumeReceiver);
        volumeReceiver = null;
        GlobalLog.info("after onDestroy");
    }

    class HeadsetVolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Music-stream volume changes and headset plug or unplug (state 0 or 1) all refresh
            // the volume dialog. Other streams, and headset broadcasts without a state, are
            // ignored.
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())
                    && (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC)) {
                dismissTestDialog();
            } else if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                if (intent.hasExtra("state")) {
                    if (intent.getIntExtra("state", 0) == 0)//拔出耳机
                    {
                        dismissTestDialog();
                    } else if (intent.getIntExtra("state", 0) == 1)//插入耳机
                    {
                        dismissTestDialog();
                    }
                }
            }
        }
    }

}
