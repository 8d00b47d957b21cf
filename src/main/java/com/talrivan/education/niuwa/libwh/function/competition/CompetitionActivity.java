/*
 * Shows the competition home screen. onCreate reads the "type" extra and swaps the standard
 * navigation bar for the layout's own navBack button, which is shown only for type 1. It wires
 * each tile to a click listener that is given this activity. The scrolling prize banner is filled
 * by showIntroTip, showLastWeekPrizeTip or onResume, and the shared tipShown flag stops onResume
 * from overwriting a tip already shown. onResume also refreshes the user profile when
 * HomeCompetitionMainActivity.needRefresh is set, and the settings when lastPromptTime is more
 * than an hour old.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.NavButton;
import com.selnedor.android.util.AudioUtil;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.ScrollTipBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.dialog.MyViewGroup;

public class CompetitionActivity extends EducationActivity {

    /**
     * When set before the activity is paused, onPause leaves the shared AudioUtil player running.
     * onPause then clears the flag, so it covers only the next pause.
     */
    boolean ignorePause;//继续播放挑战音乐

    /**
     * Comes from the "type" extra and defaults to 0. Only the value 1 makes backButton2 visible.
     */
    private int competitionType;

    private TextView playIntroText;
    private ImageView prizePlayView;
    private TextView ruleExplainText;

    private ImageView inviteFriendView;
    private ImageView battleGameView;
    private ImageView rankListView;
    private TextView prizeScrollText;
    private MyViewGroup scrollView;
    NavButton backButton2;

    @Override
    protected int setupActionButton() {
        return 29;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition);
        getRootLayout().setBackgroundColor(Color.BLACK);

        competitionType = getIntent().getIntExtra("type", 0);
        // Despite its name, this removes the navigation bar and assigns backButton2. It must run
        // before the visibility switch below, which would otherwise dereference a null button.
        refreshIfStale();
        initViews();

        // The intro text is hidden for every type.
        playIntroText.setVisibility(View.GONE);
        if (competitionType == 1) {
            backButton2.setVisibility(View.VISIBLE);
        } else {
            backButton2.setVisibility(View.GONE);
        }
    }


    private void initViews() {
        playIntroText = (TextView) findView(R.id.tv_play_intro_tip);
        playIntroText.setTypeface(ImageHelper.getInstance().getFszFont());
        playIntroText.setOnClickListener(new IntroClickListener(this));

        prizePlayView = (ImageView) findView(R.id.iv_play_prize_tip);
        prizePlayView.setOnClickListener(new PrizeListClickListener(this));

        ruleExplainText = (TextView) findView(R.id.rule_explain_tv);
        ruleExplainText.setTypeface(ImageHelper.getInstance().getFszFont());
        ruleExplainText.setOnClickListener(new RuleClickListener(this));

        inviteFriendView = (ImageView) findView(R.id.invite_friend_iv);
        battleGameView = (ImageView) findView(R.id.battle_game_iv);
        rankListView = (ImageView) findView(R.id.rank_list_iv);

        scrollView = (MyViewGroup) findView(R.id.sv);
        prizeScrollText = (TextView) findView(R.id.prize_scroll_tv);
        prizeScrollText.setTypeface(ImageHelper.getInstance().getFszFont());

        inviteFriendView.setOnClickListener(new InviteFriendsClickListener(this));
        battleGameView.setOnClickListener(new BattleClickListener(this));
        rankListView.setOnClickListener(new RankingClickListener(this));
    }

    /**
     * Set by either tip method or by onResume once the banner has text. onResume checks it so it
     * does not replace an intro tip with the last-week tip.
     */
    boolean tipShown;

    final void showIntroTip() {
        ScrollTipBean scrollTipBean = UserDataManager.getInstance().getGlobalConfig().getIntroTip();
        if (scrollTipBean != null) {
            tipShown = true;
            // IntroTipRunnable is posted with the same duration that is passed to the banner
            // scroll below, so both are timed from one configured value.
            MainThread.postDelayed2(new IntroTipRunnable(this), scrollTipBean.getDuration());

            prizeScrollText.setText(scrollTipBean.getContent());
            scrollView.smoothScrollTo(scrollTipBean.getDuration());
        }

        // The looping music starts even when no intro tip is configured.
        String path = LogFileWriter.getInstance().getPath("song/person_item_music.mp3");
        AudioUtil.getInstance().playFileLooping(path, false);
    }

    final void showLastWeekPrizeTip() {
        ScrollTipBean scrollTipBean = UserDataManager.getInstance().getGlobalConfig().getLastWeekPrizeTip();
        if (scrollTipBean != null) {
            tipShown = true;
            prizeScrollText.setText(scrollTipBean.getContent());
            scrollView.smoothScrollTo(scrollTipBean.getDuration());
        }

        String path = LogFileWriter.getInstance().getPath("song/fighting_begin.m4a");
        // Stops the player only when the fighting_begin track is not the one playing, so that
        // track keeps running if it already is.
        if(!AudioUtil.getInstance().isPlayingPath(path)) {
            AudioUtil.getInstance().stop();
        }
    }

    @Override
    protected void onResume() {
        // The asset drawable is loaded again on every resume, and onStop sets it to null, so the
        // image is held only while the screen is visible.
        getContentView().setBackgroundDrawable(ImageHelper.getInstance().loadAssetDrawable("arena_bg.png"));
        super.onResume();

        if (HomeCompetitionMainActivity.needRefresh) {
            EducationClient.getInstance().fetchUserProfile(new ResponseRefreshCallback(this));
        }

        //超过一小时重新拉取
        long duration = System.currentTimeMillis() - lastPromptTime;
        // 3600000 ms is one hour. With lastPromptTime still at its initial 0, the difference is
        // the whole epoch time, so the settings fetch runs.
        if (duration > 3600000L) {
            EducationClient.getInstance().fetchSettings(new ResponseTimeCallback(this));
        }

        ScrollTipBean scrollTipBean = UserDataManager.getInstance().getGlobalConfig().getLastWeekPrizeTip();
        // The last-week tip is applied here only when no tip has filled the banner yet.
        if (scrollTipBean != null && !tipShown) {
            tipShown = true;
            prizeScrollText.setText(scrollTipBean.getContent());
            scrollView.smoothScrollTo(scrollTipBean.getDuration());
        }
    }

    long lastPromptTime;

    private void refreshIfStale() {
        // Removes the shared navigation bar from the root layout. Navigation then relies on the
        // navBack view declared in this screen's layout.
        getRootLayout().removeView(getNavigationBar());
        backButton2 = (NavButton) this.findView(R.id.navBack);
        backButton2.setImage(R.drawable.icon_full_back_transparent);
        backButton2.setImageMargin(DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12), 0);
        backButton2.setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // With ignorePause set, the music keeps playing across this pause. The reset below makes
        // the flag apply to this single pause only.
        if (!ignorePause) {
            AudioUtil.getInstance().pause();
        }

        ignorePause = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the background set in onResume.
        getContentView().setBackgroundDrawable(null);
    }
}
