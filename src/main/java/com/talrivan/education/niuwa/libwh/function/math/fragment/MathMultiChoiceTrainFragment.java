/*
 * Shows a multiple-choice question whose choices appear as chips in a flow layout, any number of
 * which may be selected. loadQuestion waits until onViewReady has bound the views, then shows the
 * question text and starts an empty selection. Taps toggle choices through
 * MathMultiChoiceSelectClickListener, and renderQuestion rebuilds the chip adapter. recordResult
 * stores the picks in tap order as a bar-joined string.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.draralia.module.common.utils.ReciteUtils;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.List;

public class MathMultiChoiceTrainFragment extends BaseFragment implements BaseQuizFragment.TikuProvider {

    TextView questionText;

    boolean viewReady;

    Tikuable tikuable;

    LinearLayout layoutRoot;

    /**
     * Picks in tap order, compared by identity against entries of choices; recreated on each load.
     */
    List<ChoiceTiku> selectedChoices;
    String[] correctAnswers;
    List<ChoiceTiku> choices;

    FlowLayout flowLayout;

    public MathMultiChoiceTrainFragment() {
        // Required empty public constructor
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_math_multi_choice_train;
    }

    @Override
    protected void onViewReady() {
        bindViews();
        viewReady = true;
    }


    private void bindViews() {
        layoutRoot = (LinearLayout) findView(R.id.llFragmentRoot);
        layoutRoot.setVisibility(View.INVISIBLE);

        questionText = (TextView) findView(R.id.tvQuestion);

        flowLayout = (FlowLayout) findView(R.id.flow_layout);

    }

    public void loadQuestion(Tikuable tikuable, boolean answer) {
        if (!viewReady) {
            // Views not bound yet: the whole call is retried after 100 ms until onViewReady has
            // run.
            MainThread.postDelayed2(new MathMultiChoiceTrainLoadRunnable(this, tikuable, answer), 100L);
            return;
        }

        this.tikuable = tikuable;

        // Choices keep the order toChoices returns; no shuffling happens here.
        this.choices = tikuable.toChoices();

        ReciteUtils.applyTextSize(this.tikuable, questionText, 17.0F);

        layoutRoot.setVisibility(View.VISIBLE);

        correctAnswers = tikuable.answers();

        selectedChoices = new ArrayList<>();

        questionText.setText(tikuable.questionStr());

        renderQuestion();

    }

    @Override
    public boolean isCorrect(int textSize) {
        if (questionText == null || tikuable == null) {
            return false;
        }

        ReciteUtils.setFontSize(questionText, textSize);
        return true;
    }


    @Override
    public Tikuable getTiku() {
        return tikuable;
    }

    /**
     * Writes the answer and time onto the passed tikuable rather than the field, and always
     * returns false.
     */
    public boolean recordResult(QuizActivity quizActivity, Tikuable tikuable, long takeTime, boolean trail) {
        tikuable.setResult(buildUserAnswer());
        tikuable.setTaketime(takeTime);
        return false;
    }

    public String buildUserAnswer() {
        StringBuilder answerBuilder = new StringBuilder();
        // Example: tapping B and then A gives "|B|A", which becomes "B|A" once the leading bar is
        // stripped.
        for (int i = 0; i < selectedChoices.size(); i++) {
            ChoiceTiku choice = selectedChoices.get(i);
            if (choice == null) {
                answerBuilder.append("| ");
            } else {
                answerBuilder.append("|" + choice.getAnwser());
            }
        }

        return CommonUtil.stripPrefix(answerBuilder.toString(), "|");
    }

    final void renderQuestion() {

        // Rebuilding the adapter is how chip colours catch up with each change to the selection.
        flowLayout.setFlowLayoutAdapter(new MathMultiChoiceFlowAdapter(this, getHostActivity(), this.choices, R.layout.item_math_tiku_train_flowlayout));
    }

    /**
     * Compares references, so an equal but distinct ChoiceTiku object does not count as selected.
     */
    boolean containsChoice(ChoiceTiku choice) {
        for (ChoiceTiku one : selectedChoices) {
            if (one == choice) {
                return true;
            }
        }
        return false;
    }

    void removeChoice(ChoiceTiku choice) {
        selectedChoices.remove(choice);
    }

}
