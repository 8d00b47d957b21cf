/*
 * Shows every score saved on one calendar day as a swipeable page. start packs year, month and day
 * into the intent. onCreate reads them and queries the score table for records created between
 * that day's start and end. It then builds one ScoreStaticsFragment2 per record for a zooming
 * ViewPager. A day with no records gives an empty pager.
 */
package com.talrivan.education.niuwa.function.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.pager.FragmentListAdapter;
import com.selnedor.android.library.pager.FragmentPageTransformer;
import com.selnedor.android.util.ActivityUtils;
import com.talrivan.corefeature.education.datamodel.database.Table_math_score;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.R;
import com.draralia.module.common.scorestatics.ScoreStaticsFragment2;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.List;

public class ScoreListActivity extends EducationActivity {

    /**
     * Filled from the intent by readIntentExtras before any other use in onCreate.
     */
    int year;
    int month;
    int day;

    List<Table_math_score> scores;

    private ViewPager viewPager;
    private FragmentListAdapter pagerAdapter;
    private FragmentPageTransformer pageTransformer;


    public static void start(Context context, int year, int month, int day) {
        Intent intent = new Intent(context, ScoreListActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("day", day);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_scorelist);

        readIntentExtras();

        // The title adds one to month, while the date lookups below use month as given. For
        // example, month 0 and day 5 give the title 1月5日.
        setTitleText((month + 1) + "月" + day + "日");


//获取某天开始
        long begin = ActivityUtils.DateUtil.getDayStart(year, month, day).getTime();

//获取某天结束
        long end = ActivityUtils.DateUtil.getDayEnd(year, month, day).getTime();
        // scores is kept in a field in the order the DAO returns, and that order becomes the page
        // order.
        scores = StorageManager.getInstance().getScoreDao().listByCreateTime(begin, end);


        List list = new ArrayList<>();
        for (Table_math_score score : scores) {
            list.add(ScoreStaticsFragment2.newInstance(score.as(), false));
        }
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), DensityUtils.dipToPx(2), list);
        pageTransformer = new FragmentPageTransformer(viewPager, pagerAdapter);

        pageTransformer.setZoomEnabled(true); //开启放大效果

        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(false, pageTransformer);
        // Keeps up to three pages on each side of the current one in memory.
        viewPager.setOffscreenPageLimit(3);//设置缓冲大小
    }


    private void readIntentExtras() {
        // Each missing extra defaults to 1, so a bare intent shows day 1 of month 1 of year 1.
        year = getIntent().getIntExtra("year", 1);
        month = getIntent().getIntExtra("month", 1);
        day = getIntent().getIntExtra("day", 1);
    }
}
