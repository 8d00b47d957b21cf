/*
 * Shows the finish screen for a quiz score with a friend ranking list below it. onViewReady reads
 * the Score from the arguments, builds the list with the score box as its first row, runs a short
 * float animation on that box and, two seconds later, requests the ranking. The reply to that
 * request updates the box's rank change, while the system event handler rebuilds the whole list
 * when a matching ranking event arrives. The header, adapter and score fields are package-private
 * so the helper classes in this package can reach them.
 */
package com.talrivan.education.niuwa.libwh.function.finish.ranking;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.PropertyAnimatorBuilder;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.chinese.row.CompetitionFinishBoxAdapter;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

public class RankingFragment extends BaseQuizFragment {

    CompetitionFinishBoxAdapter header;

    Score score;

    NiuwaCommonAdapter adapter;

    RecyclerView rankList;

    /**
     * Passes the score through the arguments bundle under the same key that loadScore reads back.
     */
    public static RankingFragment newInstance(Score score) {
        RankingFragment fragment=new RankingFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("score", score);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.competition_finish_layout;
    }

    @Override
    protected void onViewReady() {
        getRootView().setBackgroundDrawable(ImageHelper.getInstance().loadAssetDrawable("rank_list_bg.png"));
        loadScore();
        // Without a score nothing else is built, because the list, the animation and the delayed
        // request all depend on it.
        if (score == null) {
            ErrorDisplayUtils.show("资源被回收，请重新进入页面");
        } else {
            // The list must be bound before the animation starts, because setAnimFloat writes to
            // the header that bindRankList creates.
            bindRankList(getRootView());
            startEntryAnimation();
            MainThread.postDelayed2(new RankRequestTask(this), 2000L);
        }
    }

    private void loadScore() {
        score = (Score) getArguments().getSerializable("score");
    }

    //region subview
    private void bindRankList(View rootView) {
        rankList = (RecyclerView) rootView.findViewById(R.id.rvMain);
        rankList.setPadding(0, 0, 0, 0);
        rankList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NiuwaCommonAdapter(getActivity());
        // The score box returned here is kept as header so that the animation and the rank-change
        // reply can update it later.
        header = adapter.addScore(score);

        rankList.setAdapter(new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter));
    }

    final void requestRanking() {
        // type 1 is the ranking type that RankingEventHandler accepts
        EducationClient.getInstance().fetchSubject(TrainHelper.KeyBuilder.scoreTypeKey(score), 1, new RankResultListener(this));
    }
    //endregion

    //region callback
    public void addHeaderRow() {
        adapter.addCommonRow(new RankRowBinder(this), 0);
    }
    //endregion

    //region system
    @Override
    protected Object createSystemEventListener() {
        return new RankingEventHandler(this);
    }
    //endregion

    //region anim
    PropertyAnimatorBuilder floatAnimator;

    private void startEntryAnimation() {
        // Animates the animFloat property for 300 ms after a 200 ms delay with easing out; the end
        // callback plays the success sound.
        floatAnimator = new PropertyAnimatorBuilder(this, "animFloat");
        floatAnimator.setDuration(300);
        floatAnimator.setStartDelay(200);
        floatAnimator.setInterpolator(new DecelerateInterpolator());
        floatAnimator.setStartCallback(new AnimStartListener(this));
        floatAnimator.setEndCallback(new AnimEndListener(this));
        floatAnimator.start();
    }
    //endregion

    // Called by the animator through the "animFloat" property name
    public void setAnimFloat(float mAnimFloat) {
        header.setAnimFloat(mAnimFloat);
    }
}
