/*
 * Base for training-finish screens. It reads the Score from the intent, and turns the status bar
 * translucent. It moves the transparent navigation bar into the content container so the bar lies
 * over the page. A subclass supplies the fragment for flFragment. The detail and finish buttons go
 * to their listeners, and audio stops on pause.
 */
package com.draralia.module.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;

import com.selnedor.android.util.AudioUtil;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.draralia.module.common.system_application_module.EducationActivity;

public abstract class TrainFinishActivity extends EducationActivity {
    protected Score score;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_education_trainfinish);

        // The score is loaded before createFragment runs, so subclasses can use it there.
        loadScore();
        setupViews();

        Fragment fragment = createFragment();
        // A null fragment leaves flFragment empty.
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.flFragment, fragment);
            // Commits even if the state has already been saved, instead of throwing. The change
            // may then be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }

        findViewById(R.id.tvDetail).setOnClickListener(new ReviewDetailClickListener(this));

        findViewById(R.id.tvFinish).setOnClickListener(new DoneClickListener(this));
    }

    /**
     * Called once in onCreate, after score is set. It may return null.
     */
    protected abstract Fragment createFragment();

    private void loadScore() {
        score = (Score) getIntent().getSerializableExtra("score");
    }

    /**
     * The finish page draws under a translucent status bar, as its nav bar lies over the content.
     */
    private void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void setupViews() {
        initWindow();
        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        getBackButton().setVisibility(View.GONE);
        // The bar must be removed from its parent before it is added elsewhere. A View with a
        // parent makes addView throw IllegalStateException.
        getRootLayout().removeView(getNavigationBar());
        getContainer2().addView(getNavigationBar());

        getNavRedLine().setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playback when the screen is left, so audio does not keep running behind other
        // screens.
        AudioUtil.getInstance().stop();
    }
}
