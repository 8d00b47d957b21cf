/*
 * Shows the result card for one Score. The card holds the title, creation time, portrait, cups
 * earned against the total, time taken and a five-column grid of numbered answers. newInstance
 * stores the score and a finished flag in the arguments, and onViewReady reads them back, fills
 * the views and starts a property animator on animFloat. Each animation step calls setAnimFloat,
 * which moves the progress bar, the counted-up time and the cup ratio together. At the end
 * AnimEndListener picks a sound and, for 100, confetti from createConfetti. Tapping a cell opens
 * that question through WrongItemClickListener.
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
import com.selnedor.android.library.confetti.Confetti;
import com.selnedor.android.library.confetti.ConfettiOrigin;
import com.selnedor.android.library.fragment.BaseCardFragment;
import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.recyclerview.GridSpacingItemDecoration;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.PropertyAnimatorBuilder;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.handler.CupCalculator;
import com.talrivan.corefeature.education.handler.ProgressTimes;
import com.draralia.module.common.view.CupStaticsView;

import java.math.BigDecimal;

@SuppressLint("ValidFragment")
public class FastGameScoreFragment extends BaseCardFragment {

    /**
     * Found in onViewReady and stays null when the score is missing. createConfetti draws over
     * this view.
     */
    private CardView cardView;

    @Override
    public CardView getCardView() {
        return cardView;
    }

    /**
     * Also read by the click and animation listeners in this package, for its type fields, its key
     * and its score value.
     */
    Score score;
    TextView titleView;
    TextView createTimeView;
    TextView takeTimeView;

    LongRectProgressView timeProgress;

    PropertyAnimatorBuilder animator;

    /**
     * True when the result is final. It gates both the success and failure sounds at animation
     * end.
     */
    boolean finished;

    /**
     * The four gold shades filled in setupAnimator. They must be set before createConfetti runs.
     */
    protected int[] confettiColors;

    /**
     * Both values go in the arguments bundle so that loadArguments can read them back later. Score
     * must therefore be Serializable.
     */
    public static FastGameScoreFragment newInstance(Score score, boolean finished) {
        FastGameScoreFragment fragment = new FastGameScoreFragment();
        Bundle args = new Bundle();
        args.putSerializable("score", score);
        args.putBoolean("finish", finished);
        fragment.setArguments(args);
        return fragment;
    }

    CupStaticsView cupStatics;
    RecyclerView answerList;
    FastGameAnswerAdapter answerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fast_game_score_statics;
    }

    private void loadArguments() {
        // getArguments is used without a null check, so instances are expected to come from
        // newInstance.
        score = (Score) getArguments().getSerializable("score");
        finished = getArguments().getBoolean("finish");
    }

    @Override
    protected void onViewReady() {
        loadArguments();
        // With no score, only an error message is shown. No view fields, adapter or animator are
        // set up in that case.
        if (score == null) {
            ErrorDisplayUtils.show("资源被回收，请重新进入页面");
        } else {
            final View root = getRootView();
            cardView = (CardView) getRootView().findViewById(R.id.cardView);
            ((SmartImageView) findView(root, R.id.ivPortrait)).loadImage(UserDataManager.getInstance().getPortraitInfo().portraitUrl(), R.drawable.bg_default_portrait, true, false, null);
            takeTimeView = (TextView) findView(root, R.id.tvTakeTime);
            titleView = (TextView) findView(root, R.id.tvTitle);
            titleView.setText(score.getTitle());
            createTimeView = (TextView) findView(root, R.id.tvCreateTime);
            createTimeView.setText(ActivityUtils.TimeFormat.format(score.getCreatetime(), "MM-dd HH:mm"));
            cupStatics = (CupStaticsView) findView(root, R.id.cupStatics);
            // Cup width and column spacing are given in dp and converted to pixels for the screen
            // density.
            cupStatics.setCupWidth(DensityUtils.dp2px(60));
            cupStatics.setSpaceCol(DensityUtils.dp2px(10));
            // The ratio starts at 0 and then follows the animated value that setAnimFloat passes
            // in.
            cupStatics.setRatio(0);
            // Cups earned come from CupCalculator, and the total comes from the score itself.
            cupStatics.setCupNum(CupCalculator.getInstance().calculateCupCount(score), score.allCups());

            timeProgress = (LongRectProgressView) findView(root, R.id.progressTime);
            timeProgress.setAnimFloat(0f);
            // Fills the progress view's inner text, which setAnimFloat later parses to get the
            // seconds taken.
            ProgressTimes.reportScoreProgress(timeProgress, score, 1f);


            answerList = (RecyclerView) findView(root, R.id.rvAnswers);
            // Lays out five answer cells per row.
            answerList.setLayoutManager(new GridLayoutManager(getContext(), 5));
            answerList.addItemDecoration(new GridSpacingItemDecoration(10));

            answerAdapter = new FastGameAnswerAdapter(getContext());
            answerAdapter.setItems(score.getQuestions());
            answerList.setAdapter(answerAdapter);
            findView(R.id.ivFrientRank).setOnClickListener(new FriendRankClickListener(this));
            // The animator starts last, once every view that setAnimFloat touches has been
            // assigned.
            setupAnimator(root);
        }
    }

    private void setupAnimator(View root) {

        // Targets this fragment's animFloat property, which is the value that setAnimFloat below
        // receives.
        animator = new PropertyAnimatorBuilder(this, "animFloat");
        animator.setDuration(300);
        // The animation runs 300 ms after a 200 ms delay and slows down toward its end.
        animator.setStartDelay(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setStartCallback(new FinishAnimListener(this));
        animator.setEndCallback(new AnimEndListener(this));
        animator.start();

        // The colors are filled right after start(). The end callback can only fire after the
        // delay and duration, so the colors are ready by then.
        Resources res = getResources();
        confettiColors = new int[]{
                res.getColor(R.color.gold_dark),
                res.getColor(R.color.gold_med),
                res.getColor(R.color.gold),
                res.getColor(R.color.gold_light)
        };
    }

    /**
     * Called for each animation step with v. It re-reports the progress view, reads its shown
     * seconds back as a number and displays v times that. Example: text "12.4秒" at v = 0.5 gives
     * 6.2.
     */
    public void setAnimFloat(float v) {
        timeProgress.setAnimFloat(v);
        ProgressTimes.reportScoreProgress(timeProgress, score, 1f);
        // Removing the seconds character leaves a plain number to parse, with 0.0 passed as the
        // fallback.
        double takeTime=CommonUtil.parseDoubleOrDefault(timeProgress.getInnerTextView().getText().toString().replace("秒",""),0.0);
        takeTimeView.setText("用时：" + roundToOneDecimal(takeTime * v) + " 秒");
        cupStatics.setRatio(v);
    }

    /**
     * new BigDecimal(double) keeps the exact binary value before HALF_UP rounding. So 2.25, which
     * is exact, gives 2.3, while 0.15, which is stored slightly below, gives 0.1.
     */
    private double roundToOneDecimal(double value) {
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    final Confetti createConfetti() {
        final int size = getResources().getDimensionPixelSize(R.dimen.default_confetti_size);
        // The origin sits one confetti size beyond the top-left corner, so pieces enter from
        // outside the card.
        final ConfettiOrigin source = new ConfettiOrigin(-size, -size);

        // Relies on cardView and confettiColors, which are both set during onViewReady.
        final Confetti confetti = Confetti.create(getCardView(), source, confettiColors);

        final Resources res = getResources();
        final int slow = res.getDimensionPixelOffset(R.dimen.default_velocity_slow);
        final int normal = res.getDimensionPixelOffset(R.dimen.default_velocity_normal);
        final int fast = res.getDimensionPixelOffset(R.dimen.default_velocity_fast);

        // All four motion settings come from dimension resources, in pixels.
        confetti.getManager()
                .setVelocityY(fast, normal)
                .setVelocityX(-normal, slow)
                .setAccelerationX(0, slow / 2)
                .setTargetVelocityY(normal, slow);

        return confetti;
    }

    /**
     * Binds each Wrongable to a numbered cell. Correct answers get grey text and a visible ivRight
     * image, and wrong ones get white text and the selected state.
     */
    class FastGameAnswerAdapter extends RecyclerBaseAdapter<Wrongable> {

        // enclosing fragment, read by the item click listener
        final FastGameScoreFragment fragment = FastGameScoreFragment.this;

        public FastGameAnswerAdapter(Context c) {
            super(c);
        }

        @Override
        public View getItemView(int position, View contentView, ViewGroup parent) {
            TextView tvStatics = (TextView) contentView.findViewById(R.id.tvStatics);
            ImageView ivRight = (ImageView) contentView.findViewById(R.id.ivRight);
            Wrongable bean = getItem(position);
            // Cells are numbered from 1, so position 0 shows "1".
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
            // Each bind creates a fresh listener that captures this item and position, so a reused
            // cell opens the question it currently shows.
            contentView.setOnClickListener(new WrongItemClickListener(this, bean, position));

            return null;
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            return getInflater().inflate(R.layout.item_score_statics, null);
        }
    }

}
