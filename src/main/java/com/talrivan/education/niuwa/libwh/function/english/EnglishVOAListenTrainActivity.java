/*
 * Runs a listening practice session as one flat list of items that the base practice activity
 * steps through. loadTikuables fills trainItems with marker entries and copied questions, and
 * getItems hands that list back. onQuestionShown switches on each item's local type number to put
 * a stage card, review overview, wrong-answer list or one of three question fragments into the
 * flTrain container. submitAnswer sends the answer to the fragment that matches the same type
 * number, and isWrongNodeHandled replays a stored wrong answer through the matching
 * FragmentHolder.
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
import com.selnedor.android.util.AudioUtil;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.IndexBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleKeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.node.ChainBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.EmptyTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.fragment.EnglishVOAMultiChoiceTrainFragment;
import com.talrivan.education.niuwa.libwh.function.main.TikuablePracticeActivity;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.FragmentHolder;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.TikuOverviewFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.VoaChoiceTrainFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.VoaSplitInputFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.WrongListFragment;
import com.talrivan.education.niuwa.libwh.function.test.fragment.TikuStageFragment;
import com.draralia.module.common.activity.QuizActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EnglishVOAListenTrainActivity extends TikuablePracticeActivity {

    LinearLayout timerLayout;
    /**
     * Created once in onCreate and reused for every type-11 item; submitAnswer also asks it to
     * record the answer time.
     */
    VoaSplitInputFragment intensiveFragment;
    VoaChoiceTrainFragment listenFragment;
    EnglishVOAMultiChoiceTrainFragment examFragment;
    Button nextButton;
    ImageView bgImage;
    /**
     * Ordered sequence returned by getItems; only loadTikuables adds to it, and nothing here
     * clears it, so each call appends a full sequence.
     */
    ArrayList<Tikuable> trainItems = new ArrayList<>();

    /**
     * Holders are used only when replaying stored wrong answers; after addFragment, each is given
     * a callback through whenReady that fills its fragment.
     */
    FragmentHolder<VoaChoiceTrainFragment> listenHolder = new FragmentHolder<>(VoaChoiceTrainFragment.class);
    FragmentHolder<VoaSplitInputFragment> intensiveHolder = new FragmentHolder<>(VoaSplitInputFragment.class);
    FragmentHolder<EnglishVOAMultiChoiceTrainFragment> examHolder = new FragmentHolder<>(EnglishVOAMultiChoiceTrainFragment.class);

    /**
     * The data listener is the timer itself: a new VoaListenHtmlClickHandler from createTimer.
     */
    @Override
    protected Object createDataListener() {
        return createTimer();
    }

    @Override
    protected int setupActionButton() {
        return 131;
    }

    /**
     * context is cast to Activity, so a non-activity context throws ClassCastException here.
     */
    public static void start(Tikuable unit, TrainSettingBean setting, Context context, int requestCode) {
        Intent intent = new Intent(context, EnglishVOAListenTrainActivity.class);
        intent.putExtra("unit", unit);
        intent.putExtra("setting", setting);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Falls back to the setting's name when no unit is present, so getSetting must be non-null in
     * that case.
     */
    @Override
    protected String getPlanKey() {
        return getUnit() == null ? getSetting().getName() : getUnit().toBookName();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the shared audio player so playback does not go on while the screen is in the
        // background.
        AudioUtil.getInstance().stop();
    }

    /**
     * Replays the i-th stored wrong answer. It returns false, leaving the record to the caller,
     * when the question has no songs or its type number is not 1, 11 or 8. Otherwise it attaches
     * the holder's fragment and queues a callback that shows the question; only the exam callback
     * gets no index.
     */
    @Override
    protected boolean isWrongNodeHandled(List<Wrongable> correctAll, List<Table_question_wrong> allTeacherWrongs, final int i) {
        Table_question_wrong tableQuestionWrong = allTeacherWrongs.get(i);
        final Tikuable questionNode = (Tikuable) tableQuestionWrong.toWrongable();
        if (CommonUtil.isEmptyObject(questionNode.songList()))
            return false;
        final KeyValueBean first = questionNode.getLocalTypeBean();
        if (first.getNumber() == 1) {
            addFragment(listenHolder, R.id.flTrain);
            bgImage.setBackgroundResource(R.drawable.voa_bg);
            listenHolder.whenReady(new VoaListenReplayCallback(this, questionNode, i, tableQuestionWrong));
        } else if (first.getNumber() == 11) {
            addFragment(intensiveHolder, R.id.flTrain);
            bgImage.setBackgroundResource(R.drawable.voa_bg);
            intensiveHolder.whenReady(new VoaIntensiveReplayCallback(this, questionNode, i, tableQuestionWrong));

        } else if (first.getNumber() == 8) {
            addFragment(examHolder, R.id.flTrain);
            bgImage.setBackgroundResource(R.drawable.voa_bg);
            examHolder.whenReady(new VoaExamReplayCallback(this, questionNode, tableQuestionWrong));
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acitivity_tiku_type_twelve_train);

        // These instances are reused for every item of their type rather than created per
        // question; initTimerViews must run before anything touches bgImage or timerLayout.
        intensiveFragment = new VoaSplitInputFragment();
        listenFragment = new VoaChoiceTrainFragment();
        examFragment = new EnglishVOAMultiChoiceTrainFragment();
        initTopButton();
        initTimerViews();
        loadLocalData();
    }


    @Override
    protected void buildChain(ChainBean bean) {
        addCatalogueNode(bean);
    }

    /**
     * Builds trainItems after the base class has loaded the questions: an overview marker (101), a
     * stage card (100), one copy of every question for stage one, a wrong list (102), a second
     * overview (101), another stage card, then every question again as exam items (8). With 5
     * questions this gives 2 + 5 + 3 + 5 = 15 items.
     */
    @Override
    protected void loadTikuables() {
        super.loadTikuables();

        // Each question is paired with its A value, and every stage-one copy shares this same
        // choices list.
        List<SimpleKeyValueBean> choices = new ArrayList<>();
        for (Tikuable tikuable : getAllTikuables()) {
            choices.add(new SimpleKeyValueBean(tikuable.getQuestion(), tikuable.getA()));
        }
        // Collects the stage-one items so the later wrong-list and overview markers can read which
        // ones were answered correctly.
        final List<Tikuable> intensiveFinishChildren = new ArrayList<>();
        final List<Tikuable> ls0 = CommonUtil.shuffleToNew(new ArrayList<Tikuable>(getAllTikuables()));
        // Level 1 gives type-11 items whose questions are generated now; any other level gives
        // type-1 items whose questions are generated later, in onQuestionShown.
        if (getSetting().getLevel() == 1) {
            trainItems.add(new EmptyTikuBean(new KeyValueBean("开始第一阶段训练", "请认真复习下列知识！完成后，点击进入第一阶段训练！", null, null, 101))
            );
            trainItems.add(new EmptyTikuBean(new KeyValueBean("第一阶段训练", "听音翻译\n(精听)", "icon_tiku_step_1", null, 100))
            );
            for (int i = 0; i < ls0.size(); i++) {
                // Each item is the object from copyWithJSGeneratorNotChange, not the entry of
                // getAllTikuables; index i numbers it within the stage for the "1 / n" title.
                Tikuable tikuable = ls0.get(i).copyWithJSGeneratorNotChange();
                intensiveFinishChildren.add(tikuable);
                tikuable.valueIndex(new IndexBean(i));
                tikuable.setLocalTypeBean(new KeyValueBean(11));
                tikuable.valueChoices(choices);
                tikuable.generateLocalQuestions();
                trainItems.add(tikuable);
            }
        } else {
            trainItems.add(new EmptyTikuBean(new KeyValueBean("开始第一阶段训练", "请认真复习下列知识！完成后，点击进入第一阶段训练！", null, null, 101))
            );
            trainItems.add(new EmptyTikuBean(new KeyValueBean("第一阶段训练", "听音翻译\n(泛听)", "icon_tiku_step_1", null, 100))
            );
            for (int i = 0; i < ls0.size(); i++) {
                Tikuable tikuable = ls0.get(i).copyWithJSGeneratorNotChange();
                intensiveFinishChildren.add(tikuable);
                tikuable.valueIndex(new IndexBean(i));
                tikuable.valueChoices(choices);
                tikuable.setLocalTypeBean(new KeyValueBean(1));
                trainItems.add(tikuable);
            }
        }
        // Wrong-list marker: carries the stage-one items as value3 so onQuestionShown can turn
        // each one into a wrong-answer record.
        trainItems.add(new EmptyTikuBean(new KeyValueBean(null, null, null, intensiveFinishChildren, 102))
        );
        // With the same items as value3, this overview flags every stage-one miss with master
        // status 2.
        trainItems.add(new EmptyTikuBean(new KeyValueBean("开始终极考核", "请认真巩固错题！完成后，点击进入终极考核！", null, intensiveFinishChildren, 101))
        );
        trainItems.add(new EmptyTikuBean(new KeyValueBean("终极考核", "英文精听", "icon_tiku_step_2", null, 100))
        );

        List<Tikuable> ls1 = CommonUtil.shuffleToNew(new ArrayList<Tikuable>(getAllTikuables()));
        final List<Tikuable> examChildren = new ArrayList<>();
        for (int i = 0; i < ls1.size(); i++) {
            Tikuable tikuable = ls1.get(i).copyWithJSGeneratorNotChange();
            examChildren.add(tikuable);
            tikuable.valueIndex(new IndexBean(i));
            // Exam items are type 8, keyed null at level 1 and "easy" at any other level.
            tikuable.setLocalTypeBean(new KeyValueBean(getSetting().getLevel() == 1 ? null : "easy", null, 8));
            tikuable.generateLocalQuestions();
            trainItems.add(tikuable);
        }

    }

    /**
     * Called for each item the base class shows and switches on its local type number; an item
     * without a local type bean only gets its background colour reset.
     */
    @Override
    protected void onQuestionShown(final Tikuable sender) {

        bgImage.setBackgroundColor(Color.parseColor("#def4fa"));
        if (sender.getLocalTypeBean() != null) {
            final KeyValueBean keyValueBean = sender.getLocalTypeBean();
            if (keyValueBean.getNumber() == 100) {
                showHomeLayout();
                getContainer2().setBackgroundColor(Color.TRANSPARENT);
                // Stage card: the drawable is looked up by name from value2, or -1 when there is
                // none.
                final TikuStageFragment tikuStageFragment = TikuStageFragment.newInstance(keyValueBean.getKey(), keyValueBean.getValue(), getDrawableId(keyValueBean.getValue2()));
                addFragment(tikuStageFragment, R.id.flTrain);
                tikuStageFragment.whenReady(new VoaStageReadyCallback(this, tikuStageFragment));

            } else if (keyValueBean.getNumber() == 101) {
                String title = keyValueBean.getKey();
                String intro = keyValueBean.getValue();
                // Rebuilds the overview from the base questions and resets every master status to
                // 0 first, so flags from an earlier overview do not carry over; LinkedHashMap
                // keeps their order and allows lookup by uuid.
                Map<String, Tikuable> children = new LinkedHashMap<>();
                for (Tikuable row : getAllTikuables()) {
                    row.valueMasterStatus(0);
                    children.put(row.getUuid(), row);
                }
                if (keyValueBean.getValue3() != null) {
                    for (Tikuable row : (List<Tikuable>) keyValueBean.getValue3()) {
                        // Lookup is by uuid, so a wrong item marks the base question that has the
                        // same uuid.
                        Tikuable goal = children.get(row.getUuid());

                        if (!row.correct()) {
                            goal.valueMasterStatus(2);
                        }
                    }
                }
                showHomeLayout();
                getContainer2().setBackgroundResource(R.drawable.bg_english_pre_train);

                timerLayout.setVisibility(View.VISIBLE);
                getNextButton().setVisibility(View.VISIBLE);
                getNextButton().setBackgroundColor(getResources().getColor(R.color.brown_special));
                // The marker's title becomes the next button's text, which is the prompt to enter
                // the next stage.
                getNextButton().setText(title);
                TikuOverviewFragment fragment = TikuOverviewFragment.newInstance(intro, new ArrayList<>(children.values()));
                replaceFragmentWithAnimation(fragment, R.id.flTrain);
            } else if (keyValueBean.getNumber() == 102) {
                showHomeLayout();
                // Converts each stage-one item into a wrong-answer record with
                // hiddenTimeAndToday(true); the next button is hidden and the ready callback takes
                // over from there.
                final ArrayList<Table_question_wrong> trainItemWrongs = new ArrayList<>();
                for (Tikuable row : (List<Tikuable>) keyValueBean.getValue3()) {
                    Table_question_wrong questionWrong = row.toTableQuestionWrong();
                    questionWrong.hiddenTimeAndToday(true);
                    trainItemWrongs.add(questionWrong);
                }
                showHomeLayout();
                getContainer2().setBackgroundColor(Color.TRANSPARENT);
                getNextButton().setVisibility(View.GONE);
                final WrongListFragment wrongListFragment = WrongListFragment.newInstance(trainItemWrongs);
                addFragment(wrongListFragment, R.id.flTrain);
                wrongListFragment.whenReady(new VoaWrongListReadyCallback(this, wrongListFragment));
            } else if (keyValueBean.getNumber() == 1) {
                // Shows a 1-based position, for example index 0 of 10 questions gives "1 / 10";
                // the total counts the base questions, not trainItems.
                setTitleText(sender.index().getIndex() + 1 + " / " + getAllTikuables().size());
                showTrainLayout();
                getNextButton().setVisibility(View.GONE);
                bgImage.setBackgroundResource(R.drawable.voa_bg);
                getNavigationBar().getRedLine().setVisibility(View.GONE);
                getNavigationBar().setBackgroundColor(Color.parseColor("#310A3F"));
                addFragment(listenFragment, R.id.flTrain);

                // Type-1 questions are generated when shown, unlike types 11 and 8, which got
                // theirs in loadTikuables.
                sender.generateLocalQuestions();
                // A new callback bound to this item replaces the previous one before the question
                // is drawn.
                listenFragment.setAnswerCallback(new VoaListenItemCallback(this, sender));

                listenFragment.showQuestion(sender, sender.index().getIndex());

            } else if (keyValueBean.getNumber() == 11) {
                setTitleText(sender.index().getIndex() + 1 + " / " + getAllTikuables().size());
                showTrainLayout();
                getNextButton().setVisibility(View.VISIBLE);
                bgImage.setBackgroundResource(R.drawable.voa_bg);
                getNavigationBar().getRedLine().setVisibility(View.GONE);
                getNavigationBar().setBackgroundColor(Color.parseColor("#310A3F"));
                addFragment(intensiveFragment, R.id.flTrain);
                // The fragment is filled only in the callback, once whenReady fires.
                intensiveFragment.whenReady(new VoaIntensiveShowCallback(this, sender));

            } else if (keyValueBean.getNumber() == 8) {
                setTitleText(sender.index().getIndex() + 1 + " / " + getAllTikuables().size());
                showTrainLayout();
                getNextButton().setVisibility(View.VISIBLE);
                getNavigationBar().getRedLine().setVisibility(View.GONE);
                getNavigationBar().setBackgroundColor(Color.parseColor("#310A3F"));
                bgImage.setBackgroundResource(R.drawable.voa_bg);
                addFragment(examFragment, R.id.flTrain);
                examFragment.whenReady(new VoaExamShowCallback(this, sender));
            }
        }
    }

    /**
     * Resolves a drawable by name in this package; getIdentifier returns 0 when no resource
     * matches, while a null name gives -1.
     */
    private int getDrawableId(String value) {
        if (value == null)
            return -1;
        return getResources().getIdentifier(value, "drawable", getPackageName());
    }

    /**
     * Delegates to the fragment that matches the item's type; markers and any other type return
     * false. node must carry a local type bean, since its number is read without a null check.
     */
    @Override
    protected boolean submitAnswer(Tikuable node, long time, boolean exitWhileComplete) {
        boolean finished = false;
        KeyValueBean first = node.getLocalTypeBean();
        if (first.getNumber() == 1) {
            finished = listenFragment.recordTakeTime(this, node, time, exitWhileComplete);
        } else if (first.getNumber() == 11) {
            finished = intensiveFragment.recordTakeTime(node, time, exitWhileComplete);
        } else if (first.getNumber() == 8) {
            finished = examFragment.submitAnswer(this, node, time, exitWhileComplete);

        }
        return finished;
    }

    @Override
    protected String getPlanId() {
        return null;
    }

    private void initTimerViews() {
        timerLayout = (LinearLayout) findView(R.id.llTimer);
        nextButton = (Button) findView(R.id.btnNext);
        bgImage = (ImageView) findView(R.id.ivTrainBg);
        // Hidden at start; the overview and question screens make it visible again.
        nextButton.setVisibility(View.GONE);
    }

    private void initTopButton() {
        getActionButton().setText("上报题错");
        getActionButton().setOnClickListener(new VoaListenSpeakClickListener(this));
        getActionButton().setVisibility(View.GONE);
    }

    @Override
    protected String formatProgress(String removeSubfix) {
        return removeSubfix;
    }

    @Override
    protected List<Tikuable> getItems() {
        return trainItems;
    }

    /**
     * Looks up btnNext on every call instead of returning the nextButton field; both refer to the
     * same view.
     */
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
        // The same llTimer layout that timerLayout holds.
        return findView(R.id.llTimer);
    }

    @Override
    protected String createTreasureTip(String tip) {
        return tip;
    }

    @Override
    protected QuizActivity<Tikuable>.ElapsedTimer createTimer() {
        // Each call builds a new handler bound to this activity.
        return new VoaListenHtmlClickHandler(this);
    }

}
