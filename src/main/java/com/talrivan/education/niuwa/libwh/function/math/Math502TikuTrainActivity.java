/*
 * Builds a two-pass quiz session over the question bank and drives it item by item. loadTikuables
 * fills trainItems with marker items and shuffled copies of the type 502 and 513 questions, and
 * getItems hands that list to the base class. For each item the base class reaches,
 * onQuestionShown picks a page by the item's local type number, or by the raw type 502, and
 * submitAnswer sends the answer to the fragment chosen by the same numbers. isWrongNodeHandled
 * replays a stored wrong entry through memoryFragment or questionFragment, whose ready callbacks
 * are the small classes in this package. choiceList is filled during the first pass and is the
 * choice pool for both passes.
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
import com.talrivan.corefeature.education.datamodel.bean.IndexBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleKeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.node.ChainBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.EmptyTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.activity.QuizActivity;
import com.talrivan.education.niuwa.libwh.function.main.BaseJSTikuablePlanTrainActivity;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathTikuOverviewFragment;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathMultiChoiceTrainFragment;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathChoiceFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.FragmentHolder;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.WrongListFragment;
import com.talrivan.education.niuwa.libwh.function.test.fragment.TikuStageFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Math502TikuTrainActivity extends BaseJSTikuablePlanTrainActivity {

    /**
     * Set in initViews; onQuestionShown recolors it for each kind of page, and getHeaderView
     * returns it to the base class.
     */
    ImageView backgroundView;
    /**
     * Made visible on the overview pages shown for local type 101.
     */
    LinearLayout timerLayout;
    Button nextButton;
    //items
    ArrayList<Tikuable> trainItems = new ArrayList<>();
    /**
     * Holder used only when replaying a stored wrong entry of local type 14; its ready callback is
     * MemoryRetryReadyCallback.
     */
    FragmentHolder<MathMultiChoiceTrainFragment> memoryFragment = new FragmentHolder<>(MathMultiChoiceTrainFragment.class);
    /**
     * Holder used when replaying a stored wrong entry of local type 1; its ready callback is
     * QuestionRetryReadyCallback.
     */
    FragmentHolder<MathChoiceFragment> questionFragment = new FragmentHolder<>(MathChoiceFragment.class);


    /**
     * Choice pool with one entry per kept type 502 question (question text, null value);
     * valueChoices reads it. loadTikuables appends to it without clearing it.
     */
    List<SimpleKeyValueBean> choiceList = new ArrayList<>();

    @Override
    protected Object createDataListener() {
        // Each call builds a new TrainItemAdapter through createTimer.
        return createTimer();
    }

    @Override
    protected int setupActionButton() {
        return 130;
    }

    public static void start(final Tikuable data, TrainSettingBean setting, Context context, int requestCode) {
        // The context must be an Activity, because it is cast for startActivityForResult; the
        // result comes back under requestCode.
        Intent intent = new Intent(context, Math502TikuTrainActivity.class);
        intent.putExtra("unit", data);
        intent.putExtra("setting", setting);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPlanId() {
        return null;
    }

    @Override
    protected boolean isWrongNodeHandled(List<Wrongable> wrongs, List<Table_question_wrong> wrongList, int position) {
        // Returns true when the wrong entry at position was shown here. With no local type, only
        // raw type 502 is handled (choice page); local types 7, 8, 14 and 1 are handled, and any
        // other number returns false so the caller can deal with it.
        Table_question_wrong temp = wrongList.get(position);
        final Tikuable trainData = (Tikuable) temp.toWrongable();
        KeyValueBean typeBean = trainData.getLocalTypeBean();
        if (typeBean == null) {
            if (trainData.getType() == 502) {
                //填空题
                showChoicePlanTrain(temp, trainData);
                return true;
            }
            return false;
        }
        if (typeBean.getNumber() == 7) {
            showChoicePlanTrain(temp, trainData);
        } else if (typeBean.getNumber() == 8) {
            //选择题
            trainData.valueChoices(choiceList);
            // Type 8 entries get their choices from choiceList first, so the pool holds only what
            // loadTikuables has collected by then.
            showFillPlanTrain(temp, trainData);
        } else if (typeBean.getNumber() == 14) {
            // The fragment is added before whenReady, and the callback runs once the created
            // fragment is available.
            addFragment(memoryFragment, R.id.flTrain);
            memoryFragment.whenReady(new MemoryRetryReadyCallback(this, trainData, temp));
        } else if (typeBean.getNumber() == 1) {
            addFragment(questionFragment, R.id.flTrain);
            questionFragment.whenReady(new QuestionRetryReadyCallback(this, trainData, position, temp));
        } else {
            return false;
        }

        return true;
    }

    @Override
    protected void showFragment(BaseFragment fragment) {
        addFragment(fragment, R.id.flTrain);
    }

    @Override
    protected ImageView getHeaderView() {
        return backgroundView;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews looks up its views, and the views must exist
        // before loadLocalData starts the session.
        setContentView(R.layout.acitivity_tiku_type_twelve_train);

        initViews();

        loadLocalData();
    }


    @Override
    protected void buildChain(ChainBean node) {
        addCatalogueNode(node);
    }

    @Override
    protected void loadTikuables() {
        // trainItems is cleared, so a reload rebuilds the sequence. Example with a bank of two 502
        // questions and one 513 with an answer: tip(101), stage(100), the three shuffled copies,
        // result(102), tip(101), stage(100), then the second-pass copies.
        trainItems.clear();
        super.loadTikuables();
        //开始记忆强化
        List<Tikuable> memoryList = new ArrayList<Tikuable>();
        // memoryList is still empty here; the marker holds the same list object, so it sees the
        // questions the loop adds below.
        final KeyValueBean tipItem = new KeyValueBean("开始记忆强化", "请认真复习背诵下列数学概念！完成后，点击进入记忆强化！", null, null, memoryList, 101);
        trainItems.add(new EmptyTikuBean(tipItem));
        //第一阶段

        //1.先记忆训练--选择框
        final KeyValueBean stageTwo = new KeyValueBean("第一阶段", "记忆强化", "icon_tiku_step_1", null, 100);
        trainItems.add(new EmptyTikuBean(stageTwo));
        // A shuffled copy of the bank; each kept item is itself a copy made by
        // copyWithJSGeneratorNotChange, so the two passes never share item objects.
        List<Tikuable> temp = new ArrayList<Tikuable>(getAllTikuables());
        temp = CommonUtil.shuffleToNew(temp);
        //选择框数据
        for (int i = 0; i < temp.size(); i++) {
            Tikuable one = temp.get(i).copyWithJSGeneratorNotChange();
            if (one.getType() == 502) {
                memoryList.add(one);
                trainItems.add(one);
                //选择题
                choiceList.add(new SimpleKeyValueBean(one.getQuestion(), null));
                //填空转为选择、记忆时需要选择
                if (CommonUtil.isEmptyObject((Object) one.getAnwser())) {
                    one.setLocalTypeBean(new KeyValueBean(8));
                    one.valueChoices(choiceList);
                    one.generateLocalQuestions();
                }
            } else if (one.getType() == 513) {
                // A single 513 item changes the texts of tipItem and stageTwo, which are already
                // in trainItems, so the change applies to the whole first pass.
                tipItem.setKey("开始测试");
                tipItem.setValue("请认真理解概念，定义，公式的数学应用！完成后，点击进入智能测试！");
                stageTwo.setValue("智能测试");
                //选择题
                if (CommonUtil.isEmptyObject((Object) one.getAnwser()) == false) {
                    memoryList.add(one);
                    trainItems.add(one);
                }
            }

        }
        // Indices are set after the loop, so the total counts only kept items: three kept items
        // get 0/3, 1/3 and 2/3, which onQuestionShown shows as "1 / 3" to "3 / 3".
        for (int i = 0; i < memoryList.size(); i++) {
            memoryList.get(i).valueIndex(new IndexBean(i, memoryList.size()));
        }
        //setp 2
        trainItems.add(new EmptyTikuBean(new KeyValueBean(null, null, null, memoryList, 102)));
        final KeyValueBean tipItem2 = new KeyValueBean("正式考核", "请认真巩固错题！完成后，点击进入正式考核！", null, memoryList, 101);
        trainItems.add(new EmptyTikuBean(tipItem2));
        //第二阶段
        trainItems.add(new EmptyTikuBean(new KeyValueBean("正式考核", "单元测验", "icon_tiku_step_2", null, 100)));
        List<Tikuable> examList = new ArrayList<Tikuable>(getAllTikuables());
        // The second pass reshuffles on its own, so its order does not follow the first pass.
        examList = CommonUtil.shuffleToNew(examList);
        List<Tikuable> examList2 = new ArrayList<>();
        //选择框数据
        for (int i = 0; i < examList.size(); i++) {
            Tikuable one = examList.get(i).copyWithJSGeneratorNotChange();
            if (one.getType() == 502) {
                examList2.add(one);
                trainItems.add(one);
                //选择题
                one.valueChoices(choiceList);
                // Every 502 copy is first turned into a local type 8 question with choices from
                // choiceList.
                one.setLocalTypeBean(new KeyValueBean(8));
                one.generateLocalQuestions();
                //填空转为选择、记忆时需要选择
                if (CommonUtil.isEmptyObject((Object) one.getAnwser())) {
                    one.setLocalTypeBean(null);
                    one.setA(null);
                    one.generationQuestionStr();
                }
            } else if (one.getType() == 513) {
                // applyJS(1) runs before the answer check, so the check below sees the answer as
                // it is after applyJS.
                one.generationQuestionStr();
                one.applyJS(1);
                //选择题
                if (CommonUtil.isEmptyObject((Object) one.getAnwser()) == false) {
                    examList2.add(one);
                    trainItems.add(one);
                }
            }

        }
        for (int i = 0; i < examList2.size(); i++) {
            examList2.get(i).valueIndex(new IndexBean(i, examList2.size()));
        }
    }

    private void initViews() {
        backgroundView = (ImageView) findView(R.id.ivTrainBg);
        timerLayout = (LinearLayout) findView(R.id.llTimer);
        nextButton = (Button) findView(R.id.btnNext);
        // Hidden until a page that needs it shows it again.
        nextButton.setVisibility(View.GONE);
    }

    @Override
    protected String formatProgress(String str) {
        return str;
    }

    @Override
    protected List<Tikuable> getItems() {
        return trainItems;
    }

    @Override
    public TextView getNextButton() {
        // Looked up by id on each call; it is the same view as nextButton.
        return (TextView) findView(R.id.btnNext);
    }

    @Override
    protected TextView getTimerView() {
        return (TextView) findView(R.id.tvClock);
    }

    @Override
    protected View getSideView() {
        return findView(R.id.llTimer);
    }

    @Override
    protected String createTreasureTip(String str) {
        return str;
    }

    @Override
    protected void onQuestionShown(final Tikuable trainData) {
        // Items with no local type fall to the raw type 502 check at the end; a type 513 item with
        // no local type shows no page here.
        if (trainData.getLocalTypeBean() != null) {
            final KeyValueBean typeBean = trainData.getLocalTypeBean();
            // Stage page (100): key and value are the texts, and value2 names the drawable for the
            // icon.
            if (typeBean.getNumber() == 100) {
                showHomeLayout();
                final TikuStageFragment fragment = TikuStageFragment.newInstance(typeBean.getKey(), typeBean.getValue(), getDrawableId(typeBean.getValue2()));
                addFragment(fragment, R.id.flTrain);
                fragment.whenReady(new StageReadyCallback(this, fragment));
            } else if (typeBean.getNumber() == 101) {
                final String title = typeBean.getKey();
                String explain = typeBean.getValue();
                //应用数据
                Map<String, Tikuable> temp = new LinkedHashMap<>();
                for (Tikuable one : getAllTikuables()) {
                    // Each bank item's master status is reset to 0 before the marking below. Items
                    // with a JS generator and a non-empty explanation are grouped under one copy
                    // keyed by that explanation, and each original is appended to the copy's
                    // datas; other items are keyed by uuid. LinkedHashMap keeps first-seen order,
                    // so three generated items sharing one explanation plus one plain item give
                    // two rows, the first holding three datas entries.
                    one.valueMasterStatus(0);
                    if (one.jsGeneratorBean() != null && CommonUtil.isEmptyObject((Object) one.getExplain()) == false) {
                        Tikuable tikuable = temp.get(one.getExplain());
                        if (tikuable == null) {
                            tikuable = one.copyWithJSGeneratorNotChange();
                            temp.put(one.getExplain(), tikuable);
                        }
                        tikuable.jsGeneratorBean().datas().add(one);
                    } else {
                        temp.put(one.getUuid(), one);
                    }

                }
                // Each listed item that correct() reports as wrong sets status 2 on its row, found
                // by explanation for generated items and by uuid otherwise; an item with no row is
                // skipped.
                if (typeBean.getValue3() != null) {
                    for (Tikuable one : (List<Tikuable>) typeBean.getValue3()) {

                        Tikuable tikuable = temp.get(one.getUuid());
                        if (one.jsGeneratorBean() != null && CommonUtil.isEmptyObject((Object) one.getExplain()) == false) {
                            tikuable = temp.get(one.getExplain());
                        }
                        if (tikuable == null) {
                            continue;
                        }
                        if (one.correct() == false) {
                            tikuable.valueMasterStatus(2);
                        }
                    }
                }
                showHomeLayout();
                backgroundView.setBackgroundColor(Color.parseColor("#160ddb"));
                timerLayout.setVisibility(View.VISIBLE);
                // The next button shows the marker's title and enters the next stage through
                // StageEnterClickListener.
                getNextButton().setVisibility(View.VISIBLE);
                getNextButton().setBackgroundResource(R.drawable.shape_ffdb59_ffa327_bg);
                getNextButton().setText(title);
                getNextButton().setOnClickListener(new StageEnterClickListener(this, typeBean));
                MathTikuOverviewFragment choiceListFragment = MathTikuOverviewFragment.newInstance(explain, new ArrayList<Tikuable>(temp.values()));
                replaceFragmentWithAnimation(choiceListFragment, R.id.flTrain);
            } else if (typeBean.getNumber() == 102) {
                // Result page (102): each listed item becomes a wrong-table row with its time and
                // today flag hidden, shown in a WrongListFragment whose next view is wired by
                // ResultReadyCallback.
                List<Tikuable> temp = (List<Tikuable>) typeBean.getValue3();
                ArrayList<Table_question_wrong> list = new ArrayList<>();
                for (Tikuable one : temp) {
                    Table_question_wrong wrong = one.toTableQuestionWrong();
                    wrong.hiddenTimeAndToday(true);
                    list.add(wrong);
                }
                //结果
                showHomeLayout();
                backgroundView.setBackgroundColor(Color.parseColor("#def4fa"));
                getNextButton().setVisibility(View.GONE);
                final WrongListFragment resultListFragment = WrongListFragment.newInstance(list);
                addFragment(resultListFragment, R.id.flTrain);
                resultListFragment.whenReady(new ResultReadyCallback(this, resultListFragment));

            } else if (typeBean.getNumber() == 1) {
                // Local type 1: index is zero-based, hence the +1 in the title.
                setTitleText(trainData.index().getIndex() + 1 + " / " + trainData.index().getTotal());
                showTrainLayout();
                getRootLayout().setBackgroundColor(Color.parseColor("#0e0338"));
                backgroundView.setBackgroundColor(Color.parseColor("#0e0338"));
                getNextButton().setVisibility(View.GONE);
                addFragment(orderFragment, R.id.flTrain);
                orderFragment.setListener(new QuestionAnswerListener(this, trainData));
                orderFragment.showQuestion(trainData, trainData.index().getIndex(), 0);
            } else if (typeBean.getNumber() == 8) {
                // Local type 8 goes to the fill page and type 7 to the choice page; submitAnswer
                // uses the matching fragments.
                showFillPage(trainData);
            } else if (typeBean.getNumber() == 7) {
                //填空框
                showChoicePage(trainData);
            } else if (typeBean.getNumber() == 14) {
                setTitleText(trainData.index().getIndex() + 1 + " / " + trainData.index().getTotal());
                showTrainLayout();
                getRootLayout().setBackgroundColor(Color.parseColor("#0e0338"));
                backgroundView.setBackgroundColor(Color.parseColor("#0e0338"));
                addFragment(sentenceFragment, R.id.flTrain);
                // The local questions are generated before the fragment is ready; the next button
                // stays invisible until MemoryReadyCallback shows it.
                trainData.generateLocalQuestions();
                getNextButton().setVisibility(View.INVISIBLE);
                sentenceFragment.whenReady(new MemoryReadyCallback(this, trainData));
            } else {
                // An unknown local type is only logged, and no page is shown for the item.
                FatalLog.logFatal(new Exception("not handled localtype:" + typeBean.getNumber()));
            }
        } else if (trainData.getType() == 502) {
            showChoicePage(trainData);
        }
        //显示标题
        if (isQuizFragmentShown()) {
            getActionButton().setVisibility(View.VISIBLE);
            showFontSizeTip();
        } else {
            getActionButton().setVisibility(View.GONE);
        }
    }

    private int getDrawableId(String name) {
        // Returns -1 for a null name; for a name with no matching drawable,
        // Resources.getIdentifier returns 0.
        return name == null ? -1 : (getResources().getIdentifier(name, "drawable", getPackageName()));
    }


    @Override
    protected boolean submitAnswer(final Tikuable item, long costPeriod, boolean reStart) {
        // Returns the recording fragment's result. Local type 7 also goes through checkUnfinished.
        // Numbers below 100 that are not handled are logged, while marker numbers (100 and up)
        // return false without logging.
        final KeyValueBean typeBean = item.getLocalTypeBean();
        if (typeBean != null) {
            if (typeBean.getNumber() == 8) {
                return fillFragment.recordResult(this, item, costPeriod, reStart);
            } else if (typeBean.getNumber() == 14) {
                return sentenceFragment.recordResult(this, item, costPeriod, reStart);
            } else if (typeBean.getNumber() == 1) {
                return orderFragment.recordTaketime(this, item, costPeriod, reStart);
            } else if (typeBean.getNumber() == 7) {
                //填空框
                boolean result = choiceFragment.checkAndSaveResult(this, item, costPeriod, reStart);
                return checkUnfinished(item, result);
            } else if (typeBean.getNumber() < 100) {
                FatalLog.logFatal(new Exception("not handled localtype:" + typeBean.getNumber()));
            }

        } else if (item.getType() == 502) {
            //填空框
            return choiceFragment.checkAndSaveResult(this, item, costPeriod, reStart);
        }
        return false;
    }

    @Override
    protected QuizActivity<Tikuable>.ElapsedTimer createTimer() {
        // A new adapter on each call; createDataListener uses this too.
        return new TrainItemAdapter(this);
    }

}
