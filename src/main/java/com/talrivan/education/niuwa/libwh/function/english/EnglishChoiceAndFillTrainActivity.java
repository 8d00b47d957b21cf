/*
 * Runs an English choice-and-fill training session whose question list is built here and handed to
 * the base plan-train activity through getItems. onCreate either builds the list and starts at
 * once when a redo score UUID is present, or leaves loading to loadLocalData. loadTikuables
 * assembles stages: a regular stage of non-fill questions (type 502 regenerated with a local type,
 * multi-part types run through JS pass 0), an improvement stage of multi-part questions run
 * through JS pass 1, and a read list from the helper. Header and summary beans frame the stages.
 * In redo mode answers are not submitted, and finishing returns the score UUID to the caller.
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
import com.talrivan.corefeature.education.datamodel.bean.node.ChainBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.EmptyTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.BaseJSTikuablePlanTrainActivity;

import java.util.ArrayList;
import java.util.List;

public class EnglishChoiceAndFillTrainActivity extends BaseJSTikuablePlanTrainActivity {
    List<Tikuable> trainItems = new ArrayList<>();
    LinearLayout timerLayout;
    Button nextButton;
    ImageView backgroundImage;

    @Override
    protected int setupActionButton() {
        return 96;
    }

    /**
     * The context is cast to Activity so the screen can start for a result; a non-Activity context
     * throws ClassCastException.
     */
    public static void startTrain(Tikuable tikuable, TrainSettingBean setting, Context context, int requestCode) {
        Intent intent = new Intent(context, EnglishChoiceAndFillTrainActivity.class);
        intent.putExtra("unit", tikuable);
        intent.putExtra("setting", setting);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Same launch as startTrain, but the wrong-question record goes under "wrong" in place of the
     * settings extra.
     */
    public static void startWrongTrain(Table_question_wrong wrong, Tikuable tikuable, Context context, int requestCode) {
        Intent intent = new Intent(context, EnglishChoiceAndFillTrainActivity.class);
        intent.putExtra("unit", tikuable);
        intent.putExtra("wrong", wrong);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Uses the unit's book name as the plan key and falls back to the setting's name when no unit
     * was passed.
     */
    @Override
    protected String getPlanKey() {
        Tikuable unit = getUnit();
        if (unit == null) {
            return getSetting().getName();
        }
        return unit.toBookName();
    }

    @Override
    protected String getPlanId() {
        return null;
    }

    /**
     * Every fragment the base class asks to show is added into the flTrain container.
     */
    @Override
    protected void showFragment(BaseFragment baseFragment) {
        addFragment(baseFragment, R.id.flTrain);
    }

    @Override
    protected ImageView getHeaderView() {
        return backgroundImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_english_grammar_train_choice_fill);
        setupMenuButton();

        // Redo mode builds the list and starts the session immediately; otherwise loading is left
        // to loadLocalData.
        if (hasRedoScoreUuid()) {
            loadTikuables();
            onTrainStart();
        } else {
            loadLocalData();
        }
    }

    /**
     * Caches the header image and timer layout, and hides the next button when the screen starts.
     */
    private void setupMenuButton() {
        backgroundImage = (ImageView) findView(R.id.ivTrainBg);
        timerLayout = (LinearLayout) findView(R.id.llTimer);
        nextButton = (Button) findView(R.id.btnNext);
        nextButton.setVisibility(View.GONE);
    }

    @Override
    protected void loadTikuables() {
        super.loadTikuables();
        // Clearing first makes a repeated load rebuild the list instead of appending to it; the
        // start bean always comes first.
        trainItems.clear();
        trainItems.add(createStartBean());
        if (hasRedoScoreUuid()) {
            // In redo mode the list is just the start bean plus the helper's read list for the
            // score UUID, with no stages or headers.
            List<Tikuable> items = TikuQuestionHelper.getInstance().buildTikuReadList(getAllTikuables(), getScoreUuid());
            trainItems.addAll(items);
            return;
        } else {
            // hasGenerate records whether any question was regenerated; it decides whether the
            // overview step bean is added.
            boolean hasGenerate = false;
            List<Tikuable> list = new ArrayList<Tikuable>();
            // First pass builds the regular stage from non-fill questions; regenerated ones are
            // the objects returned by copyWithJSGeneratorNotChange.
            for (Tikuable tiku : getAllTikuables()) {
                if (!TikuQuestionHelper.getInstance().isFillTypeTiku(tiku)) {
                    if (tiku.getType() == 502) {
                        tiku = tiku.copyWithJSGeneratorNotChange();
                        // Type 502 gets local questions generated under local type 8; if that
                        // yields no answer, the local type and A are cleared and the question
                        // string is regenerated.
                        tiku.setLocalTypeBean(new KeyValueBean(8));
                        tiku.generateLocalQuestions();

                        if (CommonUtil.isEmptyObject(tiku.getAnwser())) {
                            tiku.setLocalTypeBean(null);
                            tiku.setA(null);
                            tiku.generationQuestionStr();
                        }
                        hasGenerate = true;
                    } else if (TikuQuestionHelper.getInstance().isMultiPartType(tiku.getType())) {
                        tiku = tiku.copyWithJSGeneratorNotChange();
                        tiku.applyJS(0);
                        hasGenerate = true;
                    }
                    // Only questions that end up with a non-empty answer enter the stage; the rest
                    // are dropped without notice.
                    if (!CommonUtil.isEmptyObject(tiku.getAnwser())) {
                        list.add(tiku);
                    }
                }
            }
            // stepSize counts the non-empty stages (regular, improvement, read list), from 0 to 3.
            // Example: if the regular list and read list are non-empty but the improvement list is
            // empty, stepSize is 2, so the regular and read stages both get headers.
            int stepSize = 0;
            if (!CommonUtil.isEmptyObject(list)) {
                stepSize++;
            }
            List<Tikuable> list2 = new ArrayList<Tikuable>();

            // Second pass takes the multi-part non-fill questions again and applies JS pass 1 to
            // build the improvement stage.
            for (Tikuable tiku : getAllTikuables()) {
                if (!TikuQuestionHelper.getInstance().isFillTypeTiku(tiku) && TikuQuestionHelper.getInstance().isMultiPartType(tiku.getType())) {
                    tiku = tiku.copyWithJSGeneratorNotChange();

                    tiku.applyJS(1);
                    if (!CommonUtil.isEmptyObject(tiku.getAnwser())) {
                        list2.add(tiku);
                    }
                }
            }
            if (!CommonUtil.isEmptyObject(list2)) {
                stepSize++;
            }

            // The read list is built for the current score UUID, even outside redo mode.
            List<Tikuable> itemlist = TikuQuestionHelper.getInstance().buildTikuReadList(getAllTikuables(), getScoreUuid());
            if (!CommonUtil.isEmptyObject(itemlist)) {
                stepSize++;
            }
            // 题目重组总览
            if (hasGenerate) {
                // The overview step bean carries a null step index, unlike the numbered stage
                // headers.
                trainItems.add(createStepBean("开始", "本次做题总览！", null));
            }
            int stepIndex = 1;
            if (!CommonUtil.isEmptyObject(list)) {
                // The regular stage gets a header and summary only when more than one stage
                // exists; a lone regular stage is listed bare.
                if (stepSize > 1) {
                    trainItems.add(createStepBean("第" + CommonUtil.toChineseNumber(stepIndex) + "阶段", "常规", stepIndex));
                    trainItems.addAll(list);
                    trainItems.add(createSummaryBean(list));
                    stepIndex++;
                } else {
                    trainItems.addAll(list);
                }
            }
            // Positions are set on the same objects already added to trainItems, e.g. the third of
            // five questions gets IndexBean(2, 5).
            for (int i = 0; i < list.size(); i++) {
                list.get(i).valueIndex(new IndexBean(i, list.size()));
            }

            // 加入基础提高
            if (!CommonUtil.isEmptyObject(list2)) {
                // The improvement stage always gets a header and summary, even when it is the only
                // stage, and it takes the next stage number.
                trainItems.add(createStepBean("第" + CommonUtil.toChineseNumber(stepIndex) + "阶段", "提高", stepIndex));
                trainItems.addAll(list2);
                trainItems.add(createSummaryBean(list2));
                stepIndex++;
                for (int i = 0; i < list2.size(); i++) {
                    list2.get(i).valueIndex(new IndexBean(i, list2.size()));
                }
            }
            if (!CommonUtil.isEmptyObject(itemlist)) {
                // The mid and end beans come before the read stage, whose header is added only
                // when stepSize exceeds 1.
                trainItems.add(createMidBean());
                trainItems.add(createEndBean());

                if (stepSize > 1) {
                    trainItems.add(createStepBean("第" + CommonUtil.toChineseNumber(stepIndex) + "阶段", "纸上答题", stepIndex));
                }
                trainItems.addAll(itemlist);
            }
            // Only the last item is checked: an empty bean there with local type number 102 is
            // removed.
            if (!CommonUtil.isEmptyObject(trainItems)) {
                Tikuable tiku = trainItems.get(trainItems.size() - 1);
                // The null check guards getNumber on beans that have no local type.
                if (tiku instanceof EmptyTikuBean && tiku.getLocalTypeBean() != null) {
                    boolean result = tiku.getLocalTypeBean().getNumber() == 102;
                    if (result) {
                        trainItems.remove(trainItems.size() - 1);
                    }
                }
            }
            return;
        }
    }

    @Override
    protected void buildChain(ChainBean chainBean) {
        addCatalogueNode(chainBean);
    }

    /**
     * Progress text and treasure tips pass through unchanged.
     */
    @Override
    protected String formatProgress(String str) {
        return str;
    }

    @Override
    protected List<Tikuable> getItems() {
        return trainItems;
    }

    /**
     * Returns the same btnNext view that setupMenuButton hid.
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
        return findView(R.id.llTimer);
    }

    @Override
    protected String createTreasureTip(String str) {
        return str;
    }

    @Override
    protected void onQuestionShown(Tikuable tiku) {
        handleTikuable(tiku);
    }

    /**
     * In redo mode nothing is submitted: false is returned without calling the base submission.
     */
    @Override
    protected boolean submitAnswer(Tikuable tiku, long costTime, boolean canContinue) {
        if (hasRedoScoreUuid()) {
            return false;
        }
        return super.submitAnswer(tiku, costTime, canContinue);
    }

    @Override
    public void onFinished(long totalTimeCost) {
        // Redo mode ends by returning the score UUID under "scoreUUID" with RESULT_OK and closing;
        // normal sessions use the base finish flow.
        if (hasRedoScoreUuid()) {
            Intent intent = new Intent();
            intent.putExtra("scoreUUID", getScoreUuid());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onFinished(totalTimeCost);
        }
    }
}
