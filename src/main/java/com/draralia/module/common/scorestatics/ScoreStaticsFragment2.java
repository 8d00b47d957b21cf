/*
 * Shows the result card for one Score. The card holds the title, creation time, portrait, a pie of
 * the score, a cup filled to the training progress, time taken and a five-column grid of numbered
 * answers. newInstance puts the score and a finished flag into the arguments, and onViewReady
 * reads them back, binds the views and starts a property animator on animFloat. Each animation
 * step runs setAnimFloat, which advances the pie, progress bar, time text and cup ratio together.
 * ScoreAnimEndListener then plays a sound and, for 100, confetti from createConfetti. Tapping an
 * answer cell opens it via ScoreWrongItemClickListener.
 */
package com.draralia.module.common.scorestatics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.datamodel.view.LongRectProgressView;
import com.selnedor.android.datamodel.view.PieView;
import com.selnedor.android.library.confetti.Confetti;
import com.selnedor.android.library.confetti.ConfettiOrigin;
import com.selnedor.android.library.fragment.BaseCardFragment;
import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.recyclerview.GridSpacingItemDecoration;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.PropertyAnimatorBuilder;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.handler.ProgressTimes;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.draralia.module.common.view.CupView;

import java.math.BigDecimal;

@SuppressLint("ValidFragment")
public class ScoreStaticsFragment2 extends BaseCardFragment {

    /**
     * Set in onViewReady and null if the score was missing. Confetti is drawn over this view.
     */
    private CardView cardView;

    @Override
    public CardView getCardView() {
        return cardView;
    }

    @Override
    public void markStart() {
    }

    /**
     * Also read by RankClickListener, the animation listeners and ScoreWrongItemClickListener.
     */
    Score score;
    TextView titleView;
    TextView createTimeView;
    TextView takeTimeView;

    PieView pieView;
    LongRectProgressView timeProgress;

    PropertyAnimatorBuilder animator;

    /**
     * True when the result is final. The end callback plays a sound only when this is set.
     */
    boolean finished;

    /**
     * Four gold shades assigned in setupAnimator, which createConfetti depends on.
     */
    protected int[] confettiColors;

    /**
     * Both values are stored in the arguments bundle so that loadArguments can read them back
     * later. The Score must be Serializable.
     */
    public static ScoreStaticsFragment2 newInstance(Score score, boolean finished) {
        ScoreStaticsFragment2 fragment = new ScoreStaticsFragment2();
        Bundle args = new Bundle();
        args.putSerializable("score", score);
        args.putBoolean("finish", finished);
        fragment.setArguments(args);
        return fragment;
    }

    CupView cupView;
    RecyclerView answerList;
    ScoreAnswerAdapter answerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score_statics;
    }

    private void loadArguments() {
        // getArguments is dereferenced directly, so the fragment is expected to be built with
        // newInstance.
        score = (Score) getArguments().getSerializable("score");
        finished = getArguments().getBoolean("finish");
    }

    @Override
    protected void onViewReady() {
        loadArguments();
        // A missing score shows only an error message. The views, adapter and animator stay unset.
        if (score == null) {
            ErrorDisplayUtils.show("资源被回收，请重新进入页面");
        } else {
            final View root = getRootView();
            cardView = (CardView) root.findViewById(R.id.cardView);
            ((SmartImageView) findView(root, R.id.ivPortrait)).loadImage(UserDataManager.getInstance().getPortraitInfo().portraitUrl(), R.drawable.bg_default_portrait, true, false, null);
            takeTimeView = (TextView) findView(root, R.id.tvTakeTime);
            titleView = (TextView) findView(root, R.id.tvTitle);
            titleView.setText(score.getTitle());
            createTimeView = (TextView) findView(root, R.id.tvCreateTime);
            createTimeView.setText(ActivityUtils.TimeFormat.format(score.getCreatetime(), "MM-dd HH:mm"));
            cupView = (CupView) findView(root, R.id.cupView);
            // The cup's fill percentage comes from the training statistics for this score, not
            // from the score value.
            TrainStaticsBean bean = TrainStaticsManager.getInstance().getScoreBean(score);
            cupView.setPercent(bean.getProgress());
            // The ratio begins at 0 and then tracks each value given to setAnimFloat.
            cupView.setRatio(0);

            timeProgress = (LongRectProgressView) findView(root, R.id.progressTime);
            timeProgress.setAnimFloat(0f);
            // Puts the seconds text into the progress view, which setAnimFloat parses back on
            // every step.
            ProgressTimes.reportScoreProgress(timeProgress, score, 1f);


            answerList = (RecyclerView) findView(root, R.id.rvAnswers);
            // Answer cells are laid out five to a row.
            answerList.setLayoutManager(new GridLayoutManager(getContext(), 5));
            answerList.addItemDecoration(new GridSpacingItemDecoration(10));

            answerAdapter = new ScoreAnswerAdapter(getContext());
            answerAdapter.setItems(score.getQuestions());
            answerList.setAdapter(answerAdapter);
            findView(R.id.ivFrientRank).setOnClickListener(new RankClickListener(this));
            // The animator is started only after every view used by setAnimFloat has been bound.
            setupAnimator(root);
        }
    }

    private void setupAnimator(View root) {
        // The pie is bound here rather than in onViewReady. setAnimFloat depends on it, so this
        // must run before the animator starts.
        pieView = (PieView) findView(root, R.id.pieView);
        // The pie takes the raw score as its percentage and shows it through the "%d分" format.
        pieView.setmPercentage(score.getScore());
        pieView.setAnimFloat(0);
        pieView.setFormat("%d分");
        // Targets this fragment's animFloat property, which is the value that setAnimFloat
        // receives.
        animator = new PropertyAnimatorBuilder(this, "animFloat");
        animator.setDuration(300);
        // The animation runs 300 ms after a 200 ms delay and decelerates.
        animator.setStartDelay(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setStartCallback(new ScoreFinishAnimListener(this));
        animator.setEndCallback(new ScoreAnimEndListener(this));
        animator.start();

        // The colors are assigned after start(). The end callback comes only after the delay and
        // duration, so confetti always sees them set.
        Resources res = getResources();
        confettiColors = new int[]{
                res.getColor(R.color.gold_dark),
                res.getColor(R.color.gold_med),
                res.getColor(R.color.gold),
                res.getColor(R.color.gold_light)
        };
    }

    /**
     * Runs once per animation step with v and drives four views from the same value. The take-time
     * text is the parsed seconds times v. Example: "8.0秒" at v = 0.25 shows 2.0.
     */
    public void setAnimFloat(float v) {
        pieView.setAnimFloat(v);
        timeProgress.setAnimFloat(v);
        ProgressTimes.reportScoreProgress(timeProgress, score, 1f);
        // The seconds character is stripped so the text parses, with 0.0 given as the fallback
        // value.
        double takeTime=CommonUtil.parseDoubleOrDefault(timeProgress.getInnerTextView().getText().toString().replace("秒",""),0.0);
        takeTimeView.setText("用时：" + roundToOneDecimal(takeTime * v) + " 秒");
        cupView.setRatio(v);
    }

    /**
     * BigDecimal(double) rounds the exact binary value with HALF_UP. So 2.25 gives 2.3, but 0.15,
     * held slightly below that, gives 0.1.
     */
    private double roundToOneDecimal(double value) {
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    final Confetti createConfetti() {
        final int size = getResources().getDimensionPixelSize(R.dimen.default_confetti_size);
        // Pieces start one confetti size outside the card's top-left corner.
        final ConfettiOrigin source = new ConfettiOrigin(-size, -size);

        // Uses cardView and confettiColors, both set during onViewReady.
        final Confetti confetti = Confetti.create(getCardView(), source, confettiColors);

        final Resources res = getResources();
        final int slow = res.getDimensionPixelOffset(R.dimen.default_velocity_slow);
        final int normal = res.getDimensionPixelOffset(R.dimen.default_velocity_normal);
        final int fast = res.getDimensionPixelOffset(R.dimen.default_velocity_fast);

        confetti.getManager()
                .setVelocityY(fast, normal)
                .setVelocityX(-normal, slow)
                .setAccelerationX(0, slow / 2)
                .setTargetVelocityY(normal, slow);

        return confetti;
    }

    /**
     * Binds each Wrongable to a numbered cell. Correct answers show grey text and ivRight, and
     * wrong ones show white text in the selected state.
     */
    class ScoreAnswerAdapter extends RecyclerBaseAdapter<Wrongable> {

        // enclosing fragment, read by the item click listener
        final ScoreStaticsFragment2 fragment = ScoreStaticsFragment2.this;

        public ScoreAnswerAdapter(Context c) {
            super(c);
        }

        @Override
        public View getItemView(int position, View contentView, ViewGroup parent) {
            TextView tvStatics = (TextView) contentView.findViewById(R.id.tvStatics);
            ImageView ivRight = (ImageView) contentView.findViewById(R.id.ivRight);
            Wrongable bean = getItem(position);
            // Numbering is 1-based, so the item at position 2 displays "3".
            tvStatics.setText("" + (position + 1));
            if (bean.correct()) {
                tvStatics.setSelected(false);
                ivRight.setVisibility(View.VISIBLE);
                tvStatics.setTextColor(Color.parseColor("#909090"));
            } else {
                ivRight.setVisibility(View.GONE);
                tvStatics.setTextColor(Color.parseColor("#ffffff"));
                tvStatics.setSelected(true);
            }
            // A new listener per bind ties the cell to its current item and position, so recycled
            // cells stay correct.
            contentView.setOnClickListener(new ScoreWrongItemClickListener(this, bean, position));

            return null;
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            return getInflater().inflate(R.layout.item_score_statics, null);
        }
    }

}
