/*
 * Shows a pre-training screen for one unit: two pages of lists drawn from a PretrainWordsBean, all
 * words and the chaosExams result, under a tab indicator, plus a start button. onCreate reads the
 * unit from the Intent, styles the title bar with the unit's book name, builds the pager and its
 * fragments, then binds the MagicIndicator to that pager. The setting extra falls back to a new
 * TrainSettingBean when absent, and the listener and adapter classes are handed the activity so
 * they can reach its fields.
 */
package com.talrivan.education.niuwa.function.english;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.selnedor.android.library.magicindicator.MagicIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.corefeature.education.datamodel.bean.PretrainWordsBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.function.english.fragment.MistakeListFragment;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.List;

public class EnglishGrammarPreTrainActivity extends EducationActivity {

    Tikuable tikuable;

    ViewPager viewPager;
    android.support.v4.app.FragmentPagerAdapter pagerAdapter;
    /**
     * Two titles in the same order as the two fragments added in initPager: index 0 for all words,
     * index 1 for the chaosExams list.
     */
    String[] tabTitles = {"所有", "本次考点"};
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Never null once initPager has run, because a missing extra is replaced by a new instance.
     */
    TrainSettingBean setting;

    @Override
    protected int setupActionButton() {
        return 100;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_pre_train);

        // Must run before initTitleBar and initPager, which both call methods on tikuable, so the
        // unit extra is required.
        readIntentExtras();

        initTitleBar();

        initPager();

        // Must follow initPager because the indicator is bound to viewPager, which initPager
        // creates.
        refreshIfStale();
    }

    protected  void initTitleBar() {
        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        getNavigationBar().getRedLine().setVisibility(View.GONE);

        getBackButton().setImage(R.drawable.icon_back_full);
        adjustView(getBackButton().getImageView(), DensityUtils.dp2px(30), DensityUtils.dp2px(30));

        setTitleText(tikuable.toBookName());
        getTitleButton().getTextView().setTextColor(Color.parseColor("#000000"));
        getTitleButton().getTextView().setTextSize(18);

        // The bar is removed from the root layout first because an Android view can have only one
        // parent.
        getRootLayout().removeView(getNavigationBar());
        getContainer2().addView(getNavigationBar());

        bindNavItem(new GrammarMusicMenuListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();



    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void readIntentExtras(){
        tikuable = (Tikuable) getIntent().getSerializableExtra("unit");
    }

    private void initPager() {
        setting = (TrainSettingBean) getIntent().getSerializableExtra("setting");
        if (setting == null) {
            setting = new TrainSettingBean();

        }
        // preTrain is called with 0 and null, and the one result supplies both page lists.
        PretrainWordsBean words = tikuable.preTrain(0, null);

        viewPager = (ViewPager) findViewById(R.id.view_pager);


        // The order of these adds sets the page order that tabTitles matches.
        fragments.add(new MistakeListFragment(words.getAllWords()));
        fragments.add(new MistakeListFragment(words.chaosExams()));

        pagerAdapter = new GrammarPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        Button startTrainButton = (Button) findView(R.id.btnStart);
        startTrainButton.setText("开始");
        startTrainButton.setOnClickListener(new GrammarStartTrainClickListener(this));
    }


    private void refreshIfStale() {

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator8);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new GrammarTitleAdapter(this));
        magicIndicator.setNavigator(commonNavigator);

        // Links the indicator to the pager so tab highlighting follows page changes.
        com.selnedor.android.library.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);

    }


}
