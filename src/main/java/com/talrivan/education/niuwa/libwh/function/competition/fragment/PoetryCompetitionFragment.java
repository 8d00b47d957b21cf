/*
 * Fragment for the poetry competition page, created with a type value that picks its layout mode.
 * When its view is ready it reads the type, sets up the back button and binds each action icon to
 * its listener, then shows or hides the back button and sets the root layout's bound. On each
 * visibility it may refresh the profile and settings under the needRefresh and lastRefreshTime
 * statics of HomeCompetitionMainActivity, and it shows last week's poem prize tip once.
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

public class PoetryCompetitionFragment extends BaseQuizFragment {
    private int mode;
    private LinearLayout rootLayout;
    private ImageView inviteIcon;
    private ImageView battleIcon;
    private ImageView rankIcon;
    private ImageView prizeTipIcon;
    private ImageView ruleIcon;
    private MyViewGroup scrollView;
    private TextView prizeScrollText;
    /**
     * Package-private, unlike the other views, and set in bindNavButton before onViewReady changes
     * its visibility.
     */
    NavButton navButton;

    /**
     * Stores the type under the key that readArguments reads back.
     */
    public static PoetryCompetitionFragment newInstance(int type) {
        PoetryCompetitionFragment poetryCompetitionFragment=new PoetryCompetitionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        poetryCompetitionFragment.setArguments(bundle);
        return poetryCompetitionFragment;
    }

    @Override
    protected int getPageId() {
        return 103;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poetry_competition;
    }

    @Override
    protected void onViewReady() {
        readArguments();
        bindNavButton();
        bindViews();
        // Type 1 shows the back button with 260 dp passed to adjustViewBounds; any other value,
        // including the default 0, hides it and passes 240 dp.
        if (mode == 1) {
            navButton.setVisibility(View.VISIBLE);
            LayoutHelper.getInstance().adjustViewBounds(rootLayout, 0,
                    DensityUtils.dpToPx(260), 0, 0);
        } else {
            navButton.setVisibility(View.GONE);
            LayoutHelper.getInstance().adjustViewBounds(rootLayout, 0,
                    DensityUtils.dpToPx(240), 0, 0);
        }
    }

    private void readArguments() {
        // Needs the arguments from newInstance, since getArguments must be non-null; a Bundle
        // lacking type gives mode 0.
        mode = getArguments().getInt("type", 0);
    }

    private void bindNavButton() {
        navButton = (NavButton) findView(R.id.navBack);
        navButton.setImage(R.drawable.icon_return_black);
        navButton.setImageMargin(DensityUtils.dpToPx(12), 0, DensityUtils.dpToPx(12), 0);
        navButton.setOnClickListener(new PoetryBackClickListener(this));
    }

    private void bindViews() {
        rootLayout = (LinearLayout) findView(R.id.bt_root);
        inviteIcon = (ImageView) findView(R.id.iv_poetry_invite_friends);
        inviteIcon.setOnClickListener(new PoetryInviteClickListener(this));
        battleIcon = (ImageView) findView(R.id.iv_poetry_battle);
        battleIcon.setOnClickListener(new PoetryBattleClickListener(this));
        rankIcon = (ImageView) findView(R.id.iv_poetry_ranking);
        rankIcon.setOnClickListener(new PoetryRankClickListener(this));
        prizeTipIcon = (ImageView) findView(R.id.iv_poetry_prize_list);
        prizeTipIcon.setOnClickListener(new AwardListClickListener(this));
        ruleIcon = (ImageView) findView(R.id.iv_poetry_rule);
        ruleIcon.setOnClickListener(new RuleClickListener(this));
        scrollView = (MyViewGroup) findView(R.id.sv);
        prizeScrollText = (TextView) findView(R.id.prize_scroll_tv);
        prizeScrollText.setTypeface(ImageHelper.getInstance().getFszFont());
    }

    /**
     * Once true, onVisible no longer scrolls the tip by itself; a direct showPrizeTip call still
     * does.
     */
    boolean prizeTipShown;

    /**
     * Reads the poem tip rather than the general one; with no tip configured the text, scroll and
     * flag are left unchanged.
     */
    final void showPrizeTip() {
        ScrollTipBean tip = UserDataManager.getInstance().getGlobalConfig().getLastWeekPoemPrizeTip();
        if (tip != null) {
            prizeTipShown = true;
            prizeScrollText.setText(tip.getContent());
            scrollView.smoothScrollTo(tip.getDuration());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (HomeCompetitionMainActivity.needRefresh) {
            // The response goes to ResetFlagCallback; needRefresh is checked again on each visit
            // for as long as it stays set.
            EducationClient.getInstance().fetchUserProfile(new ResetFlagCallback(this));
        }
        // Settings are refreshed at most once an hour
        if (System.currentTimeMillis() - HomeCompetitionMainActivity.lastRefreshTime > 1000 * 60 * 60) {
            // Worked case: a last refresh at T skips visits up to T + 3,600,000 ms and fetches
            // from T + 3,600,001; the response goes to TimestampCallback.
            EducationClient.getInstance().fetchSettings(new TimestampCallback(this));
        }
        ScrollTipBean tip = UserDataManager.getInstance().getGlobalConfig().getLastWeekPoemPrizeTip();
        // The flag keeps the tip from being reset on every return to this fragment.
        if (tip != null && !prizeTipShown) {
            prizeTipShown = true;
            prizeScrollText.setText(tip.getContent());
            scrollView.smoothScrollTo(tip.getDuration());
        }
    }
}
