/*
 * Shows one multiple-choice question inside an answer-input dialog. newInstance packs the
 * question, its index and a count into the fragment arguments, and onInitView inflates a
 * four-option row into the parent's choices layout before setupButtons fills it from the inherited
 * question and index fields. When a result is already recorded, the option whose letter matches it
 * is marked selected with a correct or incorrect icon and background. Options without text are
 * hidden, and whenever correct() is false the option named by getAnwser gets an appended tick.
 */
package com.draralia.module.common.dialog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;

public class ChoiceTikuFragment extends AnswerInputDialog {
    TextView numView;
    TextView choiceA;
    TextView choiceB;
    TextView choiceC;
    TextView choiceD;
    TextView[] choiceViews;


    /**
     * The keys are "question" for the Serializable bean, "index" for the position and "type" for
     * totalCount, so any reader of these arguments must use those same keys.
     */
    public static ChoiceTikuFragment newInstance(ChoiceTiku tiku, int i, int totalCount) {
        ChoiceTikuFragment f = new ChoiceTikuFragment();
        Bundle args = new Bundle();
        args.putSerializable("question", tiku);
        args.putInt("index", i);
        args.putInt("type", totalCount);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Inflated with a null parent and attached by hand to the choices layout, so the row's own
        // layout attributes are not applied from a parent here.
        final View r = LayoutInflater.from(getActivity())
                .inflate(R.layout.item_english_grammar_fill_blank, null);
        getChoicesLayout().addView(r);
        numView = r.findViewById(R.id.tvNum);
        choiceA = r.findViewById(R.id.tvChoice1);
        // The letter tags are what setupButtons compares, ignoring case, with the stored result to
        // find which option was chosen.
        choiceA.setTag("A");
        choiceB = r.findViewById(R.id.tvChoice2);
        choiceB.setTag("B");
        choiceC = r.findViewById(R.id.tvChoice3);
        choiceC.setTag("C");
        choiceD = r.findViewById(R.id.tvChoice4);
        choiceD.setTag("D");
        // The array order follows the tags A to D and is only used to loop over the options.
        choiceViews = new TextView[]{choiceA, choiceB, choiceC, choiceD};

        TextView explain = r.findViewById(R.id.tvExplain);
        explain.setVisibility(View.GONE);
        // Must run after the lookups above, because it writes to numView and every option view.
        setupButtons();
    }

    /**
     * Clears the selected state of all four options so that only the stored result, applied next,
     * can leave one selected.
     */
    private void readArguments() {
        choiceA.setSelected(false);
        choiceB.setSelected(false);
        choiceC.setSelected(false);
        choiceD.setSelected(false);
    }

    private void setupButtons() {
        readArguments();
        // Without a result the brackets stay blank, e.g. index 2 shows "3. (   )"; with result "B"
        // it shows "3. ( B )".
        if (question.getResult() == null) {
            numView.setText((index + 1) + ". (   )");
        } else {
            String selected = question.getResult();
            numView.setText((index + 1) + ". ( " + selected + " )");
            for (TextView tv : choiceViews) {
                // A result of "b" still matches tag "B"; a result matching no tag selects nothing,
                // though the brackets still show it.
                if (selected.equalsIgnoreCase((String) tv.getTag())) {
                    tv.setSelected(true);
                    if (question.correct()) {
                        Drawable drawable = getResources().getDrawable(R.drawable.selector_chinese_phrase_answer_right_icon_correct);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set by hand: 15 by 11 dp for the correct icon, 21 by 16 dp for the
                        // incorrect one.
                        drawable.setBounds(0, 0, DensityUtils.dpToPx(15),
                                DensityUtils.dpToPx(11));
                        tv.setCompoundDrawables(null, null, drawable, null);
                        tv.setBackgroundResource(R.drawable.selector_chinese_phrase_answer_correct);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.selector_chinese_phrase_answer_right_icon_incorrect);
                        drawable.setBounds(0, 0, DensityUtils.dpToPx(21),
                                DensityUtils.dpToPx(16));
                        tv.setCompoundDrawables(null, null, drawable, null);
                        tv.setBackgroundResource(R.drawable.selector_chinese_phrase_answer_incorrect);
                    }
                }
            }
        }

        // Each option is hidden when CommonUtil.isValid rejects its text, so a question with only
        // A and B shows two rows.
        if (CommonUtil.isValid(question.getA())) {
            choiceA.setText("A. " + question.getA());
        } else {
            choiceA.setVisibility(View.GONE);
        }

        if (CommonUtil.isValid(question.getB())) {
            choiceB.setText("B. " + question.getB());
        } else {
            choiceB.setVisibility(View.GONE);
        }

        if (CommonUtil.isValid(question.getC())) {
            choiceC.setText("C. " + question.getC());
        } else {
            choiceC.setVisibility(View.GONE);
        }

        if (CommonUtil.isValid(question.getD())) {
            choiceD.setText("D. " + question.getD());
        } else {
            choiceD.setVisibility(View.GONE);
        }

        //加上答案
        if (!question.correct()) {
            // This runs after the option texts are set, so it appends to the prefixed text: answer
            // "C" turns "C. text" into "C. text  √", passed to buildSpannable as both text and
            // span target with Color.BLUE.
            if ("A".equalsIgnoreCase(question.getAnwser())) {
                CharSequence s = ActivityUtils.TextViewUtil.buildSpannable(choiceA.getText() + "  √", choiceA.getText() + "  √", 1.0f, true, Color.BLUE);
                choiceA.setText(s);
            } else if ("B".equalsIgnoreCase(question.getAnwser())) {
                CharSequence s = ActivityUtils.TextViewUtil.buildSpannable(choiceB.getText() + "  √", choiceB.getText() + "  √", 1.0f, true, Color.BLUE);
                choiceB.setText(s);
            } else if ("C".equalsIgnoreCase(question.getAnwser())) {
                CharSequence s = ActivityUtils.TextViewUtil.buildSpannable(choiceC.getText() + "  √", choiceC.getText() + "  √", 1.0f, true, Color.BLUE);
                choiceC.setText(s);
            } else if ("D".equalsIgnoreCase(question.getAnwser())) {
                CharSequence s = ActivityUtils.TextViewUtil.buildSpannable(choiceD.getText() + "  √", choiceD.getText() + "  √", 1.0f, true, Color.BLUE);
                choiceD.setText(s);
            }
        }
    }

}
