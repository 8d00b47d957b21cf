/*
 * Sets up the poetry competition screen: after the layout is inflated, the default navigation bar
 * is taken out of the root layout, the layout's own navBack button becomes the back control, and
 * five image buttons are each bound to their own click listener.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.os.Bundle;
import android.widget.ImageView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.NavButton;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.R;

public class PoetryCompetitionActivity extends EducationActivity {
    private ImageView inviteFriendsView;
    private ImageView battleView;
    private ImageView rankingView;
    private ImageView ruleView;
    private ImageView prizeListView;
    NavButton navBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetry_competition);
        initNavBar();
        initButtons();
    }

    /**
     * The bar is removed from the root layout rather than hidden, and navBack gets a return icon
     * with 12 dp margins on two sides and 0 on the others.
     */
    private void initNavBar(){
        getRootLayout().removeView(getNavigationBar());
        navBack = (NavButton)findView(R.id.navBack);
        navBack.setImage(R.drawable.icon_return_black);
        navBack.setImageMargin(DensityUtils.dpToPx(12),0,DensityUtils.dpToPx(12),0);
        navBack.setOnClickListener(new PoemBackClickListener(this));
    }

    /**
     * Each view is looked up and bound in turn and kept in its field.
     */
    private void initButtons(){
        inviteFriendsView = (ImageView)findView(R.id.iv_poetry_invite_friends);
        inviteFriendsView.setOnClickListener(new InviteFriendClickListener(this));
        battleView = (ImageView)findView(R.id.iv_poetry_battle);
        battleView.setOnClickListener(new PoemBattleClickListener(this));
        rankingView = (ImageView)findView(R.id.iv_poetry_ranking);
        rankingView.setOnClickListener(new PoemRankingClickListener(this));
        prizeListView = (ImageView)findView(R.id.iv_poetry_prize_list);
        prizeListView.setOnClickListener(new PoemPrizeListClickListener(this));
        ruleView = (ImageView)findView(R.id.iv_poetry_rule);
        ruleView.setOnClickListener(new PoemRuleClickListener(this));
    }
}
