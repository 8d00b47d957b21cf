/*
 * Runs a two-stage drill over one set of loaded questions: a single-choice stage, then a
 * short-answer final stage, each with intro, title and result pages. loadTikuables builds the
 * whole page sequence into trainItems and tags each page with a type number in its local type
 * bean. onQuestionShown then switches on that number to pick the fragment, clock state, background
 * and next-button handling for the page. Types 1 and 11 are question pages, and 100, 101 and 102
 * are pages that carry titles, texts or the stage's question list. isWrongNodeHandled and
 * submitAnswer follow the same 1/11 split for wrong-question retries and answer saving.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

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
import com.talrivan.corefeature.education.datamodel.bean.IndexBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleKeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.tiku.EmptyTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.TikuablePracticeActivity;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.FragmentHolder;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.MultipleChoiceTrainFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.SplitInputTrainFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.TikuOverviewFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.WrongListFragment;
import com.talrivan.education.niuwa.libwh.function.test.fragment.TikuStageFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TikuTypeTwelveTrainActivity extends TikuablePracticeActivity {

    ImageView trainBackground;
    LinearLayout timerLayout;
    Button nextButton;

    /**
     * Ordered page list that getItems returns; loadTikuables only appends to it. With N loaded
     * questions, it holds 2N + 6 pages, for example 16 pages for 5 questions.
     */
    ArrayList<Tikuable> trainItems = new ArrayList<>();

    /**
     * Holder for retrying a wrong question in single-choice form, separate from
     * singleChoiceFragment, which serves the normal stage-one pages.
     */
    FragmentHolder<MultipleChoiceTrainFragment> singleChoiceHolder = new FragmentHolder<>(MultipleChoiceTrainFragment.class);
    MultipleChoiceTrainFragment singleChoiceFragment;

    /**
     * Holder for short-answer retries of wrong questions; shortAnswerFragment serves the normal
     * final-stage pages.
     */
    FragmentHolder<SplitInputTrainFragment> shortAnswerHolder = new FragmentHolder<>(SplitInputTrainFragment.class);

    SplitInputTrainFragment shortAnswerFragment;

    /**
     * context is cast to Activity to start the drill for a result, so it must be one; unit and
     * setting travel as the "unit" and "setting" extras and must be types an Intent can carry.
     */
    public static void launch(Tikuable unit, TrainSettingBean settingBean, Context context, int requestCode) {
        Intent i = new Intent(context, TikuTypeTwelveTrainActivity.class);
        i.putExtra("unit", unit);
        i.putExtra("setting", settingBean);
        ((Activity) context).startActivityForResult(i, requestCode);
    }

    @Override
    protected String getPlanKey() {
        // With no unit, the setting's name keys the plan; otherwise the unit's book name does.
        if (getUnit() == null) {
            return getSetting().getName();
        } else {
            return getUnit().toBookName();
        }
    }

    @Override
    protected String getPlanId() {
        return null;
    }

    @Override
    protected boolean isWrongNodeHandled(List<Wrongable> wrongs, List<Table_question_wrong> allTableWrongs, int index) {
        // The wrong record at index is turned back into a question, and its local type number
        // picks the retry form.
        final Table_question_wrong wrong = allTableWrongs.get(index);
        final Tikuable tikuable = (Tikuable) wrong.toWrongable();

        KeyValueBean typeBean = tikuable.getLocalTypeBean();
        // Type 1 retries as single choice with the setting's voice option; the holder's next view
        // is hidden, and answers go to a TrainAnswerCallback carrying the record and the start
        // time.
        if (typeBean.getNumber() == 1) {
            addFragment(singleChoiceHolder, R.id.flTrain);
            singleChoiceHolder.whenReady(new Callback<BaseFragment>() {
                @Override
                public void execute(BaseFragment baseFragment) {
                    // The start time is taken inside the ready callback, so timing begins when the
                    // question can be shown, not when the fragment was added.
                    long beginTime = System.currentTimeMillis();
                    singleChoiceHolder.getFragment().showQuestion(tikuable, index, getSetting().getVoice());

                    singleChoiceHolder.getNextView().setVisibility(View.GONE);
                    singleChoiceHolder.getFragment().setAnswerCallback(new TrainAnswerCallback(TikuTypeTwelveTrainActivity.this, wrong, tikuable, beginTime));
                }
            });
        } else if (typeBean.getNumber() == 11) {
            addFragment(shortAnswerHolder, R.id.flTrain);

            shortAnswerHolder.whenReady(new Callback<BaseFragment>() {
                @Override
                public void execute(BaseFragment baseFragment) {
                    long beginTime = System.currentTimeMillis();
                    // Unlike the single-choice branch, the holder attaches its fragment before the
                    // question is shown, and the submission is wired to the next view's click
                    // instead of to an answer callback.
                    shortAnswerHolder.attachFragment();
                    shortAnswerHolder.getFragment().showQuestion(tikuable);
                    shortAnswerHolder.getNextView().setOnClickListener(new TrainSubmitClickListener(TikuTypeTwelveTrainActivity.this, wrong, tikuable, beginTime));
                }
            });
        } else {
            // Any other type number adds no fragment and reports the node as not handled.
            return false;
        }

        return true;
    }

    @Override
    protected void showFragment(BaseFragment fragment) {
        // Every fragment the base class shows goes into the same flTrain container that all drill
        // pages use.
        addFragment(fragment, R.id.flTrain);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_tiku_type_twelve_train);

        // Both question fragments are created once and reused for every question page of their
        // type; onQuestionShown re-adds them and sets the current question on them.
        shortAnswerFragment = new SplitInputTrainFragment();
        singleChoiceFragment = new MultipleChoiceTrainFragment();

        // Both helpers leave their buttons hidden at start; pages that need the next button show
        // it again in onQuestionShown.
        initReportWrongButton();
        bindViews();

        loadLocalData();
    }

    @Override
    protected void loadTikuables() {
        // The base class loads the questions first; everything below reads them through
        // getAllTikuables.
        super.loadTikuables();

        // Each loaded question's question/answer pair becomes one choice, and this same list is
        // given to every generated item of both stages, so with N questions each item gets the
        // same N pairs.
        List<SimpleKeyValueBean> choices = new ArrayList<>();
        for (Tikuable tikuable : getAllTikuables()) {
            choices.add(new SimpleKeyValueBean(tikuable.getQuestion(), tikuable.getAnwser()));
        }

        // Stage one opens with a 101 page that has only a title and text; with no value3, its
        // overview lists every question at master status 0.
        trainItems.add(new EmptyTikuBean(new KeyValueBean("开始第一阶段测试", "请认真复习下列知识！完成后，点击进入下一阶段测试！", null, null, 101)));
        // A 100 title page follows, with the stage name, its subtitle and an icon drawable name
        // that getDrawableId resolves later.
        trainItems.add(new EmptyTikuBean(new KeyValueBean("第一阶段测试", "单选题", "icon_tiku_step_1", null, 100)));
        // The shuffle works on a new list, so getAllTikuables keeps its load order; the items made
        // below are also collected in step1Coures for the stage's later pages.
        List<Tikuable> originSingleChoice = new ArrayList<>(getAllTikuables());
        List<Tikuable> step1Coures = new ArrayList<>();
        originSingleChoice = CommonUtil.shuffleToNew(originSingleChoice);

        for (int i = 0; i < originSingleChoice.size(); i++) {
            Tikuable tikuable = originSingleChoice.get(i).copyWithJSGeneratorNotChange();
            step1Coures.add(tikuable);
            // The index is the position in the shuffled order; onQuestionShown shows it plus one,
            // so item 0 of 5 reads "1 / 5".
            tikuable.valueIndex(new IndexBean(i));
            tikuable.valueChoices(choices);
            tikuable.setLocalTypeBean(new KeyValueBean(1));
            tikuable.generateLocalQuestions();
            trainItems.add(tikuable);
        }

        // The result page and the following review page both carry step1Coures as value3, so the
        // review can mark the questions that were answered wrong in stage one.
        trainItems.add(new EmptyTikuBean(new KeyValueBean(null, null, null, step1Coures, 102)));
        trainItems.add(new EmptyTikuBean(new KeyValueBean("开始终极考核", "请认真巩固错题！完成后，点击进入终极考核！", null, step1Coures, 101)));

        // The final stage repeats the same pattern with a fresh shuffle, type 11 items and its own
        // step3Coures list.
        trainItems.add(new EmptyTikuBean(new KeyValueBean("终极考核", "简答题", "icon_tiku_step_3", null, 100)));
        List<Tikuable> originShortAnswer = new ArrayList<>(getAllTikuables());
        List<Tikuable> step3Coures = new ArrayList<>();
        originShortAnswer = CommonUtil.shuffleToNew(originShortAnswer);

        for (int i = 0; i < originShortAnswer.size(); i++) {
            Tikuable tikuable = originShortAnswer.get(i).copyWithJSGeneratorNotChange();
            step3Coures.add(tikuable);
            tikuable.valueIndex(new IndexBean(i));
            tikuable.valueChoices(choices);
            tikuable.setLocalTypeBean(new KeyValueBean(11));
            tikuable.generateLocalQuestions();
            trainItems.add(tikuable);
        }

        // The closing result page lists the final stage's items.
        trainItems.add(new EmptyTikuBean(new KeyValueBean(null, null, null, step3Coures, 102)));
    }

    private void bindViews() {
        trainBackground = (ImageView) findView(R.id.ivTrainBg);
        timerLayout = (LinearLayout) findView(R.id.llTimer);
        nextButton = (Button) findView(R.id.btnNext);
        // The next button starts hidden; type 101 and 11 pages show it, and type 1 and 102 pages
        // hide it again.
        nextButton.setVisibility(View.GONE);
    }

    private void initReportWrongButton() {
        // The action button is labelled for reporting a question error and wired to
        // TrainStartClickListener, but it starts hidden.
        getActionButton().setText("上报题错");
        getActionButton().setOnClickListener(new TrainStartClickListener(this));
        getActionButton().setVisibility(View.GONE);
    }

    @Override
    protected String formatProgress(String displayValue) {
        return displayValue;
    }

    @Override
    protected List<Tikuable> getItems() {
        return trainItems;
    }

    @Override
    public TextView getNextButton() {
        // Looks up the same btnNext id as the nextButton field on each call rather than returning
        // that field.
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
    protected String createTreasureTip(String pageValue) {
        return pageValue;
    }

    @Override
    protected void onQuestionShown(final Tikuable tikuable) {
        // Items without a local type bean change nothing here; only the numbers 100, 101, 102, 1
        // and 11 have branches, and any other number falls through.
        if (tikuable.getLocalTypeBean() != null) {
            KeyValueBean localTypeBean = tikuable.getLocalTypeBean();
            if (localTypeBean.getNumber() == 100) {
                // stage title page
                stopClock();
                // Transparent clears any background left by a
                // previous page.
                getContainer2().setBackgroundColor(Color.TRANSPARENT);
                // value2 holds the icon's drawable name; a null name passes -1 to the stage
                // fragment.
                final TikuStageFragment tikuStageFragment = TikuStageFragment.newInstance(localTypeBean.getKey(), localTypeBean.getValue(), getDrawableId(localTypeBean.getValue2()));
                addFragment(tikuStageFragment, R.id.flTrain);
                tikuStageFragment.whenReady(new Callback<BaseFragment>() {
                    @Override
                    public void execute(BaseFragment baseFragment) {
                        // The next view is wired only once the stage fragment is ready.
                        tikuStageFragment.getNextView().setOnClickListener(new TrainActionClickListener(TikuTypeTwelveTrainActivity.this));
                    }
                });
            } else if (localTypeBean.getNumber() == 101) {
                // review page, marks the questions answered wrong in the previous stage
                String key = localTypeBean.getKey();
                String value = localTypeBean.getValue();

                // Every loaded question is reset to master status 0 and keyed by uuid; the
                // LinkedHashMap keeps load order for the overview list.
                Map<Object, Tikuable> localUuidMap = new LinkedHashMap<>();
                for (Tikuable t : getAllTikuables()) {
                    t.valueMasterStatus(0);
                    localUuidMap.put(t.getUuid(), t);
                }

                if (localTypeBean.getValue3() != null) {
                    // Each previous-stage item not answered correctly sets status 2 on the loaded
                    // question with the same uuid, so 2 wrong out of 5 lists three questions at 0
                    // and two at 2. Every item's uuid must match a loaded question, since local is
                    // used without a check.
                    List<Tikuable> lastCorrectTikuable = (List<Tikuable>) localTypeBean.getValue3();
                    for (Tikuable t : lastCorrectTikuable) {
                        Tikuable local = localUuidMap.get(t.getUuid());
                        if (!t.correct()) {
                            local.valueMasterStatus(2);
                        }
                    }
                }

                stopClock();
                getContainer2().setBackgroundResource(R.drawable.bg_english_pre_train);
                timerLayout.setVisibility(View.VISIBLE);
                getNextButton().setVisibility(View.VISIBLE);
                getNextButton().setBackgroundColor(getResources().getColor(R.color.brown_special));
                // The button shows the page title, and this page swaps in its overview with an
                // animation, while the other pages use addFragment.
                getNextButton().setText(key);

                replaceFragmentWithAnimation(TikuOverviewFragment.newInstance(value, new ArrayList<Tikuable>(localUuidMap.values())), R.id.flTrain);
            } else if (localTypeBean.getNumber() == 102) {
                // result page listing the stage's questions
                stopClock();

                // Every item of the stage becomes a wrong-table row whether or not it was answered
                // correctly, with hiddenTimeAndToday set to true, for listing in
                // WrongListFragment.
                ArrayList<Table_question_wrong> questionWrongs = new ArrayList<>();
                List<Tikuable> willRefreshTikuables = (List<Tikuable>) localTypeBean.getValue3();
                for (Tikuable t : willRefreshTikuables) {
                    Table_question_wrong wrong = t.toTableQuestionWrong();
                    wrong.hiddenTimeAndToday(true);
                    questionWrongs.add(wrong);
                }

                stopClock();
                getContainer2().setBackgroundColor(Color.TRANSPARENT);
                getNextButton().setVisibility(View.GONE);
                final WrongListFragment wrongListFragment = WrongListFragment.newInstance(questionWrongs);
                addFragment(wrongListFragment, R.id.flTrain);
                wrongListFragment.whenReady(new Callback<BaseFragment>() {
                    @Override
                    public void execute(BaseFragment baseFragment) {
                        // Once the list fragment is ready, its next view is wired to
                        // TrainRefreshClickListener.
                        wrongListFragment.getNextView().setOnClickListener(new TrainRefreshClickListener(TikuTypeTwelveTrainActivity.this));
                    }
                });
            } else if (localTypeBean.getNumber() == 1) {
                // The title shows the one-based position over the total count of loaded questions,
                // so index 2 of 5 shows "3 / 5"; the clock runs while a question is up.
                setTitleText((tikuable.index().getIndex() + 1) + " / " + getAllTikuables().size());
                startClock();
                getContainer2().setBackgroundColor(Color.TRANSPARENT);
                getNextButton().setVisibility(View.GONE);
                addFragment(singleChoiceFragment, R.id.flTrain);
                // A new TikuAnswerCallback for this item replaces the previous one on the shared
                // fragment before the question is shown, and 0 goes where isWrongNodeHandled
                // passes the voice setting.
                singleChoiceFragment.setAnswerCallback(new TikuAnswerCallback(this, tikuable));
                singleChoiceFragment.showQuestion(tikuable, tikuable.index().getIndex(), 0);
            } else if (localTypeBean.getNumber() == 11) {
                setTitleText((tikuable.index().getIndex() + 1) + " / " + getAllTikuables().size());

                startClock();
                getNextButton().setVisibility(View.VISIBLE);
                getContainer2().setBackgroundResource(R.drawable.bg_english_train);
                addFragment(shortAnswerFragment, R.id.flTrain);

                // This question is shown only after the fragment reports ready, and no answer
                // callback is set for it.
                shortAnswerFragment.whenReady(new Callback<BaseFragment>() {
                    @Override
                    public void execute(BaseFragment baseFragment) {
                        shortAnswerFragment.showQuestion(tikuable);

                    }
                });
            }
        }
    }

    private int getDrawableId(String ico) {
        // Resolves a drawable by name in this app's package; a null name gives -1, and
        // getIdentifier returns 0 when no drawable has that name.
        if (ico == null) {
            return -1;
        } else {
            return getResources().getIdentifier(ico, "drawable", getPackageName());
        }

    }

    @Override
    protected boolean submitAnswer(Tikuable tikuable, long time, boolean correct) {
        // The result is saved by the fragment that matches the item's type number; any other
        // number saves nothing and returns false.
        KeyValueBean typeBean = tikuable.getLocalTypeBean();
        if (typeBean.getNumber() == 1) {
            return singleChoiceFragment.recordTakeTime(this, tikuable, time, correct);
        } else if (typeBean.getNumber() == 11) {
            return shortAnswerFragment.saveResult(tikuable, time, correct);
        }

        return false;
    }

}
