/*
 * Fragment that shows one multiple-choice question with up to four options read from its
 * arguments. In train mode the options are clickable and the shared click handler records the
 * pick. Otherwise the view is for review: it shows the explanation, marks the expected option when
 * the stored result is wrong, and styles the chosen option as right or wrong. The whole item view
 * is built in onViewReady and added to the choices container.
 */
package com.draralia.module.common.scorestatics;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.talrivan.app.R;

public class ChoiceFragment extends BaseFragment {
    /**
     * Question read from arguments. AnswerClickListener writes the user's choice into it through
     * setResult.
     */
    ChoiceTiku tiku;
    /**
     * Zero-based position, shown as index + 1.
     */
    int index;
    /**
     * Defaults to true when the argument is absent.
     */
    boolean trainMode;
    LinearLayout choicesContainer;

    /**
     * Puts the question under "unit" with the index and mode into the arguments Bundle, which
     * loadArguments reads back.
     */
    public static ChoiceFragment newInstance(ChoiceTiku tiku, int index, boolean isTrain) {
        ChoiceFragment fragment = new ChoiceFragment();
        Bundle args = new Bundle();
        args.putSerializable("unit", tiku);
        args.putInt("index", index);
        args.putBoolean("isTrainMode", isTrain);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choices;
    }

    @Override
    protected void onViewReady(){
        // Arguments are read first because every branch below depends on tiku and trainMode.
        loadArguments();
        choicesContainer = (LinearLayout) findView(R.id.llChoices);
        // A null question leaves the container empty.
        if (tiku != null) {
            View itemView = LayoutInflater.from(this.getActivity()).inflate(R.layout.item_english_grammar_reading, null);
            TextView tvNum = (TextView) itemView.findViewById(R.id.tvNum);
            TextView tvQuestion = (TextView) itemView.findViewById(R.id.tvQuestion);
            TextView tvExplain = (TextView) itemView.findViewById(R.id.tvExplain);

            TextView tvChoice1 = (TextView) itemView.findViewById(R.id.tvChoice1);
            TextView tvChoice2 = (TextView) itemView.findViewById(R.id.tvChoice2);
            TextView tvChoice3 = (TextView) itemView.findViewById(R.id.tvChoice3);
            TextView tvChoice4 = (TextView) itemView.findViewById(R.id.tvChoice4);

            tvQuestion.setText(tiku.getQuestion());
            // The explanation is filled in only outside train mode.
            if (!trainMode) tvExplain.setText("[解析] " + tiku.getExplain());
            tvChoice1.setTag("A");
            tvChoice2.setTag("B");
            tvChoice3.setTag("C");
            tvChoice4.setTag("D");
            // One listener serves all four options so it can clear the other options' selection.
            if (trainMode) {
                AnswerClickListener listener = new AnswerClickListener(this, tvChoice1, tvChoice2, tvChoice3, tvChoice4, tvNum);
                tvChoice1.setOnClickListener(listener);
                tvChoice2.setOnClickListener(listener);
                tvChoice3.setOnClickListener(listener);
                tvChoice4.setOnClickListener(listener);

            }
            // An empty result gives a header such as "1. (  )".
            String answer = CommonUtil.nullToEmpty(tiku.getResult());
            tvNum.setText((index + 1) + ". ( " + answer + " )");
            // An option without valid text is hidden with GONE rather than shown blank.
            if (CommonUtil.isValid(tiku.getA())) {
                tvChoice1.setText("A.  " + tiku.getA());
                // In review with a wrong result, the expected answer is matched case-insensitively
                // and gets a check mark and blue text, so an expected "b" marks option B.
                if (!trainMode && !tiku.correct() && "A".equalsIgnoreCase(tiku.getAnwser())) {
                    tvChoice1.setText("A.  " + tiku.getA() + "  √");
                    tvChoice1.setTextColor(Color.BLUE);
                }
            } else tvChoice1.setVisibility(View.GONE);
            if (CommonUtil.isValid(tiku.getB())) {
                tvChoice2.setText("B.  " + tiku.getB());
                if (!trainMode && !tiku.correct() && "B".equalsIgnoreCase(tiku.getAnwser())) {
                    tvChoice2.setText("B.  " + tiku.getB() + "  √");
                    tvChoice2.setTextColor(Color.BLUE);
                }
            } else tvChoice2.setVisibility(View.GONE);
            if (CommonUtil.isValid(tiku.getC())) {
                tvChoice3.setText("C.  " + tiku.getC());
                if (!trainMode && !tiku.correct() && "C".equalsIgnoreCase(tiku.getAnwser())) {
                    tvChoice3.setText("C.  " + tiku.getC() + "  √");
                    tvChoice3.setTextColor(Color.BLUE);
                }
            } else tvChoice3.setVisibility(View.GONE);
            if (CommonUtil.isValid(tiku.getD())) {
                tvChoice4.setText("D.  " + tiku.getD());
                if (!trainMode && !tiku.correct() && "D".equalsIgnoreCase(tiku.getAnwser())) {
                    tvChoice4.setText("D.  " + tiku.getD() + "  √");
                    tvChoice4.setTextColor(Color.BLUE);
                }
            } else tvChoice4.setVisibility(View.GONE);


            // Highlights whichever option matches the stored result; an empty result highlights
            // none.
            if ("A".equalsIgnoreCase(answer)) highlightAnswer(tvChoice1);
            if ("B".equalsIgnoreCase(answer)) highlightAnswer(tvChoice2);
            if ("C".equalsIgnoreCase(answer)) highlightAnswer(tvChoice3);
            if ("D".equalsIgnoreCase(answer)) highlightAnswer(tvChoice4);
            choicesContainer.addView(itemView);
        }
    }

    /**
     * Always marks the option selected. Outside train mode it applies the correct background, or
     * for a wrong answer the incorrect background plus a 21 by 16 dp icon on the right.
     */
    private void highlightAnswer(TextView answer) {
        answer.setSelected(true);
        if (!trainMode) {
            if (tiku.correct()) {
                answer.setBackgroundResource(R.drawable.selector_chinese_phrase_answer_correct_withoutpress);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.selector_chinese_phrase_answer_right_icon_incorrect);
                // Bounds must be set first because setCompoundDrawables draws with the drawable's
                // existing bounds.
                drawable.setBounds(0, 0, DensityUtils.dp2px(21), DensityUtils.dp2px(16));
                answer.setCompoundDrawables(null, null, drawable, null);
                answer.setBackgroundResource(R.drawable.selector_chinese_phrase_answer_incorrect_withoutpress);
            }
        }
    }

    /**
     * Expects the Bundle from newInstance; with no arguments getArguments() returns null and this
     * throws.
     */
    private void loadArguments() {
        tiku = (ChoiceTiku) getArguments().getSerializable("unit");
        index = getArguments().getInt("index");
        trainMode = getArguments().getBoolean("isTrainMode", true);
    }
}
