/*
 * Fragment for the home competition page, built from a Bundle whose type value picks its layout
 * mode. Once its view is ready it reads that type, sets up the back button, finds the views and
 * attaches click listeners to the prize icon, rule text and the invite, battle and rank icons; the
 * type then decides whether the back button is visible and what bound the root layout gets. Each
 * time it becomes visible it may refresh the user profile and settings, sharing the needRefresh
 * and lastRefreshTime statics of HomeCompetitionMainActivity with the callbacks that update them,
 * and it shows last week's prize tip once.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.NavButton;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.ScrollTipBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.dialog.MyViewGroup;
import com.talrivan.education.niuwa.libwh.function.competition.HomeCompetitionMainActivity;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

public class HomeCompetitionFragment extends BaseQuizFragment {
    private int mode;
    private NavButton navButton;
    private LinearLayout rootLayout;
    private ImageView inviteIcon;
    private ImageView battleIcon;
    private ImageView rankIcon;
    private ImageView prizeTipIcon;
    private TextView ruleText;
    private MyViewGroup scrollView;
    private TextView prizeScrollText;
    private TextView playIntroText;

    /**
     * Stores the type under the key that readArguments reads back.
     */
    public static HomeCompetitionFragment newInstance(int type) {
        HomeCompetitionFragment quizWheelFragment = new HomeCompetitionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        quizWheelFragment.setArguments(bundle);
        return quizWheelFragment;
    }

    @Override
    protected int getPageId() {
        return 104;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_competition;
    }

    @Override
    protected void onViewReady() {
        // Order matters: mode must be read and the back button bound before the branch below uses
        // them, or navButton would still be null.
        readArguments();
        bindNavButton();
        bindViews();
        // Type 1 shows the back button and passes 300 dp to adjustViewBounds; any other value,
        // including the default 0, hides it and passes 280 dp.
        if (mode == 1) {
            navButton.setVisibility(View.VISIBLE);
            LayoutHelper.getInstance().adjustViewBounds(rootLayout, 0,
                    DensityUtils.dpToPx(300), 0, 0);
        } else {
            navButton.setVisibility(View.GONE);
            LayoutHelper.getInstance().adjustViewBounds(rootLayout, 0,
                    DensityUtils.dpToPx(280), 0, 0);
        }
    }

    private void readArguments() {
        // getArguments must be non-null, so the fragment needs to come from newInstance; a Bundle
        // without the type key yields mode 0.
        mode = getArguments().getInt("type", 0);
    }

    private void bindNavButton() {
        navButton = (NavButton) findView(R.id.navBack);
        navButton.setImage(R.drawable.icon_full_back_transparent);
        navButton.setImageMargin(DensityUtils.dpToPx(12), 0, DensityUtils.dpToPx(12), 0);
        navButton.setOnClickListener(new HomeBackClickListener(this));
    }

    private void bindViews() {
        rootLayout = (LinearLayout) findView(R.id.bt_root);
        playIntroText = (TextView) findView(R.id.tv_play_intro_tip);
        playIntroText.setVisibility(View.GONE);
        prizeTipIcon = (ImageView) findView(R.id.iv_play_prize_tip);
        prizeTipIcon.setOnClickListener(new HomePrizeClickListener(this));
        ruleText = (TextView) findView(R.id.rule_explain_tv);
        ruleText.setTypeface(ImageHelper.getInstance().getFszFont());
        ruleText.setOnClickListener(new HomeRuleClickListener(this));
        inviteIcon = (ImageView) findView(R.id.invite_friend_iv);
        battleIcon = (ImageView) findView(R.id.battle_game_iv);
        rankIcon = (ImageView) findView(R.id.rank_list_iv);
        scrollView = (MyViewGroup) findView(R.id.sv);
        prizeScrollText = (TextView) findView(R.id.prize_scroll_tv);
        prizeScrollText.setTypeface(ImageHelper.getInstance().getFszFont());
        inviteIcon.setOnClickListener(new HomeInviteClickListener(this));
        battleIcon.setOnClickListener(new HomeBattleClickListener(this));
        rankIcon.setOnClickListener(new HomeRankClickListener(this));
    }

    /**
     * Set once a prize tip has been displayed; onVisible checks it so the tip scrolls
     * automatically only the first time, while showPrizeTip ignores it.
     */
    boolean prizeTipShown;

    /**
     * Shows last week's prize tip on demand; when the global config has no tip, the text, scroll
     * and flag are left as they were.
     */
    final void showPrizeTip() {
        ScrollTipBean tip = UserDataManager.getInstance().getGlobalConfig().getLastWeekPrizeTip();
        if (tip != null) {
            prizeTipShown = true;
            prizeScrollText.setText(tip.getContent());
            scrollView.smoothScrollTo(tip.getDuration());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The profile callback clears needRefresh only on success, so a failed fetch is retried on
        // the next visit.
        if (HomeCompetitionMainActivity.needRefresh) {
            EducationClient.getInstance().fetchUserProfile(new HomeOpenStatusCallback(this));
        }
        // Settings are refreshed at most once an hour
        if (System.currentTimeMillis() - HomeCompetitionMainActivity.lastRefreshTime > 1000 * 60 * 60) {
            // Strictly more than 3,600,000 ms must have passed: refreshed at time T, a visit at T
            // + 3,600,000 skips and one at T + 3,600,001 fetches; lastRefreshTime moves only when
            // the settings fetch succeeds.
            EducationClient.getInstance().fetchSettings(new HomeOpenTimeCallback(this));
        }
        ScrollTipBean tip = UserDataManager.getInstance().getGlobalConfig().getLastWeekPrizeTip();
        // Same display as showPrizeTip, guarded by the flag so repeated visibility does not
        // restart the scroll.
        if (tip != null && !prizeTipShown) {
            prizeTipShown = true;
            prizeScrollText.setText(tip.getContent());
            scrollView.smoothScrollTo(tip.getDuration());
        }
    }
}
