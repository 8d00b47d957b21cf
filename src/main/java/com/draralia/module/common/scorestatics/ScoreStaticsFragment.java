/*
 * Result card that reads a Score and a finished flag from its arguments, fills the header, cup and
 * timing views, and lists every question in a five-column grid colored by correctness. A 300 ms
 * animator with a 200 ms delay then animates the animFloat property, and setAnimFloat scales the
 * cups and the displayed elapsed time. The animator's end callback picks the sound and confetti
 * from the score. Tapping a grid cell opens that question in a dialog, and the rank icon starts a
 * section through ReviewClickListener.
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
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.confetti.Confetti;
import com.selnedor.android.library.confetti.ConfettiOrigin;
import com.selnedor.android.library.fragment.BaseCardFragment;
import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.recyclerview.GridSpacingItemDecoration;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.PropertyAnimatorBuilder;
import com.selnedor.android.util.ToastUtil;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.handler.CupCalculator;
import com.talrivan.corefeature.education.handler.ProgressTimes;
import com.talrivan.app.R;
import com.draralia.module.common.view.CupStaticsView;

import java.math.BigDecimal;

@SuppressLint("ValidFragment")
public class ScoreStaticsFragment extends BaseCardFragment {
    CupStaticsView cupView;
    RecyclerView answerList;
    /**
     * Read from arguments, and also read by AnimationListener, ReviewClickListener and
     * WrongClickListener.
     */
    Score score;
    AnswerAdapter answerAdapter;
    /**
     * Set in startAnimation; the four gold shades color the confetti particles.
     */
    protected int[] confettiColors;
    TextView tvTakeTime;
    TextView tvTitle;
    TextView tvCreateTime;
    LongRectProgressView progressTime;
    /**
     * Gates the success and failure sounds in AnimationListener.
     */
    boolean finished;
    private CardView cardView;

    PropertyAnimatorBuilder animator;

    /**
     * The score must be Serializable; both values are read back in loadArguments.
     */
    public static ScoreStaticsFragment newInstance(Score score, boolean isFinished) {
        ScoreStaticsFragment pWordScoreFragment = new ScoreStaticsFragment();
        Bundle args = new Bundle();
        args.putSerializable("score", score);
        args.putBoolean("finish", isFinished);

        pWordScoreFragment.setArguments(args);

        return pWordScoreFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fast_game_score_statics;
    }

    private void loadArguments() {
        score = (Score) getArguments().getSerializable("score");
        finished = getArguments().getBoolean("finish");
    }

    @Override
    protected void onViewReady() {
        loadArguments();
        // Without a score only a toast is shown, and every view field stays null.
        if (score == null) {
            ToastUtil.show("资源被回收，请重新进入页面");
        } else {
            View view = getRootView();
            cardView = (CardView) getRootView().findViewById(R.id.cardView);
            SmartImageView ivPortrait = (SmartImageView) findView(view, R.id.ivPortrait);
            ivPortrait.loadImage(UserDataManager.getInstance().getPortraitInfo().portraitUrl(), R.drawable.bg_default_portrait, true, false, null);
            tvTakeTime = (TextView) findView(view, R.id.tvTakeTime);
            tvTitle = (TextView) findView(view, R.id.tvTitle);
            tvTitle.setText(score.getTitle());
            tvCreateTime = (TextView) findView(view, R.id.tvCreateTime);
            tvCreateTime.setText(ActivityUtils.DateUtil.format(score.getCreatetime(), "MM-dd HH:mm"));
            cupView = (CupStaticsView) findView(view, R.id.cupStatics);
            cupView.setCupWidth(DensityUtils.dp2px(60));
            cupView.setSpaceCol(DensityUtils.dp2px(10));
            // Cups start at ratio 0 and grow through setAnimFloat.
            cupView.setRatio(0);
            // Earned cups from CupCalculator, out of the total from score.allCups().
            cupView.setCupNum(CupCalculator.getInstance().calculateCupCount(score), score.allCups());

            progressTime = (LongRectProgressView) findView(view, R.id.progressTime);
            // Progress starts at 0 so the animation can fill it.
            progressTime.setAnimFloat(0);
            ProgressTimes.reportScoreProgress(progressTime, score, 1);

            answerList = (RecyclerView) findView(view, R.id.rvAnswers);
            // Five cells per row, so 12 questions take three rows and the last row has two cells.
            answerList.setLayoutManager(new GridLayoutManager(getContext(), 5));
            answerList.addItemDecoration(new GridSpacingItemDecoration(10));
            answerAdapter = new AnswerAdapter(getContext());
            answerAdapter.setItems(score.getQuestions());
            answerList.setAdapter(answerAdapter);
            findView(R.id.ivFrientRank).setOnClickListener(new ReviewClickListener(this));
            // Starts last because setAnimFloat uses progressTime, tvTakeTime and cupView, which
            // must already be set.
            startAnimation(view);
        }
    }

    @Override
    public CardView getCardView() {
        return cardView;
    }

    private void startAnimation(View view) {
        // The property name matches setAnimFloat below.
        animator = new PropertyAnimatorBuilder(this, "animFloat");
        animator.setDuration(300);
        animator.setStartDelay(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setStartCallback(new AnimationEndListener(this));
        animator.setEndCallback(new AnimationListener(this));
        animator.start();

        // Colors are assigned right after start(), while the end callback only comes after the 200
        // ms delay and 300 ms duration, so they are set before confetti is built.
        Resources res = getResources();
        confettiColors = new int[]{
                res.getColor(R.color.gold_dark),
                res.getColor(R.color.gold_med),
                res.getColor(R.color.gold),
                res.getColor(R.color.gold_light)
        };

    }

    /**
     * Each step sets the progress, runs reportScoreProgress again, and parses the progress label
     * back to seconds after removing "秒" (0 if unparsable). It then shows that total scaled by v,
     * so a label of 12.4 at v 0.5 shows 6.2.
     */
    public void setAnimFloat(float v) {
        progressTime.setAnimFloat(v);
        ProgressTimes.reportScoreProgress(progressTime, score, 1);
        double times = CommonUtil.parseDoubleOrDefault(progressTime.getInnerTextView().getText().toString().replace("秒", ""), 0);
        tvTakeTime.setText("用时：" + roundToOneDecimal(times * v) + " 秒");
        cupView.setRatio(v);
    }

    /**
     * Rounds half-up to one decimal, e.g. 6.25 becomes 6.3.
     */
    private double roundToOneDecimal(double value) {
        BigDecimal a = new BigDecimal(value);

        return a.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Needs onViewReady to have found the card and startAnimation to have set confettiColors.
     * Particles start at (-size, -size) relative to the card.
     */
    final Confetti createConfetti() {
        int size = getResources().getDimensionPixelSize(R.dimen.default_confetti_size);
        final ConfettiOrigin origin = new ConfettiOrigin(-size, -size);
        Confetti confetti = Confetti.create(getCardView(), origin, confettiColors);
        Resources res = getResources();
        int slowVelocity = res.getDimensionPixelOffset(R.dimen.default_velocity_slow);
        int normalVelocity = res.getDimensionPixelOffset(R.dimen.default_velocity_normal);
        int fastVelocity = res.getDimensionPixelOffset(R.dimen.default_velocity_fast);

        // Velocity ranges come from dimension resources; the horizontal acceleration uses half the
        // slow velocity, truncated by integer division.
        confetti.getManager()
                .setVelocityY(fastVelocity, normalVelocity)
                .setVelocityX(-normalVelocity, slowVelocity)
                .setAccelerationX(0, slowVelocity / 2)
                .setTargetVelocityY(normalVelocity, slowVelocity);
        return confetti;
    }

    /**
     * Grid adapter over the score's questions; its fragment field exposes the outer instance to
     * WrongClickListener.
     */
    class AnswerAdapter extends RecyclerBaseAdapter<Wrongable> {
        final ScoreStaticsFragment fragment = ScoreStaticsFragment.this;

        public AnswerAdapter(Context context) {
            super(context);
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            return getInflater().inflate(R.layout.item_score_statics, null);
        }

        @Override
        public View getItemView(int position, View view, ViewGroup viewGroup) {
            TextView textView = (TextView) view.findViewById(R.id.tvStatics);
            ImageView ic = (ImageView) view.findViewById(R.id.ivRight);
            Wrongable wrongable = getItem(position);
            // Cells are labeled from 1.
            textView.setText("" + (position + 1));

            // Correct answers get gray text, an unselected state and the check icon; wrong ones
            // get white text, a selected state and no icon.
            if(wrongable.correct()){
                textView.setSelected(false);
                ic.setVisibility(View.VISIBLE);
                textView.setTextColor(Color.parseColor("#909090"));
            }else{
                ic.setVisibility(View.GONE);
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setSelected(true);
            }
            // A new listener is attached on each bind, carrying that item and its position.
            view.setOnClickListener(new WrongClickListener(this, wrongable, position));
            return null;
        }
    }

}
