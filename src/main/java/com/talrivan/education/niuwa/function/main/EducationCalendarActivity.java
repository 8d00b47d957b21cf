/*
 * Shows a screen with a fixed title whose body is a single ScoreCalendarFragment, which is put
 * into the flFragment container of the layout when the activity is created.
 */
package com.talrivan.education.niuwa.function.main;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.fragment.ScoreCalendarFragment;
import com.draralia.module.common.system_application_module.EducationActivity;

public class EducationCalendarActivity extends EducationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_trainfinish);
        setTitleText("历史训练");

        ScoreCalendarFragment fragment = new ScoreCalendarFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.flFragment, fragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved. The
        // replace may then be lost, and the next onCreate adds the fragment again.
        fragmentTransaction.commitAllowingStateLoss();


    }
}
