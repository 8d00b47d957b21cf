/*
 * Runs an irregular-verb practice session as one list of pages that the base practice activity
 * steps through. loadTikuables builds that list as three rounds: two shuffled rounds of copies
 * tagged with local type 1 or 2, each followed by an answers page (102), then the unshuffled
 * originals as the final round, with every round preceded by a notice page (101) and a stage title
 * page (100). onQuestionShown picks the fragment for each page by its local type number, and
 * submitAnswer sends recording to the multiple-choice fragment for tagged items and to the fill-in
 * fragment for untagged ones. The copy lists of each round are shared with the later 101 and 102
 * pages so those pages can show which verbs were answered wrong.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.IndexBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.tiku.EmptyTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.fragment.EnglishMultiFillTrainFragment;
import com.talrivan.education.niuwa.libwh.function.main.TikuablePracticeActivity;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.FragmentHolder;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.MultipleChoiceTrainFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.EnglishMultiFillStepFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.SplitInputTrainFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.TikuOverviewFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.WrongListFragment;
import com.talrivan.education.niuwa.libwh.function.test.fragment.TikuStageFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment fields are created once in onCreate and reused for every page of their kind, so
 * each question page re-adds the same instance and passes it the next item.
 */
public class IrregularVerbTrainActivity extends TikuablePracticeActivity {
    EnglishMultiFillTrainFragment englishFragment;
    SplitInputTrainFragment tipFragment;
    MultipleChoiceTrainFragment practiceFragment;
    EnglishMultiFillStepFragment quizFragment;
    WrongListFragment summaryFragment;

    ImageView trainBgView;
    LinearLayout timerLayout;
    Button nextButton;

    /**
     * Page sequence handed to the base class through getItems; loadTikuables appends to it without
     * clearing, so each call adds another full set of pages.
     */
    ArrayList<Tikuable> questionList = new ArrayList<>();

    /**
     * Holds MultipleChoiceTrainFragment by class rather than by instance; used only when replaying
     * a wrong item of type 2 that carries a local type bean.
     */
    FragmentHolder<MultipleChoiceTrainFragment> sentenceTrainFragment = new FragmentHolder<>(MultipleChoiceTrainFragment.class);

    @Override
    protected int setupActionButton() {
        return 129;
    }

    /**
     * The context must be an Activity because it is cast for startActivityForResult; the item and
     * setting travel as the extras unit and setting.
     */
    public static void start(Tikuable tikuable, TrainSettingBean setting, Context context, int requestCode) {
        Intent intent = new Intent(context, IrregularVerbTrainActivity.class);
        intent.putExtra("unit", tikuable);
        intent.putExtra("setting", setting);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPlanKey() {
        // Uses the unit's book name when a unit was passed, otherwise falls back to the setting's
        // name, so getSetting must not be null when there is no unit.
        return getUnit() == null ? getSetting().getName() : getUnit().toBookName();
    }

    @Override
    protected String getPlanId() {
        return null;
    }

    /**
     * Handles only wrong records whose item has type 2: without a local type bean the item is
     * replayed in quizFragment, with one it goes to the multiple-choice holder, and either way the
     * method returns true; any other type returns false.
     */
    @Override
    protected boolean isWrongNodeHandled(List<Wrongable> wrongableList, List<Table_question_wrong> wrongList, final int index) {
        boolean result = false;
        final Table_question_wrong tableQuestionWrong = wrongList.get(index);
        // The cast assumes the restored wrongable is a Tikuable, otherwise it throws
        // ClassCastException.
        final Tikuable tikuable = (Tikuable) tableQuestionWrong.toWrongable();

        KeyValueBean typeBean = tikuable.getLocalTypeBean();
        if (tikuable.getType() == 2) {
            if (typeBean == null) {
                addFragment(quizFragment, R.id.flTrain);
                quizFragment.whenReady(new IrregularVerbQuizReplayCallback(this, tikuable, tableQuestionWrong));
            } else {
                addFragment(sentenceTrainFragment, R.id.flTrain);
                sentenceTrainFragment.whenReady(new IrregularVerbChoiceReplayCallback(this, tikuable, index, tableQuestionWrong));
            }
            result = true;
        }
        return result;
    }

    @Override
    protected void showFragment(BaseFragment fragment) {
        addFragment(fragment, R.id.flTrain);
    }

    /**
     * Order matters: setContentView comes before the view lookups in setupReportButton and
     * bindViews, and the fragments are built before loadLocalData starts the data load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_tiku_type_twelve_train);

        englishFragment = new EnglishMultiFillTrainFragment();
        tipFragment = new SplitInputTrainFragment();
        practiceFragment = new MultipleChoiceTrainFragment();
        quizFragment = EnglishMultiFillStepFragment.newInstance();
        summaryFragment = new WrongListFragment();

        this.setupReportButton();

        bindViews();
        this.loadLocalData();
    }

    @Override
    protected void loadTikuables() {
        super.loadTikuables();

        questionList.add(new EmptyTikuBean(new KeyValueBean("开始第一阶段测评", "请认真复习下列不规则动词！完成后，点击进入下一阶段测评！", null, null, 101)));
        questionList.add(new EmptyTikuBean(new KeyValueBean("第一阶段测评", "单选题", "icon_tiku_step_1", null, 100)));

        // Each round shuffles a new copy of the list, and each item gets its shuffled position as
        // its index, so the third verb shown out of 20 has index 2 and the title reads 3 / 20.
        List<Tikuable> tempList = CommonUtil.shuffleToNew(new ArrayList<Tikuable>(this.getAllTikuables()));
        List<Tikuable> wrongList = new ArrayList<Tikuable>();
        for (int i = 0; i < tempList.size(); i++) {
            Tikuable tikuable1 = tempList.get(i).copyWithJSGeneratorNotChange();
            // wrongList collects this round's items, and the later 102 and 101 pages read their
            // correct() state to show the round's results.
            wrongList.add(tikuable1);

            tikuable1.valueIndex(new IndexBean(i));
            // Local type 1 routes the item to the multiple-choice page in onQuestionShown; it is
            // set before generateLocalQuestions runs.
            tikuable1.setLocalTypeBean(new KeyValueBean(1));
            tikuable1.generateLocalQuestions();
            questionList.add(tikuable1);
        }
        // Answers page for round one; its value3 is the round's item list, which onQuestionShown
        // turns into wrong records.
        questionList.add(new EmptyTikuBean(new KeyValueBean(null, null, null, wrongList, 102)));

        // This notice page carries round one's list too, so verbs missed there are marked in the
        // overview.
        questionList.add(new EmptyTikuBean(new KeyValueBean("第二阶段测评", "请认真巩固错题！完成后，点击进入下一环节找动词原形！", null, wrongList, 101)));
        questionList.add(new EmptyTikuBean(new KeyValueBean("第二阶段测评", "找动词原形", "icon_tiku_step_2", null, 100)));

        List<Tikuable> tempList2 = CommonUtil.shuffleToNew(new ArrayList<Tikuable>(this.getAllTikuables()));
        List<Tikuable> wrongList2 = new ArrayList<Tikuable>();
        for (int i = 0; i < tempList2.size(); i++) {
            Tikuable tikuable1 = tempList2.get(i).copyWithJSGeneratorNotChange();
            wrongList2.add(tikuable1);

            tikuable1.valueIndex(new IndexBean(i));
            tikuable1.setLocalTypeBean(new KeyValueBean(2));
            tikuable1.generateLocalQuestions();
            questionList.add(tikuable1);
        }
        questionList.add(new EmptyTikuBean(new KeyValueBean(null, null, null, wrongList2, 102)));

        questionList.add(new EmptyTikuBean(new KeyValueBean("正式考核", "请认真巩固错题！完成后，点击进入正式考核！", null, wrongList2, 101)));
        questionList.add(new EmptyTikuBean(new KeyValueBean("正式考核", "找动词原形", "icon_tiku_step_3", null, 100)));

        // The final round uses the originals in loaded order and sets no local type bean on them,
        // so onQuestionShown shows them in the fill-in fragment and submitAnswer records them
        // there.
        for (int i = 0; i < this.getAllTikuables().size(); i++) {
            Tikuable tikuable1 = this.getAllTikuables().get(i);
            tikuable1.valueIndex(new IndexBean(i));
            questionList.add(tikuable1);
        }
    }

    private void bindViews() {
        trainBgView = (ImageView) this.findView(R.id.ivTrainBg);
        timerLayout = (LinearLayout) this.findView(R.id.llTimer);
        nextButton = (Button) this.findView(R.id.btnNext);
        // Hidden until an overview page makes it visible again.
        nextButton.setVisibility(View.GONE);
    }

    /**
     * The report button is given its text and listener but starts hidden.
     */
    private void setupReportButton() {
        this.getActionButton().setText("上报题错");
        this.getActionButton().setOnClickListener(new IrregularVerbSpeakClickListener(this));
        this.getActionButton().setVisibility(View.GONE);
    }

    @Override
    protected String formatProgress(String str) {
        return str;
    }

    @Override
    protected List<Tikuable> getItems() {
        return questionList;
    }

    /**
     * Looks the button up again on each call; it is the same btnNext view held in nextButton.
     */
    @Override
    public TextView getNextButton() {
        return (TextView) this.findView(R.id.btnNext);
    }

    @Override
    protected TextView getTimerView() {
        return (TextView) this.findView(R.id.tvClock);
    }

    @Override
    protected View getSideView() {
        return this.findView(R.id.llTimer);
    }

    @Override
    protected String createTreasureTip(String treasureGiftId) {
        return treasureGiftId;
    }

    /**
     * Items without a local type bean take the final-round fill-in path; items with one are split
     * by number into title, overview, answers and question pages.
     */
    @Override
    protected void onQuestionShown(final Tikuable tikuable) {
        if (tikuable.getLocalTypeBean() != null) {
            final KeyValueBean planTypeBean = tikuable.getLocalTypeBean();
            if (planTypeBean.getNumber() == 100) {
                // stage title page
                this.showHomeLayout();
                getContainer2().setBackgroundColor(0x00000000);

                // value2 names a drawable, which getDrawableId turns into a resource id, or -1
                // when value2 is null.
                final TikuStageFragment stageFragment = TikuStageFragment.newInstance(planTypeBean.getKey(), planTypeBean.getValue(), this.getDrawableId(planTypeBean.getValue2()));
                addFragment(stageFragment, R.id.flTrain);
                stageFragment.whenReady(new IrregularVerbStageReadyCallback(this, stageFragment));
            } else if (planTypeBean.getNumber() == 101) {
                // overview of all verbs, the ones answered wrong in the previous round are marked
                String title1 = planTypeBean.getKey();
                String title2 = planTypeBean.getValue();

                // Keyed by uuid in insertion order, so the overview lists verbs in loaded order;
                // every verb is reset to master status 0 before marking, so marks from an earlier
                // overview do not carry over.
                Map<Object, Tikuable> tiMap = new LinkedHashMap<>();
                for (Tikuable tikuable1 : this.getAllTikuables()) {
                    tikuable1.valueMasterStatus(0);
                    tiMap.put(tikuable1.getUuid(), tikuable1);
                }
                // value3 is null on the first notice page, so all verbs stay at 0 there;
                // otherwise, with 20 verbs and 3 wrong answers in the previous round, 3 are set to
                // 2 and 17 stay 0.
                if (planTypeBean.getValue3() != null) {
                    for (Tikuable tikuable1 : (List<Tikuable>) planTypeBean.getValue3()) {
                        Tikuable tempTi1 = tiMap.get(tikuable1.getUuid());
                        if (!(tikuable1).correct()) {
                            tempTi1.valueMasterStatus(2);
                        }
                    }
                }

                this.showHomeLayout();
                getContainer2().setBackgroundResource(R.drawable.bg_english_pre_train);
                timerLayout.setVisibility(View.VISIBLE);
                getNextButton().setVisibility(View.VISIBLE);
                getNextButton().setBackgroundColor(getResources().getColor(R.color.brown_special));
                // The next button shows this page's key as its text.
                getNextButton().setText(title1);

                TikuOverviewFragment fragment = TikuOverviewFragment.newInstance(title2, new ArrayList<Tikuable>(tiMap.values()));
                replaceFragmentWithAnimation(fragment, R.id.flTrain);
            } else if (planTypeBean.getNumber() == 102) {
                // answers of the previous round
                this.showHomeLayout();
                ArrayList<Table_question_wrong> wrongList = new ArrayList<Table_question_wrong>();
                // value3 is not null-checked here; loadTikuables always sets it on 102 pages.
                for (Tikuable tikuable1 : (List<Tikuable>) planTypeBean.getValue3()) {
                    Table_question_wrong wrongBean = tikuable1.toTableQuestionWrong();
                    // Each copy becomes a wrong record with its time and today display hidden
                    // before the list fragment shows it.
                    wrongBean.hiddenTimeAndToday(true);
                    wrongList.add(wrongBean);
                }

                this.showHomeLayout();
                getContainer2().setBackgroundColor(0x00000000);
                getNextButton().setVisibility(View.GONE);

                final WrongListFragment wrongListFragment = WrongListFragment.newInstance(wrongList);
                addFragment(wrongListFragment, R.id.flTrain);
                wrongListFragment.whenReady(new IrregularVerbWrongListReadyCallback(this, wrongListFragment));
            } else if (planTypeBean.getNumber() == 1 || planTypeBean.getNumber() == 2) {
                // Title is the 1-based position over the total count, so index 0 of 20 reads 1 /
                // 20.
                this.setTitleText(tikuable.index().getIndex() + 1 + " / " + getAllTikuables().size());
                this.showTrainLayout();
                getContainer2().setBackgroundColor(0x00000000);
                getNextButton().setVisibility(View.GONE);

                this.addFragment(practiceFragment, R.id.flTrain);
                // The answer callback is bound to this item before showQuestion, so the answer is
                // reported against it.
                practiceFragment.setAnswerCallback(new IrregularVerbItemCallback(this, tikuable));
                practiceFragment.showQuestion(tikuable, tikuable.index().getIndex(), 0);
            }
        } else {
            this.setTitleText(tikuable.index().getIndex() + 1 + " / " + getAllTikuables().size());
            this.showTrainLayout();
            trainBgView.setBackgroundResource(R.drawable.bg_english_train);
            this.addFragment(englishFragment, R.id.flTrain);
            englishFragment.showQuestion(tikuable, true);
        }
    }

    private int getDrawableId(String imageName) {
        // getIdentifier returns 0 when no drawable of that name exists; a null name gives -1
        // instead.
        return imageName == null ? -1 : getResources().getIdentifier(imageName, "drawable", getPackageName());
    }

    @Override
    protected boolean submitAnswer(Tikuable tiKu, long startTime, boolean statistic) {
        // Uses the same split as onQuestionShown: items with a local type bean are recorded by the
        // multiple-choice fragment, others by the fill-in fragment.
        if (tiKu.getLocalTypeBean() != null) {
            return practiceFragment.recordTakeTime(this, tiKu, startTime, statistic);
        } else {
            return englishFragment.submitAnswer(this, tiKu, startTime, statistic);
        }
    }

}
