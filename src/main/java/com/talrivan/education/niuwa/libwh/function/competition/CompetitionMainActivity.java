/*
 * Hosts one of two competition fragments in R.id.flFragment, chosen by the "competitionType" extra
 * passed through start. Type 0 loads HomeCompetitionFragment on the arena background, type 1 loads
 * PoetryCompetitionFragment on the poetry background, and any other value loads neither. The stock
 * navigation bar is hidden, and the layout's navBack view becomes a switch handled by
 * ModeToggleClickListener. showFragment changes the type, background and fragment together, and
 * the background is reloaded on each resume and cleared on stop.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.NavButton;
import com.selnedor.android.util.LayoutHelper;
import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.competition.fragment.HomeCompetitionFragment;
import com.talrivan.education.niuwa.libwh.function.competition.fragment.PoetryCompetitionFragment;

public class CompetitionMainActivity extends EducationActivity {
    private NavButton backButton3;
    /**
     * 0 means arena and 1 means poetry. showFragment overwrites it, so later backgrounds follow
     * the current mode.
     */
    int competitionType;

    @Override
    protected int setupActionButton() {
        return 29;
    }

    /**
     * Passes the type as the "competitionType" extra that readCompetitionType reads.
     */
    public static void start(Context context, int competitionType) {
        Intent intent = new Intent(context, CompetitionMainActivity.class);
        intent.putExtra("competitionType", competitionType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_main);

        // The type must be read before refreshIfStale, which picks the fragment from it.
        readCompetitionType();
        initViews();

        refreshIfStale();
    }

    private void readCompetitionType() {
        competitionType = getIntent().getIntExtra("competitionType", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateBackground();
    }

    private void updateBackground() {
        if (competitionType == 0) {
            getContentView().setBackgroundDrawable(ImageHelper.getInstance().loadAssetDrawable("arena_bg.png"));
        } else if (competitionType == 1) {
            getContentView().setBackgroundDrawable(ImageHelper.getInstance().loadAssetDrawable("poetry_bg.png"));
        }
    }

    private void refreshIfStale() {
        showFragment(competitionType);
    }

    final void showFragment(int type) {
        // Storing the type first makes updateBackground and the onResume refresh match the new
        // mode.
        this.competitionType = type;
        updateBackground();

        BaseQuizFragment baseQuizFragment = null;
        if (competitionType == 0) {
            baseQuizFragment = HomeCompetitionFragment.newInstance(1);
        } else if (competitionType == 1) {
            //诗词争霸
            baseQuizFragment = PoetryCompetitionFragment.newInstance(1);
        }

        if (baseQuizFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.flFragment, baseQuizFragment);
            // commitAllowingStateLoss lets the swap go through even after the activity's state has
            // been saved, instead of throwing.
            transaction.commitAllowingStateLoss();
        }
    }

    protected void initViews() {
        getNavigationBar().setVisibility(View.GONE);
        backButton3 = (NavButton) this.findView(R.id.navBack);
        backButton3.setImage(R.drawable.icon_competition_switch);
        // Forces the switch icon to 48 dp square with 12 dp margins on every side.
        LayoutHelper.getInstance().setSize(backButton3.getImageView(), DensityUtils.dp2px(48), DensityUtils.dp2px(48));
        LayoutHelper.getInstance().setMargins(backButton3.getImageView(), DensityUtils.dp2px(12), DensityUtils.dp2px(12), DensityUtils.dp2px(12), DensityUtils.dp2px(12));
        backButton3.setOnClickListener(new ModeToggleClickListener(this));
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Releases the background drawable while hidden. onResume sets it again.
        getContentView().setBackgroundDrawable(null);
    }
}
