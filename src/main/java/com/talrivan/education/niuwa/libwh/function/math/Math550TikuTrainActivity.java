/*
 * Runs a two-pass math animation training session and routes every step to a fragment in the
 * shared flTrain container. loadTikuables builds the item sequence: an intro page, a practice
 * pass, a wrong-answer review page, an exam intro page, and an exam pass. onQuestionShown picks a
 * page or fragment from the item's local type number, its question type (550–555), and the first
 * pipe-separated segment of A or B. submitAnswer sends results back to the fragment instances that
 * displayed the questions. isWrongNodeHandled routes wrong-question review through separate
 * FragmentHolders instead.
 */
package com.talrivan.education.niuwa.libwh.function.math;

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
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.draralia.module.common.activity.QuizActivity;
import com.talrivan.corefeature.education.datamodel.bean.IndexBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.node.ChainBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.EmptyTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.BaseJSTikuablePlanTrainActivity;
import com.talrivan.education.niuwa.libwh.function.math.fragment.GreaterThanTenFragment;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathInputFragment;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathTikuFragment;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathTikuOverviewFragment;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathTikuTrainFragment;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathTrainFragment;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathTrainFragment2;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathTrainFragment4;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.FragmentHolder;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.WrongListFragment;
import com.talrivan.education.niuwa.libwh.function.test.PizzaDragFragment;
import com.talrivan.education.niuwa.libwh.function.test.MathSumMeanFragment;
import com.talrivan.education.niuwa.libwh.function.test.fragment.TikuStageFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Math550TikuTrainActivity extends BaseJSTikuablePlanTrainActivity {

    /**
     * Puts the unit and setting into the intent extras and starts this screen for a result. The
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public static void start(Tikuable unit, TrainSettingBean settingBean, Context activity, int requestCode) {
        Intent intent = new Intent(activity, Math550TikuTrainActivity.class);
        intent.putExtra("unit", unit);
        intent.putExtra("setting", settingBean);
        ((Activity)activity).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPlanId() {
        return null;
    }

    @Override
    protected boolean isWrongNodeHandled(final List<Wrongable> wrongables, List<Table_question_wrong> wrongs, final int index) {
        Table_question_wrong wrong = wrongs.get(index);
        final Tikuable tikuable = (Tikuable)wrong.toWrongable();
        final KeyValueBean type = tikuable.getLocalTypeBean();
        if (type == null) {

        } else if (type.getNumber() != 7) {
            return false;
        } else {
            //display train by tiku type
            if(tikuable.getA() != null) {
                if(tikuable.getType() == 553) {
                    addFragment(greaterThanTenHolder, R.id.flTrain);
                    // The holder runs the callback once its fragment is ready, so the question is
                    // bound only after the fragment is attached.
                    greaterThanTenHolder.whenReady(new GreaterThanTenWrongReadyCallback(this, tikuable, wrong));
                } else if(tikuable.getType() == 554) {
                    addFragment(sumMeanHolder, R.id.flTrain);
                    sumMeanHolder.whenReady(new SumMeanWrongReadyCallback(this, tikuable, wrong));
                } else if(tikuable.getType() == 555) {
                    addFragment(pizzaDragHolder, R.id.flTrain);
                    pizzaDragHolder.whenReady(new PizzaDragWrongReadyCallback(this, tikuable, wrong));
                } else if(tikuable.getType() == 550) {
                    addFragment(trainFragment4Holder, R.id.flTrain);
                    trainFragment4Holder.whenReady(new MathTrain4WrongReadyCallback(this, tikuable, wrong));
                } else if (tikuable.getType() == 551) {
                    // The regex "[|]" splits on a literal pipe, so "2|x|y" gives ["2","x","y"].
                    // Only the first segment is read, to pick the layout.
                    String[] jCfg = tikuable.getA().split("[|]");
                    if (!CommonUtil.isEmptyObject(jCfg)) {
                        if ("1".equals(jCfg[0])) {
                            addFragment(mathTrainHolder, R.id.flTrain);
                            mathTrainHolder.whenReady(new MathTrainWrongReadyCallback(this, tikuable, wrong));
                        } else if ("2".equals(jCfg[0])) {
                            addFragment(mathTrainHolder2, R.id.flTrain);
                            mathTrainHolder2.whenReady(new MathTrain2WrongReadyCallback(this, tikuable, wrong));
                        }
                    }
                } else {
                    FatalLog.logFatal(new Exception("not define 动画题 错题overview, type="+tikuable.getType()));
                    return false;
                }
            } else if(tikuable.getType() == 550) {
                addFragment(tikuTrainHolder, R.id.flTrain);
                tikuTrainHolder.whenReady(new TikuTrainWrongReadyCallback(this, tikuable, wrong));
            } else if(tikuable.getType() == 551) {
                // For non-animation 551 questions the layout choice comes from B, not A.
                String json = tikuable.getB();
                String[] jCfg = json.split("[|]");
                if (CommonUtil.equalsSafe("1", jCfg[0])) {
                    //提示输入式
                    addFragment(mathInputHolder, R.id.flTrain);
                    mathInputHolder.whenReady(new MathInputWrongReadyCallback(this, tikuable, wrong));
                } else if (CommonUtil.equalsSafe("2", jCfg[0])) {
                    //直接输入结果式
                    addFragment(mathTikuHolder, R.id.flTrain);
                    mathTikuHolder.whenReady(new MathTikuWrongReadyCallback(this, tikuable, wrong));
                }
            } else {
                // Any other question type falls back to the choice-style review.
                showChoicePlanTrain(wrong, tikuable);
            }
        }
        return true;
    }

    @Override
    protected int setupActionButton() {
        return 132;
    }

    @Override
    protected void showFragment(BaseFragment fragment) {
        // Every fragment the base class asks to show goes into the same flTrain container that the
        // routing methods use.
        addFragment(fragment, R.id.flTrain);
    }

    @Override
    protected ImageView getHeaderView() {
        return trainBg;
    }

    ImageView trainBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide ivTrainBg, llTimer, btnNext, tvClock and flTrain, because the
        // methods below look these up by id.
        setContentView(R.layout.acitivity_tiku_type_twelve_train);
        // Each fragment is created once here and reused for every question of its type during the
        // session. Wrong-question review uses the holder fields instead.
        tikuTrainFragment = new MathTikuTrainFragment();
        mathInputFragment = new MathInputFragment();
        mathTikuFragment = new MathTikuFragment();
        trainFragment4 = new MathTrainFragment4();
        greaterThanTenFragment = new GreaterThanTenFragment();
        sumMeanFragment = new MathSumMeanFragment();
        pizzaDragFragment = new PizzaDragFragment();
        mathTrainFragment = new MathTrainFragment();
        mathTrainFragment2 = new MathTrainFragment2();
        // Binds trainBg, timerLayout and nextButton, which the routing and getHeaderView use.
        bindViews();
        loadLocalData();
    }

    @Override
    protected void buildChain(ChainBean chainBean) {
        addCatalogueNode(chainBean);
    }

    /**
     * The full ordered sequence that getItems hands to the base class. loadTikuables fills it.
     */
    ArrayList<Tikuable> items = new ArrayList<Tikuable>();

    @Override
    protected void loadTikuables() {
        // Appends in order: intro page (101), practice items, review page (102), exam page (101),
        // exam items. Example: with three questions that all produce answers, items holds 9
        // entries. The practice and exam items are each numbered 0–2 of 3.
        super.loadTikuables();

        // This list is passed to the page beans before it is filled. The pages hold the same list
        // object, so they later see every practice item that was added.
        List<Tikuable> ruContract = new ArrayList<Tikuable>();
        items.add(new EmptyTikuBean(new KeyValueBean("开始动画训练",
                "通过动画题，让孩子更好的记忆和理解，准备好了吗？let's go！", null, null, ruContract, 101)));
        // Shuffles a copy, so the practice order differs from the source order and from the exam
        // pass.
        List<Tikuable> questions1 = new ArrayList<Tikuable>(getAllTikuables());
        questions1 = CommonUtil.shuffleToNew(questions1);
        for (int j = 0; j < questions1.size(); j++) {
            Tikuable item1 = questions1.get(j);
            // The item is copied before applyJS so that generating values does not change the item
            // returned by getAllTikuables. Argument 0 marks the practice pass.
            item1 = item1.copyWithJSGeneratorNotChange();
            item1.applyJS(0);
            // Any item whose generated answer is empty is dropped from both items and ruContract.
            if (!CommonUtil.isEmptyObject(item1.getAnwser())) {
                ruContract.add(item1);
                items.add(item1);
            }
        }
        for (int j = 0; j < ruContract.size(); j++) {
            Tikuable item1 = ruContract.get(j);
            item1.valueIndex(new IndexBean(j, ruContract.size()));
        }
        // The review page gets the practice items. onQuestionShown turns each of them into a wrong
        // record for WrongListFragment.
        items.add(new EmptyTikuBean(new KeyValueBean(null, null, null, ruContract, 102)));
        items.add(new EmptyTikuBean(new KeyValueBean("正式考核",
                "请认真巩固错题！完成后，点击进入正式考核！", null, ruContract, 101)));
        // The exam pass repeats the practice steps with its own shuffle and applyJS(1). Its items
        // are indexed separately, through items1.
        List<Tikuable> questions = new ArrayList<Tikuable>(getAllTikuables());
        questions = CommonUtil.shuffleToNew(questions);
        List<Tikuable> items1 = new ArrayList<Tikuable>();
        for (int i = 0; i < questions.size(); i++) {
            Tikuable tkIem = questions.get(i);

            tkIem = tkIem.copyWithJSGeneratorNotChange();
            tkIem.applyJS(1);
            if (!CommonUtil.isEmptyObject(tkIem.getAnwser())) {
                items1.add(tkIem);
                items.add(tkIem);
            }

        }
        for (int i = 0; i < items1.size(); i++) {
            Tikuable ii = items1.get(i);
            ii.valueIndex(new IndexBean(i, items1.size()));
        }
    }

    //Views

    LinearLayout timerLayout;

    Button nextButton;

    MathTrainFragment4 trainFragment4;

    MathTikuTrainFragment tikuTrainFragment;

    GreaterThanTenFragment greaterThanTenFragment;

    MathSumMeanFragment sumMeanFragment;

    PizzaDragFragment pizzaDragFragment;

    MathTrainFragment mathTrainFragment;

    MathTrainFragment2 mathTrainFragment2;

    MathInputFragment mathInputFragment;

    MathTikuFragment mathTikuFragment;


    /**
     * These holders serve only isWrongNodeHandled. Normal question display uses the direct
     * fragment fields instead.
     */
    FragmentHolder<GreaterThanTenFragment> greaterThanTenHolder = new FragmentHolder<GreaterThanTenFragment>(GreaterThanTenFragment.class);

    FragmentHolder<MathSumMeanFragment> sumMeanHolder = new FragmentHolder<MathSumMeanFragment>(MathSumMeanFragment.class);

    FragmentHolder<PizzaDragFragment> pizzaDragHolder = new FragmentHolder<PizzaDragFragment>(PizzaDragFragment.class);

    FragmentHolder<MathTikuTrainFragment> tikuTrainHolder = new FragmentHolder<MathTikuTrainFragment>(MathTikuTrainFragment.class);

    FragmentHolder<MathInputFragment> mathInputHolder = new FragmentHolder<MathInputFragment>(MathInputFragment.class);

    FragmentHolder<MathTikuFragment> mathTikuHolder = new FragmentHolder<MathTikuFragment>(MathTikuFragment.class);

    FragmentHolder<MathTrainFragment4> trainFragment4Holder = new FragmentHolder<MathTrainFragment4>(MathTrainFragment4.class);

    FragmentHolder<MathTrainFragment> mathTrainHolder = new FragmentHolder<MathTrainFragment>(MathTrainFragment.class);

    FragmentHolder<MathTrainFragment2> mathTrainHolder2 = new FragmentHolder<MathTrainFragment2>(MathTrainFragment2.class);

    /**
     * The next button starts hidden. Only a 101 page makes it visible.
     */
    private void bindViews() {
        trainBg = ((ImageView)findView(R.id.ivTrainBg));
        timerLayout = ((LinearLayout) findView(R.id.llTimer));
        nextButton = ((Button) findView(R.id.btnNext));
        nextButton.setVisibility(View.GONE);
    }

    @Override
    protected String formatProgress(String rs) {
        return rs;
    }

    @Override
    protected List<Tikuable> getItems() {
        return items;
    }

    @Override
    protected Object createDataListener() {
        // Returns a new instance on every call. It is not the same object as any timer the base
        // class gets from createTimer.
        return createTimer();
    }

    @Override
    protected QuizActivity<Tikuable>.ElapsedTimer createTimer() {
        return new Math550TikuItemHolder(this);
    }


    @Override
    public TextView getNextButton() {
        // Looks up btnNext on every call. This is the same view as nextButton; Button extends
        // TextView, so the cast holds.
        return (TextView)findView(R.id.btnNext);
    }

    @Override
    protected TextView getTimerView() {
        return (TextView)findView(R.id.tvClock);
    }

    @Override
    protected View getSideView() {
        return  findView(R.id.llTimer);
    }

    @Override
    protected String createTreasureTip(String tip) {
        return tip;
    }


    /**
     * 路由函数
     */
    @Override
    protected void onQuestionShown(final Tikuable trainable) {
        if(trainable.getLocalTypeBean() != null) {
            final KeyValueBean type = trainable.getLocalTypeBean();
            if(type.getNumber() == 100) {//任务开始页
                showHomeLayout();
                // key and value are passed as the stage text. value2 names a drawable that
                // getDrawableId resolves.
                TikuStageFragment stageFragment = TikuStageFragment.newInstance(type.getKey(), type.getValue(),
                        getDrawableId(type.getValue2()));
                addFragment(stageFragment, R.id.flTrain);
                stageFragment.whenReady(new Math550StageReadyCallback(this, stageFragment));
            } else if (type.getNumber() == 101) { // 空白页
                String title = type.getKey();
                String content = type.getValue();
                // Builds the overview grid. Generated items that share an explain string collapse
                // into one copied entry. The copy's datas collects every member, including the
                // first. Example: three generated items with the same explain give one entry with
                // three datas. Other items are keyed by uuid. LinkedHashMap keeps the order in
                // which entries first appear.
                Map<String, Tikuable> items = new LinkedHashMap<String, Tikuable>();
                for (Tikuable item : getAllTikuables()) {
                    // Resets every item's master status to 0 before the wrong answers are
                    // re-marked below.
                    item.valueMasterStatus(0);
                    if (item.jsGeneratorBean() != null && !CommonUtil.isEmptyObject(item.getExplain())) {
                        Tikuable t = items.get(item.getExplain());
                        if (t == null) {
                            t = item.copyWithJSGeneratorNotChange();
                            items.put(item.getExplain(), t);
                        }
                        t.jsGeneratorBean().datas().add(item);
                    } else {
                        items.put(item.getUuid(), item);
                    }
                }

                // Each answered item in value3 that is not correct marks its grid entry with
                // status 2. The lookup key matches the grouping key above: explain for generated
                // items, uuid otherwise. Items with no matching entry are skipped.
                if (type.getValue3() != null) {
                    for (Tikuable item : (List<Tikuable>) type.getValue3()) {
                        Tikuable t = items.get(item.getUuid());
                        if (item.jsGeneratorBean() != null && !CommonUtil.isEmptyObject(item.getExplain())) {
                            t = items.get(item.getExplain());
                        }
                        if (t != null) {
                            if (!item.correct()) {
                                t.valueMasterStatus(2);
                            }
                        }
                    }
                }

                showHomeLayout();
                trainBg.setBackgroundColor(Color.parseColor("#160ddb"));
                timerLayout.setVisibility(View.VISIBLE);
                getNextButton().setVisibility(View.VISIBLE);
                getNextButton().setBackgroundResource(R.drawable.shape_ffdb59_ffa327_bg);
                getNextButton().setText(title);
                // The button shows the page title. Clicking it is handled by the listener, which
                // receives this page's type bean.
                getNextButton().setOnClickListener(new Math550EmptyCheckClickListener(this,type));
                MathTikuOverviewFragment itemFragment = MathTikuOverviewFragment.newInstance(content, new ArrayList<Tikuable>(items.values()));
                // This page replaces the container with an animation. The other routes add their
                // fragment instead.
                replaceFragmentWithAnimation(itemFragment, R.id.flTrain);

            } else if (type.getNumber() == 102) { //错题回顾页
                // Expects value3 to hold a list of items, which loadTikuables sets for its 102
                // page. Each item becomes a wrong record with hiddenTimeAndToday set to true
                // before it is listed.
                ArrayList<Table_question_wrong> wrongs = new ArrayList<Table_question_wrong>();
                for (Tikuable ct : (List<Tikuable>) type.getValue3()) {
                    Table_question_wrong wrong = ct.toTableQuestionWrong();
                    wrong.hiddenTimeAndToday(true);
                    wrongs.add(wrong);
                }
                showHomeLayout();
                trainBg.setBackgroundColor(Color.parseColor("#def4fa"));
                getNextButton().setVisibility(View.GONE);
                final WrongListFragment wrongListFragment = WrongListFragment.newInstance(wrongs);
                addFragment(wrongListFragment, R.id.flTrain);
                wrongListFragment.whenReady(new Math550WrongListReadyCallback(this, wrongListFragment));
            } else if (type.getNumber() == 7) {
                // Shows the 1-based position within the current pass, using the IndexBean set in
                // loadTikuables.
                setTitleText((trainable.index().getIndex()+1) + " / " + trainable.index().getTotal());
                showTrainLayout();
                getNavigationBar().setBackgroundColor(Color.parseColor("#0e0338"));
                timerLayout.setVisibility(View.GONE);
                getNavigationBar().getRedLine().setVisibility(View.GONE);
                //load data
                if(trainable.getA() != null) {
                    //显示训练
                    if(trainable.getType() == 553) {
                        addFragment(greaterThanTenFragment, R.id.flTrain);
                        getNextButton().setVisibility(View.GONE);
                        greaterThanTenFragment.whenReady(new GreaterThanTenQuestionReadyCallback(this, trainable));
                    } else if(trainable.getType() == 554) {
                        addFragment(sumMeanFragment, R.id.flTrain);
                        getNextButton().setVisibility(View.GONE);
                        // Types 554 and 555 attach an answer listener and load the question
                        // directly. The other types wait for whenReady. 554 reports through the
                        // result callback, and 555 through the save-result callback.
                        sumMeanFragment.setAnswerListener(new Math550TikuResultCallback(this, trainable));
                        sumMeanFragment.loadQuestion(trainable, true);
                    } else if(trainable.getType() == 555) {
                        addFragment(pizzaDragFragment, R.id.flTrain);
                        getNextButton().setVisibility(View.GONE);
                        pizzaDragFragment.setAnswerListener(new Math550TikuSaveResultCallback(this, trainable));
                        pizzaDragFragment.bindQuestion(trainable, true);
                    } else if(trainable.getType() == 550) {
                        addFragment(trainFragment4, R.id.flTrain);
                        getNextButton().setVisibility(View.GONE);
                        trainFragment4.whenReady(new MathTrain4QuestionReadyCallback(this, trainable));
                    } else if(trainable.getType() == 551) {
                        String json = trainable.getA();
                        // Splits on a literal pipe, as in isWrongNodeHandled. "1" selects
                        // MathTrainFragment and "2" selects MathTrainFragment2; any other value
                        // shows nothing new.
                        String[] jCfg = json.split("[|]");
                        if (!CommonUtil.isEmptyObject(jCfg)) {
                            if ("1".equals(jCfg[0])) {
                                addFragment(mathTrainFragment, R.id.flTrain);
                                getNextButton().setVisibility(View.GONE);
                                mathTrainFragment.whenReady(new MathTrainQuestionReadyCallback(this, trainable));
                            } else if ("2".equals(jCfg[0])) {
                                addFragment(mathTrainFragment2, R.id.flTrain);
                                getNextButton().setVisibility(View.GONE);
                                mathTrainFragment2.whenReady(new MathTrain2QuestionReadyCallback(this, trainable));
                            }
                        }
                    }
                } else {
                    if(trainable.getType() == 551) {
                        // Non-animation 551 questions read the layout from B. "1" selects the
                        // prompted input fragment and "2" selects direct entry.
                        String json = trainable.getB();
                        String[] jCfg = json.split("[|]");
                        if (CommonUtil.equalsSafe("1", jCfg[0])) {
                            //提示输入式
                            addFragment(mathInputFragment, R.id.flTrain);
                            mathInputFragment.whenReady(new MathInputQuestionReadyCallback(this, trainable));
                        } else if (CommonUtil.equalsSafe("2", jCfg[0])) {
                            //直接输入结果式
                            addFragment(mathTikuFragment, R.id.flTrain);
                            mathTikuFragment.whenReady(new MathTikuQuestionReadyCallback(this, trainable));
                        }
                    } else if(trainable.getType() == 550) {
                        //算式单元
                        addFragment(tikuTrainFragment, R.id.flTrain);
                        tikuTrainFragment.whenReady(new TikuTrainQuestionReadyCallback(this, trainable));
                    } else {
                        // Any other type without A is shown as a choice page.
                        showChoicePage(trainable);
                    }
                }
            } else {
                FatalLog.logFatal(new Exception("not handled localtype:" + type.getNumber()));
            }

        }
    }

    /**
     * 根据轨迹中的资源文件ID，换为真实的资源文件ID
     */
    private int getDrawableId(String idValue) {
        // Turns a drawable name into its resource id in this package. A null name gives -1;
        // Android's getIdentifier returns 0 for a name it cannot find.
        return idValue == null ? -1 : getResources().getIdentifier(idValue, "drawable", getPackageName());
    }


    /**
     * 提交答案
     */
    @Override
    protected boolean submitAnswer(Tikuable item, long startTime, boolean isRight) {
        KeyValueBean type = item.getLocalTypeBean();
        boolean flag = false;
        if(type != null) {
            if(type.getNumber() == 7) {
                if(item.getA() != null) {
                    if(item.getType() == 550) {
                        trainFragment4.recordTakeTime(this, item, startTime, isRight);
                    } else if(item.getType() == 551) {
                        String json = item.getA();
                        String[] jCfg = json.split("[|]");
                        if (!CommonUtil.isEmptyObject(jCfg)) {
                            if ("1".equals(jCfg[0])) {
                                mathTrainFragment.recordTaketime(this,item, startTime, isRight);
                            } else if ("2".equals(jCfg[0])) {
                                mathTrainFragment2.recordTakeTime(this,item, startTime, isRight);
                            }
                        }
                    } else if(item.getType() == 553) {
                        greaterThanTenFragment.recordTaketime(this, item, startTime, isRight);
                    } else if(item.getType() == 554) {
                        sumMeanFragment.recordTakeTime(this, item, startTime, isRight);
                    }
                } else {
                    if(item.getType() == 551) {
                        String json = item.getB();
                        String[] jCfg = json.split("[|]");
                        if (CommonUtil.equalsSafe("1", jCfg[0])) {
                            //提示输入式
                            flag = mathInputFragment.checkAndSaveResult(this,item, startTime, isRight);
                        } else if (CommonUtil.equalsSafe("2", jCfg[0])) {
                            //直接输入结果式
                            flag = mathTikuFragment.fillResult(this,item, startTime, isRight);
                        }
                    } else if(item.getType() == 550) {
                        //算式单元
                        flag = tikuTrainFragment.submitAnswer(this, item, startTime, isRight);
                    } else {
                        // choiceFragment is not assigned in this class. It handles every
                        // non-animation type other than 550 and 551.
                        flag = choiceFragment.checkAndSaveResult(this,item, startTime, isRight);
                    }
                }
            } else if (type.getNumber() < 100) {
                // A local type number below 100 other than 7 is unexpected and is logged;
                // submitAnswer still returns false.
                FatalLog.logFatal(new Exception("not handled localtype:" + type.getNumber()));
            }
        }
        return flag;
    }
}
