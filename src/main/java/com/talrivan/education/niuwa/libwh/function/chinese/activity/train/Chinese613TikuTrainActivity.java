/*
 * Builds and runs a two-round quiz from one question pool, then routes each question to a view by
 * its type and JS mode. loadTikuables fills `tikuables` in display order: intro placeholders, a
 * shuffled first round with every question evaluated in mode 0, a separator, and a shuffled second
 * round of types 613 and 650 only, evaluated in mode 1. Each round's questions get their own index
 * and total. For type 650, onQuestionShown and submitAnswer pick a fragment by JS mode, mode 3
 * goes to the base class handlers, and every other type goes to the base class as well.
 * isWrongNodeHandled uses the same split for wrong-question review, but through fragment holders
 * rather than the live fragments.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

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
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.IndexBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.node.ChainBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.EmptyTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.fragment.PingyinTrainFragment;
import com.talrivan.education.niuwa.libwh.function.chinese.fragment.ShengziTrainFragment;
import com.talrivan.education.niuwa.libwh.function.main.BaseJSTikuablePlanTrainActivity;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.FragmentHolder;
import com.draralia.module.common.activity.QuizActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试 613 fragment
 */
public class Chinese613TikuTrainActivity extends BaseJSTikuablePlanTrainActivity {

    /**
     * Opens this screen for a result, with the question unit and training setting as the "unit"
     * and "setting" extras; the context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public static void start(Tikuable tikuable, TrainSettingBean trainSettingBean, Context context, int requesCode) {
        Intent intent = new Intent(context, Chinese613TikuTrainActivity.class);
        intent.putExtra("unit", tikuable);
        intent.putExtra("setting", trainSettingBean);
        ((Activity) context).startActivityForResult(intent, requesCode);
    }

    /**
     * The whole ordered sequence returned by getItems; loadTikuables only appends to it, so
     * placeholders and questions appear in the order they are added.
     */
    ArrayList<Tikuable> tikuables = new ArrayList<>();

    LinearLayout timerLayout;
    Button nextButton;

    /**
     * One instance per mode is reused for every matching question in the quiz; submitAnswer reads
     * results from these same instances, so they must be the ones onQuestionShown attached.
     */
    ShengziTrainFragment fragmentMode1 = new ShengziTrainFragment();
    PingyinTrainFragment fragmentMode2 = new PingyinTrainFragment();

    /**
     * Used only during wrong-question review, kept apart from the live quiz fragments above.
     */
    FragmentHolder<ShengziTrainFragment> fragmentHolder1 = new FragmentHolder<>(ShengziTrainFragment.class);
    FragmentHolder<PingyinTrainFragment> fragmentHolder2 = new FragmentHolder<>(PingyinTrainFragment.class);

    @Override
    protected String getPlanId() {
        return null;
    }

    @Override
    protected Object createDataListener() {
        return createTimer();
    }

    protected String getTipText() {
        return null;
    }

    /**
     * getNextButton looks the button up again instead of reading this field, but it is the same
     * view, so hiding it here hides what the base class receives.
     */
    private void setupMenuButton() {
                timerLayout = (LinearLayout) findView(R.id.llTimer);
                nextButton = (Button)findView(R.id.btnNext);
        nextButton.setVisibility(View.GONE);
    }

    @Override
    protected String formatProgress(String editions) {
        return editions;
    }

    @Override
    protected List<Tikuable> getItems() {
        return tikuables;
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
    protected View getSideView() {
        return findView(R.id.llTimer);
    }

    @Override
    protected String createTreasureTip(String localStr) {
        return localStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupMenuButton, since its view lookups read from this
        // layout.
        setContentView(R.layout.acitivity_tiku_type_twelve_train);
        setupMenuButton();
        loadLocalData();
    }

    @Override
    protected ImageView getHeaderView() {
        return (ImageView) findView(R.id.ivTrainBg);
    }

    @Override
    protected QuizActivity<Tikuable>.ElapsedTimer createTimer() {
        return new HtmlClickListener(this);
    }

    @Override
    protected void buildChain(ChainBean chainBean) {
        addCatalogueNode(chainBean);
    }




    @Override
    protected void loadTikuables() {
        // The base class's loading runs first, and everything below is appended after it.
        super.loadTikuables();
        // `shows` is handed to the opening placeholder while still empty; the loop below fills it
        // with the first-round questions.
        List<Tikuable> shows = new ArrayList<>();
        tikuables.add(new EmptyTikuBean(new KeyValueBean("开始测试", "请认真记忆复习以下知识点！完成后，点击进入测试！", null, null, shows, 101)));
        tikuables.add(new EmptyTikuBean(new KeyValueBean("第一阶段", "智能测试", "icon_tiku_step_1", null, 100)));
        List tikus = getAllTikuables();
        List<Tikuable> items = CommonUtil.shuffleToNew(new ArrayList(tikus));
        for (int i = 0; i < items.size(); i++) {

            Tikuable questionSrcBean = items.get(i);
            // Each round evaluates its own copy of a pool question, so one source question can
            // appear in both rounds, in mode 0 and in mode 1.
            Tikuable questionBean = questionSrcBean.copyWithJSGeneratorNotChange();
            questionBean.applyJS(0);
            // A question whose evaluated answer is empty is dropped from both the round list and
            // the sequence.
            if (!CommonUtil.isEmptyObject(questionBean.getAnwser())) {
                shows.add(questionBean);
                tikuables.add(questionBean);
            }
        }
        // Numbering happens after filtering, so totals count only kept questions: 10 pool items
        // with 2 empty answers give indexes 0–7 with total 8.
        for (int i = 0; i < shows.size(); i++) {
            Tikuable t = shows.get(i);
            t.valueIndex(new IndexBean(i, shows.size()));
        }

        // Separator placeholder, code 102, that carries the finished first-round list.
        tikuables.add(new EmptyTikuBean(new KeyValueBean(null, null, null, shows, 102)));
        List<Tikuable> choices = new ArrayList<>();
        tikuables.add(new EmptyTikuBean(new KeyValueBean("正式考核", "请认真巩固错题！完成后，点击进入正式考核！", null, shows, 101)));
        tikuables.add(new EmptyTikuBean(new KeyValueBean("正式考核", "终极测试", "icon_tiku_step_2", null, 100)));
        List<Tikuable> items2 = CommonUtil.shuffleToNew(new ArrayList(getAllTikuables()));

        for (int i = 0; i < items2.size(); i++) {
            Tikuable questionSrcBean = items2.get(i);
            Tikuable questionBean = questionSrcBean.copyWithJSGeneratorNotChange();
            // The second round keeps only types 613 and 650, evaluated with mode 1 instead of mode
            // 0.
            if (questionBean.getType() == 613 || questionBean.getType() == 650) {
                questionBean.applyJS(1);

                if (!CommonUtil.isEmptyObject(questionBean.getAnwser())) {
                    choices.add(questionBean);
                    tikuables.add(questionBean);
                }
            }
        }
        // The second round is numbered from 0 on its own, independent of the first round's total.
        for (int i = 0; i < choices.size(); i++) {
            Tikuable t = choices.get(i);
            t.valueIndex(new IndexBean(i, choices.size()));
        }


    }

    @Override
    protected void onQuestionShown(final Tikuable tikuable) {
        // handleSpecialType gets the first chance, and the type and mode routing below runs only
        // when it declines.
        if (!handleSpecialType(tikuable)) {
            if (tikuable.getType() == 650) {
                // For type 650 the JS mode picks the view: 1 uses the Shengzi fragment, 2 the
                // Pingyin fragment, and 3 the base plan handler. Any other mode is only printed.
                if (tikuable.toDParam().getJsMode() == 1) {
                    // The int addition runs before the string concatenation, so the zero-based
                    // index 0 with total 8 shows "1 / 8".
                    setTitleText(tikuable.index().getIndex() + 1 + " / " + tikuable.index().getTotal());
                    showTrainLayout();
                    getHeaderView().setBackgroundColor(Color.parseColor("#f3f9fb"));
                    addFragment(fragmentMode1, R.id.flTrain);
                    // loadQuestion waits for the readiness callback because addFragment may not
                    // have attached the fragment yet.
                    fragmentMode1.whenReady(new Callback<BaseFragment>() {
                        @Override
                        public void execute(BaseFragment param) {
                            fragmentMode1.loadQuestion(tikuable);
                        }
                    });
                } else if (tikuable.toDParam().getJsMode() == 2) {
                    setTitleText(tikuable.index().getIndex() + 1 + " / " + tikuable.index().getTotal());
                    showTrainLayout();
                    getHeaderView().setBackgroundColor(Color.parseColor("#f3f9fb"));
                    addFragment(fragmentMode2, R.id.flTrain);
                    fragmentMode2.whenReady(new Callback<BaseFragment>() {
                        @Override
                        public void execute(BaseFragment param) {
                            fragmentMode2.loadQuestion(tikuable);
                        }
                    });
                } else if (tikuable.toDParam().getJsMode() == 3) {
                    if (!handlePlanType(tikuable)) {
                        // A question no handler accepts is logged as fatal, together with its
                        // JSON, and nothing is shown for it.
                        FatalLog.logFatal(new Exception("unhandled type=" + tikuable.getType()) + "/" + JsonUtil.toJson(tikuable));
                    }

                } else {
                    System.out.println("alex jsMode:" + tikuable.toDParam().getJsMode());
                }

            }
            else {
                if (!handlePlanType(tikuable)) {
                    FatalLog.logFatal(new Exception("unhandled type=" + tikuable.getType()) + "/" + JsonUtil.toJson(tikuable));
                }

            }

        }
    }



    @Override
    protected void showFragment(BaseFragment fragment) {
        addFragment(fragment, R.id.flTrain);
    }

    @Override
    protected boolean isWrongNodeHandled(final List<Wrongable> nodes, List<Table_question_wrong> src, final int index) {
        // The stored wrong record at `index` must convert to a Tikuable, or the cast fails.
        Table_question_wrong table_question_wrong = src.get(index);
        final Tikuable tikuable = (Tikuable) table_question_wrong.toWrongable();
        tikuable.getLocalTypeBean();
        if (tikuable.getType() == 650) {
            if (tikuable.toDParam().getJsMode() == 1) {
                addFragment(fragmentHolder1, R.id.flTrain);
                fragmentHolder1.whenReady(new Callback<BaseFragment>() {
                    @Override
                    public void execute(BaseFragment param) {
                        // The start time is taken once the fragment is ready, so the time passed
                        // to the listener counts from display, not from the addFragment call.
                        long startTime = System.currentTimeMillis();
                        fragmentHolder1.attachFragment();
                        fragmentHolder1.getFragment().loadQuestion(tikuable);
                        fragmentHolder1.getNextView().setOnClickListener(new AnswerClickListener(Chinese613TikuTrainActivity.this, table_question_wrong, tikuable, startTime));
                    }
                });
                // Returns true at once, while the question itself loads later inside the callback.
                return true;
            } else if (tikuable.toDParam().getJsMode() == 2) {
                addFragment(fragmentHolder2, R.id.flTrain);
                fragmentHolder2.whenReady(new Callback<BaseFragment>() {
                    @Override
                    public void execute(BaseFragment param) {
                        long startTime = System.currentTimeMillis();
                        fragmentHolder2.attachFragment();
                        fragmentHolder2.getFragment().loadQuestion(tikuable);
                        fragmentHolder2.getNextView().setOnClickListener(new SubmitClickListener(Chinese613TikuTrainActivity.this, table_question_wrong, tikuable, startTime));
                    }
                });
                return true;
            } else if (tikuable.toDParam().getJsMode() == 3) {
                // Mode 3 and all non-650 types go to dispatchWrong. Modes other than 1–3, and
                // records dispatchWrong declines, return false.
                if(dispatchWrong(table_question_wrong, tikuable, index)){
                    return true;
                }
            }
        }
        else{
            if(dispatchWrong( table_question_wrong,tikuable,index)){
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean submitAnswer(Tikuable tikuable, long time, boolean finished) {
        // Modes 1 and 2 save through their fragment and return false. For mode 3, a non-null
        // result from evaluateByJsType is returned as is, and null falls through to false. Other
        // types use the superclass result.
        boolean handled = false;
        if (tikuable.getType() == 650) {
            if (tikuable.toDParam().getJsMode() == 1) {
                fragmentMode1.saveResult(this, tikuable, time, finished);
                handled = false;
            } else if (tikuable.toDParam().getJsMode() == 2) {
                fragmentMode2.saveResult(this, tikuable, time, finished);
                handled = false;
            }
            else if(tikuable.toDParam().getJsMode()==3){
                Boolean result = evaluateByJsType(tikuable,time,finished);
                if(result!=null){
                    return result;
                }
            }

        }
        else{
            handled = super.submitAnswer(tikuable, time, finished);
        }

        return handled;

    }


}
