/*
 * Hosts the competition home screen, where competitionType comes from the intent extra and
 * defaults to 0: type 0 uses HomeCompetitionFragment with arena_bg.png, type 1
 * PoetryCompetitionFragment with poetry_bg.png. onCreate reads the type, sets up the switch
 * button, then switchCompetitionType installs the background and fragment. The background is
 * dropped in onStop and reloaded in onResume.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.NavButton;
import com.selnedor.android.util.LayoutHelper;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.draralia.module.common.system_event_module.SystemEventBus;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.competition.fragment.HomeCompetitionFragment;
import com.talrivan.education.niuwa.libwh.function.competition.fragment.PoetryCompetitionFragment;

public class HomeCompetitionMainActivity extends EducationActivity {

    /**
     * Static, so shared by every instance; ResponseRefreshCallback clears it after a successful
     * response.
     */
    public static boolean needRefresh = false;
    public static long lastRefreshTime = 0;

    int competitionType;

    private NavButton navButton;

    @Override
    protected int setupActionButton() {
        return 91;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_main);
        readCompetitionType();
        initViews();
        refreshIfStale();
    }
    private void readCompetitionType(){
        this.competitionType = getIntent().getIntExtra("competitionType",0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBackground();
    }

    /**
     * Only types 0 and 1 set a background; any other value leaves the current one. The event bus
     * registration runs on every call, including each onResume.
     */
    private void refreshBackground(){
        if(competitionType == 0){
            getContentView().setBackgroundDrawable(ImageHelper.getInstance().loadAssetDrawable("arena_bg.png"));
        }else if(competitionType==1){
            getContentView().setBackgroundDrawable(ImageHelper.getInstance().loadAssetDrawable("poetry_bg.png"));
        }
        SystemEventBus.getInstance().register(competitionType);
    }
    private void refreshIfStale() {
        switchCompetitionType(this.competitionType);
    }

    /**
     * Types other than 0 and 1 leave fragment null, so the current fragment stays.
     * commitAllowingStateLoss lets the replace run even after state is saved, at the cost of
     * losing it if the activity is restored.
     */
    final void switchCompetitionType(int competitionType) {
        this.competitionType = competitionType;
        refreshBackground();
        BaseQuizFragment fragment = null;
        if(this.competitionType == 0){
            fragment = HomeCompetitionFragment.newInstance(0);
        }else if(this.competitionType==1){
            fragment = PoetryCompetitionFragment.newInstance(0);
        }
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.flFragment,fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Hides the standard navigation bar and reuses navBack as the type switch: a 48 dp image with
     * 12 dp insets on each side, clicked through HomeModeToggleClickListener.
     */
    protected void initViews() {
        getNavigationBar().setVisibility(View.GONE);

        navButton = (NavButton)findView(R.id.navBack);
        navButton.setImage(R.drawable.icon_competition_switch);
        LayoutHelper.getInstance().adjustView(navButton.getImageView(),DensityUtils.dpToPx(48),DensityUtils.dpToPx(48));
        LayoutHelper.getInstance().adjustViewInsets(navButton.getImageView(),DensityUtils.dpToPx(12),DensityUtils.dpToPx(12),DensityUtils.dpToPx(12),DensityUtils.dpToPx(12));
        navButton.setOnClickListener(new HomeModeToggleClickListener(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        getContentView().setBackgroundDrawable(null);
    }
}
