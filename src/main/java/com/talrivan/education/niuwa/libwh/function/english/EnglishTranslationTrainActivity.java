/*
 * Runs a two-stage English translation drill. The first stage is an optional vocabulary stage
 * built from the key-value pairs inside each question, and the second covers the translation or
 * sentence-rewrite questions themselves. loadTikuables flattens everything into the items list,
 * mixing real questions with EmptyTikuBean marker pages. Each marker page carries a KeyValueBean
 * number that tells onQuestionShown which fragment to show: 100 is a stage header, 101 a review
 * overview and 102 the stage-one result. Vocabulary items are ReciteTestBean entries handled by
 * reciteByChineseFragment, other questions go to translationFragment, and submitAnswer and
 * collectAnswered route or filter on that same split.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.IndexBean;
import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleKeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.datamodel.bean.node.ChainBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.EmptyTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.ReciteManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.fragment.EnglishSentenceTranslationMultiChoiceFillTrainFragment;
import com.talrivan.education.niuwa.libwh.function.english.fragment.ReciteByChineseFragment;
import com.talrivan.education.niuwa.libwh.function.main.TikuablePracticeActivity;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.EnglishMultiFillStepFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.SentenceTranslationOverviewFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.GrammarFillStepFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.MultiChoiceFillStepFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.GrammarChoiceStepFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.WrongListFragment;
import com.talrivan.education.niuwa.libwh.function.test.dialog.EnglishTranslationDialog;
import com.talrivan.education.niuwa.libwh.function.test.fragment.TikuStageFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 语法翻译专项训练
 */

public class EnglishTranslationTrainActivity extends TikuablePracticeActivity {

    @Override
    protected int setupActionButton() {
        return 96;
    }

    /**
     * The top root background switches between transparent on normal layouts and a dark colour
     * while the progress bar is shown.
     */
    private View topRootView;//上级页面
    private View progressView;//进度页面
    private TextView progressText;
    ImageView trainBgView;


    LinearLayout timerLayout;
    Button nextButton;

    GrammarChoiceStepFragment wordRecognitionFragment;
    GrammarFillStepFragment sentencePatternFragment;
    EnglishMultiFillStepFragment modePracticeFragment;
    MultiChoiceFillStepFragment translationPracticeFragment;

    /**
     * Uses the setting's name when no unit was passed in, otherwise the unit's book name.
     */
    @Override
    protected String getPlanKey(){
        return getUnit() == null?getSetting().getName():getUnit().toBookName();
    }

    @Override
    protected String getPlanId() {
        return null;
    }


    /**
     * Every layout switch hides the progress bar; showProgress is the only place here that shows
     * it again.
     */
    @Override
    protected void showTrainLayout() {
        super.showTrainLayout();
        progressView.setVisibility(View.GONE);

        topRootView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void showHomeLayout() {
        super.showHomeLayout();
        progressView.setVisibility(View.GONE);
        topRootView.setBackgroundColor(Color.TRANSPARENT);

    }

    @Override
    protected void showFragmentLayout() {
        super.showFragmentLayout();
        progressView.setVisibility(View.GONE);
    }

    /**
     * Calls showHomeLayout first, which hides progressView and clears the top background, and only
     * then shows the bar and timer with the dark background. Reversing the order would hide the
     * bar again. The text is the "index / total" string built in onQuestionShown.
     */
    private void showProgress(String txt) {
        showHomeLayout();
        progressView.setVisibility(View.VISIBLE);
        timerLayout.setVisibility(View.VISIBLE);

        topRootView.setBackgroundColor(Color.parseColor("#1b143e"));
        progressText.setText(txt);
    }

    //初始化试图元素
    private void initViews() {
        topRootView = findView(R.id.ll_top_root);
        progressView = findView(R.id.rl_progress);
        progressText = (TextView) findView(R.id.tv_progress);
        trainBgView = (ImageView) findView(R.id.ivTrainBg);
        timerLayout = (LinearLayout) findView(R.id.llTimer);
        nextButton = (Button) findView(R.id.btnNext);
        // Starts hidden; the overview page turns it on through getNextButton, and other pages hide
        // it again.
        nextButton.setVisibility(View.GONE);
        // Both question fragments are created once and reused by addFragment for every vocabulary
        // entry and every translation question.
        reciteByChineseFragment = new ReciteByChineseFragment();

        translationFragment = new EnglishSentenceTranslationMultiChoiceFillTrainFragment();

    }

    EnglishSentenceTranslationMultiChoiceFillTrainFragment translationFragment;

    /**
     * The context must be an Activity because it is cast to start for a result. The unit and
     * setting travel as the "unit" and "setting" extras.
     */
    public static void start(Tikuable unit, TrainSettingBean trainSettingBean, Context context, int requestCode){
        Intent intent = new Intent(context, EnglishTranslationTrainActivity.class);

        intent.putExtra("unit", unit);
        intent.putExtra("setting", trainSettingBean);

        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * Builds items in a fixed order: review page, stage-one header, shuffled vocabulary entries,
     * stage-one result page, translation review page, stage-two header, then copies of every
     * question. For example, two questions whose data hold three pairs each give 1+1+6+1+1+1+2 =
     * 13 items. The vocabulary entries show as 1 to 6 of 6 and the questions as 1 and 2 of 2. The
     * first four kinds are skipped when no pair is found.
     */
    @Override
    protected void loadTikuables() {
        super.loadTikuables();
        List<ReciteTestBean> reciteTestBeans = new ArrayList<>();
        List<ReciteTestBean> shuffledReciteTestBeans = null;
        for (int i = 0; i < getAllTikuables().size(); i++) {
            Tikuable tikuable = getAllTikuables().get(i);
            // Each question's getD() string is split into key-value pairs. Every pair becomes one
            // ReciteTestBean tied to the question's realUuid, and the pair's value2 is turned into
            // a dictionary audio path.
            List<KeyValueBean> kvBeans = CommonUtil.parseKeyValues(tikuable.getD());
            for (KeyValueBean kvBean : kvBeans) {
                ReciteTestBean reciteTestBean = ReciteManager.getInstance().buildReciteEntry(tikuable.realUuid(), kvBean.getKey(), kvBean.getValue(), null, null, TrainHelper.dictMp3Path(kvBean.getValue2()), tikuable).as();
                reciteTestBeans.add(reciteTestBean);
            }
        }


        if (!CommonUtil.isEmptyObject(reciteTestBeans)) {
            //一阶段测试前的复习
            EmptyTikuBean emptyTikuBean = new EmptyTikuBean(new KeyValueBean("开始第一阶段测试", "请认真复习题目中涉及的考点，包括单词，词组和短语。完成后，点击进入下一阶段测试！", null, null,
                    "phrase", 101));
            items.add(emptyTikuBean);

            items.add(new EmptyTikuBean(new KeyValueBean("第一阶段测试", "重点词汇", "icon_tiku_step_1", null, 100)));
            // Only the shuffled list is shown and indexed, while the distractor pool comes from
            // the unshuffled list. Every entry gets the same pool and question type 4 before
            // generateLocalQuestions. The closing 102 page carries the shuffled list so its result
            // screen can read the answers.
            shuffledReciteTestBeans = CommonUtil.shuffleToNew(reciteTestBeans);
            List<SimpleKeyValueBean> otherChoiceList = ReciteTestBean.buildOtherChoicesArrayByReciteTestBean(reciteTestBeans);
            for (int i = 0; i < shuffledReciteTestBeans.size(); i++) {
                ReciteTestBean reciteTestBean = shuffledReciteTestBeans.get(i);
                reciteTestBean.valueIndex(new IndexBean(i, shuffledReciteTestBeans.size()));
                reciteTestBean.valueChoices(otherChoiceList);
                reciteTestBean.valueGenerateQuestionType(4);
                reciteTestBean.generateLocalQuestions();
                items.add(reciteTestBean);
            }
            //阶段一结束
            items.add(new EmptyTikuBean(new KeyValueBean(null, null, null, shuffledReciteTestBeans, 102)));
        }

        //二阶段测试前的复习
        EmptyTikuBean emptyTikuBean = new EmptyTikuBean(new KeyValueBean("开始翻译考核", "请认真复习下列中英文翻译，尤其标红的需要重点掌握。完成后，点击进入下一阶段测试！", null, shuffledReciteTestBeans, 101));
        // The second review page carries the shuffled vocabulary list as value3, which is null
        // when stage one was skipped. onQuestionShown uses this list to mark questions whose words
        // were missed.
        items.add(emptyTikuBean);


        // The stage-two header depends only on the first question's jsMode: 1 gives the
        // sentence-rewrite label, and any other value gives the translation label.
        if (!CommonUtil.isEmptyObject(getAllTikuables())&&getAllTikuables().get(0).toDParam().getJsMode() == 1){
            items.add(new EmptyTikuBean(new KeyValueBean("考核", "改句型", "icon_tiku_step_2", null, 100)));
        }else {
            items.add(new EmptyTikuBean(new KeyValueBean("考核", "翻译题", "icon_tiku_step_2", null, 100)));
        }
        // Each question is copied with copyWithJSGeneratorNotChange before being indexed and
        // added. The first loop sets only the position and the second adds the total. For example,
        // the third of five questions ends with index 2 of 5 and shows as "3 / 5".
        List<Tikuable> tikuables = new ArrayList<>();
        for (int i = 0; i < getAllTikuables().size(); i++) {
            Tikuable tikuable = getAllTikuables().get(i).copyWithJSGeneratorNotChange();
            tikuable.valueIndex(new IndexBean(i));
            tikuables.add(tikuable);
            items.add(tikuable);
        }

        for (int i = 0; i < tikuables.size(); i++) {
            Tikuable tikuable = tikuables.get(i);
            tikuable.valueIndex(new IndexBean(i, tikuables.size()));
        }
    }

    /**
     * Progress names and treasure tips are passed through unchanged.
     */
    @Override
    protected String formatProgress(String name) {
        return name;
    }

    @Override
    protected String createTreasureTip(String answer) {
        return answer;
    }

    /**
     * The flat sequence returned by getItems, holding marker pages, vocabulary entries and
     * question copies in the order loadTikuables adds them.
     */
    ArrayList<Tikuable> items = new ArrayList<>();

    @Override
    protected List<Tikuable> getItems(){
        return items;
    }

    /**
     * Looked up by id on each call; this is the same btnNext view stored in nextButton.
     */
    @Override
    public TextView getNextButton() {
        return (TextView) findView(R.id.btnNext);
    }

    @Override
    protected TextView getTimerView() {
        return (TextView) findView(R.id.tvClock);
    }

    /**
     * Redoes a wrong question only when its type is 5 or 505. Once the step fragment is ready, the
     * question is loaded into its multi-choice fill view. The next view's listener then gets the
     * wrong record, the question and the time captured at that moment. Every other type returns
     * false.
     */
    @Override
    protected boolean isWrongNodeHandled(List<Wrongable> unlearnedNodes, List<Table_question_wrong> unlearnedNodeInfos, int i) {
        Table_question_wrong table_question_wrong = unlearnedNodeInfos.get(i);
        Tikuable tikuable=(Tikuable) table_question_wrong.toWrongable();
        boolean result=false;

        if(tikuable.getType()==5||tikuable.getType()==505){
            addFragment(translationPracticeFragment, R.id.flTrain);
            translationPracticeFragment.whenReady(new Callback<BaseFragment>() {
                @Override
                public void execute(BaseFragment pBaseFragment) {
                    long ts = System.currentTimeMillis();
                    translationPracticeFragment.getMultiChoiceFillFragment().setTikuData(tikuable,true);
                    translationPracticeFragment.getNextView().setOnClickListener(new TranslationAnswerClickListener(EnglishTranslationTrainActivity.this, table_question_wrong, tikuable, ts));
                }
            });
            result= true;
        }
        return result;
    }

    /**
     * Resolves a drawable resource by name. A null name gives -1, and getIdentifier returns 0 when
     * no drawable has that name.
     */
    private int getDrawableId(String id){
        if (id == null){
            return -1;
        }
        return this.getResources().getIdentifier(id, "drawable", this.getPackageName());
    }

    /**
     * Chooses the screen from the item: marker pages by their number, ReciteTestBean entries by
     * the vocabulary fragment, and anything else by the translation fragment. Each branch attaches
     * its next-view click listener only inside whenReady, once the fragment's views exist.
     */
    @Override
    protected void onQuestionShown(Tikuable unit) {
        if (unit.getLocalTypeBean() != null) {
            final KeyValueBean localTypeBean = unit.getLocalTypeBean();

            if (localTypeBean.getNumber() == 100) {
                showHomeLayout();
                getRootLayout().setBackgroundColor(Color.TRANSPARENT);

                // Stage header: the key and value become its two texts, and value2 names the icon
                // drawable.
                final TikuStageFragment stageFragment = TikuStageFragment.newInstance(localTypeBean.getKey(), localTypeBean.getValue(),getDrawableId(localTypeBean.getValue2()));
                addFragment(stageFragment, R.id.flTrain);
                stageFragment.whenReady(new Callback<BaseFragment>() {
                    @Override
                    public void execute(BaseFragment pBaseFragment) {
                        stageFragment.getNextView().setOnClickListener(new TranslationAdvanceClickListener(EnglishTranslationTrainActivity.this));
                    }
                });
            }
            else if (localTypeBean.getNumber() == 101) {
                final String title = localTypeBean.getKey();
                String content = localTypeBean.getValue();

                // Overview page: every question is reset to master status 0 and keyed by realUuid
                // in insertion order. Each wrong entry in value3 then marks the question whose
                // realUuid equals its questionuuid with status 2. So if one of three words tied to
                // question A was missed, A shows status 2 and the others 0.
                Map<String, Tikuable> tikuables = new LinkedHashMap<>();
                for(Tikuable tikuable:getAllTikuables()){
                    tikuable.valueMasterStatus(0);
                    tikuables.put(tikuable.realUuid(), tikuable);
                }

                List<Tikuable> answerTikuables = (List<Tikuable>) localTypeBean.getValue3();
                if (answerTikuables != null) {
                    for (Tikuable tikuable : answerTikuables) {
                        Tikuable tempTikuable = tikuables.get(tikuable.questionuuid());
                        if (!tikuable.correct()) {
                            tempTikuable.valueMasterStatus(2);
                        }
                    }
                }
                showHomeLayout();
                // The page's key doubles as the next button label. A value4 of "phrase" selects
                // mode 1 of the overview, and anything else selects 0.
                getNextButton().setVisibility(View.VISIBLE);
                getNextButton().setBackgroundColor(getResources().getColor(R.color.brown_special));
                getNextButton().setText(title);
                SentenceTranslationOverviewFragment fragment = SentenceTranslationOverviewFragment.newInstance(content, new ArrayList<Tikuable>(tikuables.values()),
                        "phrase".equals(localTypeBean.getValue4())?1:0);
                addFragment(fragment, R.id.flTrain);
            }
            else if (localTypeBean.getNumber() == 102) {
                //测试阶段一的结果
                showHomeLayout();
                // Stage-one result: every answered entry becomes a wrong-list record with
                // hiddenTimeAndToday(true). Names of failed vocabulary entries are each prefixed
                // with a newline, and stripPrefix drops the first one, so "\nwalk\nrun" reaches
                // the dialog as "walk\nrun".
                ArrayList<Table_question_wrong> wrongs = new ArrayList<>();

                List<Tikuable> doneTikuables = (List<Tikuable>) localTypeBean.getValue3();
                List<ReciteTestBean> failedReciteTestList = new ArrayList<>();

                StringBuilder failedWordSB = new StringBuilder();//将错误的汇总,用于弹窗显示

                for (Tikuable tikuable : doneTikuables) {
                    Table_question_wrong wrong = tikuable.toTableQuestionWrong();
                    wrong.hiddenTimeAndToday(true);
                    wrongs.add(wrong);
                    if (!tikuable.correct()) {
                        if (tikuable instanceof ReciteTestBean) {
                            failedReciteTestList.add((ReciteTestBean) tikuable);
                            failedWordSB.append("\n" + tikuable.getName());
                        }
                    }

                }

                //还没有同类复习任务时,自动加入
                if (!HomeworkPlanManager.getInstance().hasItemWithSameKey(HomeworkPlanManager.getInstance().createReviewItem(10))) {
                    // A new review item from createReviewItem(10) is built for adding, separate
                    // from the one used for the key check above.
                    HomeworkModuleItemBean homeworkModuleItemBean = HomeworkPlanManager.getInstance().createReviewItem(10);
                    HomeworkPlanManager.getInstance().addItemAndRefresh(asBaseActivity(), homeworkModuleItemBean, 0, null);
                }

                if (!CommonUtil.isEmptyObject(failedReciteTestList)) {
                    // Failed words are saved through DispatchFacade and listed in a dialog only
                    // when at least one entry was wrong.
                    DispatchFacade.dispatch(new SaveReciteWordsTask(this, failedReciteTestList));
                    EnglishTranslationDialog.newInstance(CommonUtil.stripPrefix(failedWordSB.toString(), "\n")).show(getSupportFragmentManager(), null);

                }

                showHomeLayout();
                getRootLayout().setBackgroundColor(Color.TRANSPARENT);


                // The shared next button is hidden because the wrong list's own next view receives
                // the listener.
                getNextButton().setVisibility(View.GONE);
                final WrongListFragment wrongListFragment = WrongListFragment.newInstance(wrongs);
                addFragment(wrongListFragment, R.id.flTrain);
                wrongListFragment.whenReady(new Callback<BaseFragment>() {
                    @Override
                    public void execute(BaseFragment pBaseFragment) {
                        wrongListFragment.getNextView().setOnClickListener(new TranslationWrongListNextClickListener(EnglishTranslationTrainActivity.this));
                    }
                });
            }
        } else if (unit instanceof ReciteTestBean) {
            // Vocabulary entries show "index+1 / total", so the first of twelve shows "1 / 12",
            // and the timer stays visible from showProgress.
            showProgress((unit.index().getIndex() + 1 ) + " / " + unit.index().getTotal());
            getNextButton().setVisibility(View.GONE);
            addFragment(reciteByChineseFragment, R.id.flTrain);
            reciteByChineseFragment.whenReady(new Callback<BaseFragment>() {
                @Override
                public void execute(BaseFragment pBaseFragment) {
                    reciteByChineseFragment.showWord((ReciteTestBean) unit);
                    reciteByChineseFragment.getNextView().setOnClickListener(new TranslationChineseNextClickListener(EnglishTranslationTrainActivity.this));
                }
            });
        } else {
            // Translation questions use the same progress text but hide the timer. The single
            // translationFragment instance shows each question in turn.
            showProgress((unit.index().getIndex() + 1 ) + " / " + unit.index().getTotal());
            getNextButton().setVisibility(View.GONE);
            timerLayout.setVisibility(View.GONE);
            addFragment(translationFragment, R.id.flTrain);
            translationFragment.whenReady(new Callback<BaseFragment>() {
                @Override
                public void execute(BaseFragment pBaseFragment) {
                    translationFragment.showQuestion(unit,true);
                    translationFragment.getNextView().setOnClickListener(new TranslationPageNextClickListener(EnglishTranslationTrainActivity.this));

                }
            });

        }
    }

    ReciteByChineseFragment reciteByChineseFragment;

    /**
     * Only ordinary questions return the translation fragment's result. Vocabulary entries are
     * submitted to their fragment but always return false. Marker pages, which carry a local type
     * bean, return false without submitting anything.
     */
    @Override
    protected boolean submitAnswer(Tikuable unit, long diffTime, boolean changeQuestion) {
        boolean result = false;
        if (unit instanceof ReciteTestBean) {
            reciteByChineseFragment.submitAnswer((ReciteTestBean) unit, diffTime, changeQuestion);
            result = false;
        } else if (unit.getLocalTypeBean() == null){
            result = translationFragment.submitAnswer(this,unit, diffTime, changeQuestion);
        }
        return result;
    }

    @Override
    protected void showFragment(BaseFragment pBaseFragment) {
        addFragment(pBaseFragment, R.id.flTrain);
    }

    /**
     * The step fragments, top button and views are all set up before loadLocalData is called. That
     * includes the reused question fragments that initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_grammar_train_choice_fill);
        wordRecognitionFragment = GrammarChoiceStepFragment.newInstance();
        sentencePatternFragment = GrammarFillStepFragment.newInstance();
        modePracticeFragment = EnglishMultiFillStepFragment.newInstance();
        translationPracticeFragment = MultiChoiceFillStepFragment.newInstance();


        setupTopButton();
        initViews();
        loadLocalData();
    }

    /**
     * 设置头部按钮
     */
    private void setupTopButton() {
        // The action button is labelled for reporting a question error and given a
        // TranslationRetryClickListener bound to this activity.
        getActionButton().setText("上报题错");
        getActionButton().setOnClickListener(new TranslationRetryClickListener(this));
    }

    /**
     * Keeps every item from the base result except ReciteTestBean entries, so vocabulary answers
     * never appear in the collected list.
     */
    @Override
    protected List<Tikuable> collectAnswered() {
        List<Tikuable> result = new ArrayList<>();
        for (Tikuable tikuable : super.collectAnswered()) {
            if (!(tikuable instanceof ReciteTestBean)) {
                result.add(tikuable);
            }
        }
        return result;
    }

    /**
     * The chain gets only the catalogue node.
     */
    @Override
    protected void buildChain(ChainBean root) {
        addCatalogueNode(root);
    }

    /**
     * The side view is the same llTimer layout that showProgress shows and translation questions
     * hide.
     */
    @Override
    protected View getSideView() {
        return findView(R.id.llTimer);
    }
}
