/*
 * Binds reviewed math questions into rows showing the question type, question text, given answer,
 * correct answer, a right/wrong icon and a time bar. The constructor starts a 2000 ms decelerating
 * animation after a 200 ms delay, driving the property "animFloat", which matches setAnimFloat.
 * Rows bound while animator is non-null are collected in holders, and setAnimFloat updates their
 * bars and seconds text. Once AnimFinishListener clears animator, newly bound rows get static
 * seconds text instead.
 */
package com.draralia.module.common.math.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.datamodel.view.LongRectProgressView;
import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter.RecyclerItemHolder;
import com.selnedor.android.library.hscrollview.HScrollView;
import com.selnedor.android.library.hscrollview.HScrollViewAdapter;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.util.PropertyAnimatorBuilder;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestionWrap;

import java.util.ArrayList;
import java.util.List;

public class MathReviewAdapter extends HScrollViewAdapter<MathQuestionWrap> {

    /**
     * Rows registered while the animation runs. The contains check in bindQuestion stops a
     * recycled holder from being added twice.
     */
    List<ReviewRowHolder> holders = new ArrayList<ReviewRowHolder>();

    // cleared when the animation ends
    PropertyAnimatorBuilder animator;
    /**
     * The animation starts at construction, before any row is bound, so rows join it as they are
     * bound.
     */
    public MathReviewAdapter(Context context, HScrollView scrollView) {
        super(context, scrollView);

        animator = new PropertyAnimatorBuilder(this, "animFloat");
        animator.setDuration(2000);
        animator.setStartDelay(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setEndCallback(new AnimFinishListener(this));
        animator.start();
    }

    public void setAnimFloat(float percent) {
        // Iterating a copy keeps the loop unaffected if bindQuestion adds a holder while an
        // animation frame is being applied.
        List<ReviewRowHolder> rowHolders = new ArrayList<ReviewRowHolder>(holders);
        for (ReviewRowHolder holder : rowHolders) {
            holder.progressView.setAnimFloat(percent);
            // The cast covers the whole product, so the seconds are truncated. For example,
            // percent 0.5 with taketime 7000 gives 3500 / 1000 = 3.5, which shows as "3 秒".
            holder.progressView.setInnerText((int) (percent * holder.question.getTaketime() / 1000) + " 秒");
        }
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup) {
        MathQuestionWrap mathQuestionWrap = getItem(i);
        ReviewRowHolder holder = (ReviewRowHolder) view.getTag();

        bindQuestion(mathQuestionWrap, holder);

        return null;
    }

    private void bindQuestion(MathQuestionWrap mathQuestionWrap, ReviewRowHolder holder) {

        MathQuestion question = mathQuestionWrap.getQuestion();

        holder.questionWrap = mathQuestionWrap;
        holder.question = question;

        holder.typeText.setText(mathQuestionWrap.getType().getName());
        // The bar shows the take time relative to 10 seconds, capped at 100. For example, 4500 ms
        // gives 45, and 12000 ms gives 120, which becomes 100.
        holder.progressView.setmPercentage(Math.min(100, (int) (question.getTaketime() * 100L / 10000L)));

        // A null animator means the animation has finished, so the final whole-second text is set
        // once. Otherwise the holder is registered so setAnimFloat can count it up.
        if (animator == null) {
            holder.progressView.setInnerText(question.getTaketime() / 1000 + " 秒");
        } else if (!holders.contains(holder)) {
            holders.add(holder);
        }
        holder.questionText.setText(mathQuestionWrap.getQuestionString());
        holder.answerText.setText("" + question.getResult());
        holder.correctAnswerText.setText("" + mathQuestionWrap.getCorrectAnswer());

        // The audio view from the shared row layout is hidden on every math row.
        holder.audioView.setVisibility(View.INVISIBLE);

        if (!question.correct()) {
            // Wrong answers are shown in red; correct ones get the row's original colours back.
            holder.answerText.setTextColor(getContext().getResources().getColor(R.color.color_red_db384c));
            holder.checkIcon.setImageResource(R.drawable.devices_icon_false);
        } else {
            holder.answerText.setTextColor(holder.answerDefaultColors);
            holder.checkIcon.setImageResource(R.drawable.devices_icon_true);
        }
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View row = LayoutInflater.from(getContext()).inflate(R.layout.item_education_review_english, null);
        ReviewRowHolder holder = new ReviewRowHolder();

        HScrollView scrollView = (HScrollView) row.findViewById(R.id.HScroll_scrollview);

        holder.itemView = row;
        holder.scrollView = scrollView;

        holder.typeText = (TextView) row.findViewById(R.id.tvQuestionType);
        holder.takeTimeText = (TextView) row.findViewById(R.id.tvTakeTime);

        holder.questionText = (TextView) row.findViewById(R.id.tvQuestion);
        holder.answerText = (TextView) row.findViewById(R.id.tvAnswer);
        // The layout's original answer colours are captured before any red is applied, so a
        // recycled row bound to a correct answer can restore them.
        holder.answerDefaultColors = holder.answerText.getTextColors();
        holder.correctAnswerText = (TextView) row.findViewById(R.id.tvCorrectAnswer);

        holder.audioView = (AudioView) row.findViewById(R.id.audioView);

        holder.rootLayout = (LinearLayout) row.findViewById(R.id.llRoot);
        View v = holder.findView(row, R.id.ivCheck);
        holder.checkIcon = (ImageView) v;
        holder.progressView = (LongRectProgressView) holder.findView(row, R.id.progressTime);
        row.setTag(holder);

        return row;
    }

    class ReviewRowHolder extends RecyclerItemHolder{
        TextView typeText;
        TextView questionText;
        TextView answerText;
        ColorStateList answerDefaultColors;
        TextView correctAnswerText;
        TextView takeTimeText;

        LinearLayout rootLayout;
        View itemView;

        HScrollView scrollView;
        AudioView audioView;

        ImageView checkIcon;

        LongRectProgressView progressView;

        MathQuestion question;
        MathQuestionWrap questionWrap;

    }
}
