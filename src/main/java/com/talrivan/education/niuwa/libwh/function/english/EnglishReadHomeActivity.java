/*
 * Reading home screen: it inflates the reading layout, restyles the navigation bar with a home
 * icon, moves the bar into the second container, and opens the reading pre-training listener when
 * the read-word button is pressed.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selnedor.android.library.row.DensityUtils;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.R;

public class EnglishReadHomeActivity extends EducationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_home);
        setupToolbar();

        findView(R.id.btnReadWord).setOnClickListener(new OpenReadPreTrainListener(this));
    }

    /**
     * The bar is made transparent with its red line hidden and a 30dp icon; it is removed from the
     * root layout before being added to container two, since an Android view can have only one
     * parent.
     */
    protected void setupToolbar() {
        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_home);
        ImageView menuIcon = getBackButton().getImageView();
        adjustView(menuIcon, DensityUtils.dpToPx(30), DensityUtils.dpToPx(30));

        getRootLayout().removeView(getNavigationBar());
        getContainer2().addView(getNavigationBar());
    }
}
