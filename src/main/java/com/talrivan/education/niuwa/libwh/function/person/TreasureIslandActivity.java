/*
 * Full-screen host for the same-package TreasureListFragment. After inflating the fragment
 * container it adds the fragment, then moves the navigation bar from the root layout into the
 * content view, made transparent with a white title, so the bar is added after the fragment. On
 * every stop it clears the background drawable of the fragment's root view.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.R;

public class TreasureIslandActivity extends EducationActivity {

    public static void start(Context context){
        context.startActivity(new Intent(context, TreasureIslandActivity.class));
    }

    TreasureListFragment treasureFragment;
    @Override
    protected int setupActionButton() {
        return 87;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // The fragment is kept in treasureFragment so that onStop can reach its root view.
        addFragment(treasureFragment = new TreasureListFragment(), R.id.fragment_container);
        getRootLayout().removeView(getNavigationBar());
        ((ViewGroup)getContentView()).addView(getNavigationBar());

        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        getNavigationBar().getRedLine().setVisibility(View.GONE);

        setTitleText("宝藏湾");
        getTitleButton().getTextView().setTextColor(Color.WHITE);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Relies on the fragment's root view existing by the time the activity stops.
        treasureFragment.getRootView().setBackgroundDrawable(null);
    }
}
