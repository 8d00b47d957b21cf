/*
 * Hosts the app's three main tabs and colours the status bar according to the selected tab. start
 * brings an existing instance forward and passes it a tab index, which onNewIntent applies after a
 * range check.
 */
package com.talrivan.education.niuwa.function.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.libwh.NewBaseTabActivity;
import com.talrivan.education.niuwa.libwh.function.plan.NewPlanHomeActivity;
import com.talrivan.education.niuwa.libwh.function.rank.RankingMainActivity;

public class MainTabActivity extends NewBaseTabActivity {

    /**
     * Brings the main screen back to the front and switches it to the tab at tabIndex; an index
     * without a tab leaves the current tab.
     */
    public static void start(int tabIndex, Context context) {
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.putExtra("tab", tabIndex);
        // CLEAR_TOP together with SINGLE_TOP delivers the intent to a running instance through
        // onNewIntent instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra gives -1, which fails the range check; with three tabs, only 0, 1 and 2
        // cause a switch.
        int tab = intent.getIntExtra("tab", -1);
        if (tab >= 0 && tab < getTabWidget().getTabCount()) {
            getTabHost().setCurrentTab(tab);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Matches the colour that onTabSelected uses for tab 0.
        setStatusBarColor(R.color.education_primary_color);
    }

    @Override
    protected TabHost.TabSpec[] createTabSpecs() {

        TabHost.TabSpec trainSpec = createTabSpec(tabTitles[0], R.drawable.selector_main_tab_study, HomeActivity.class);
        TabHost.TabSpec studyPlanSpec = createTabSpec(tabTitles[1], R.drawable.selector_main_tab_tiku, NewPlanHomeActivity.class);
        TabHost.TabSpec testSpec = createTabSpec(tabTitles[2], R.drawable.selector_main_tab_ranking, RankingMainActivity.class);

        // The array order fixes the tab indices: 0 is home, 1 is plan and 2 is ranking. tabTitles
        // must hold at least three titles.
        TabHost.TabSpec[] ret = new TabHost.TabSpec[]{
                trainSpec, studyPlanSpec, testSpec
        };
        return ret;
    }

    @Override
    protected void onTabSelected(int verticalIndex) {
        // Only the first tab gets the primary colour; every other index gets black.
        if (verticalIndex == 0) {
            setStatusBarColor(R.color.education_primary_color);

        } else {
            setStatusBarColor(R.color.color_black);
        }
    }

}
