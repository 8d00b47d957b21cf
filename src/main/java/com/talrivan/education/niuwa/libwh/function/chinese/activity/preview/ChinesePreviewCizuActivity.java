/*
 * Shows a word-group preview for one Chinese unit, with a list that cannot be scrolled, a cup
 * progress view, a switch control and a train button. It is launched through start, which passes
 * the course, book id and unit id as extras. onCreate may show a swipe tip, loads the unit, sets
 * up the title and views, and records entry. Each onResume redraws the cup from training
 * statistics and looks the unit up again, finishing if the unit is missing. Otherwise
 * recordProgress posts CizuPreviewTask, resets this unit's entry in the static cache to null and
 * dispatches CizuPretrainCacheTask.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.client.executor.DispatchFacade;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.draralia.module.common.view.CupView;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.PretrainWordsBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.adapter.ChineseRowManager;
import com.talrivan.education.niuwa.libwh.function.chinese.view.SwipeTipDialog;
import com.talrivan.education.niuwa.libwh.view.DisallowScrollRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class ChinesePreviewCizuActivity extends EducationActivity{

    @Override
    protected int setupActionButton() {
        return 45;
    }

    /**
     * The map is static and public, so it outlives each activity instance and other classes can
     * reach it. recordProgress stores null under the unit's key, which makes containsKey return
     * true while get still returns null.
     */
    public static Map<String,PretrainWordsBean> cache = new HashMap<>();

    Table_chinese_unit unit;

    com.talrivan.education.niuwa.libwh.view.DisallowScrollRecyclerView recyclerView;

    ChineseRowManager adapter;

    String course;

    int bookId;

    String unitId;

    /**
     * context is cast to Activity without a check, so a non-Activity Context throws
     * ClassCastException. Only the three key values travel in the Intent.
     */
    public static void start(Table_chinese_unit unit, Context context, int requestCode){
        Intent intent = new Intent(context, ChinesePreviewCizuActivity.class);

        intent.putExtra("course",unit.getCourse());
        intent.putExtra("bookid",unit.getBookid());
        intent.putExtra("unitid",unit.getUnitid());

        ((Activity) context).startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chinese_preview_cizu);
        getContainer2().setBackgroundColor(0xF5F5F5);

        // The tip check runs before loadArguments because it depends only on the user's tip state,
        // not on the unit.
        showTipIfNeeded();

        loadArguments();
        setupHeader();
        initViews();
        TrackManager.getInstance().trackEnterApp(TrainHelper.KeyBuilder.chineseUnitKey(unit, 43));
    }

    private void showTipIfNeeded() {
        // The dialog shows only while this flag is exactly 0; any other value suppresses it.
        if (UserDataManager.getInstance().getTipShown().getIsNotShowChineseCizuPreviewTip() == 0) {
            new SwipeTipDialog().show(getDialogFragmentManager(), null);
        }
    }

    private void loadArguments() {
        course = getIntent().getStringExtra("course");
        bookId = getIntent().getIntExtra("bookid",0);
        unitId = getIntent().getStringExtra("unitid");

        unit = EducationDataQuery.getInstance().findChineseUnit(course,bookId, unitId);
    }

    private void setupHeader() {
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        setTitleText(GradeLabels.chineseUnitTitle(unit));
    }

    private void initViews() {
        recyclerView  = (DisallowScrollRecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0,0,0,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // User scrolling of the list is turned off. The rows still come from ChineseRowManager
        // like on the sibling screens.
        recyclerView.setAllowScroll(false);
        adapter = new ChineseRowManager(this,recyclerView);

        recyclerView.setAdapter(adapter);

        findViewById(R.id.tvSwitch).setOnClickListener(new CizuSwitchClickListener(this));

        findViewById(R.id.btnStart).setOnClickListener(new CizuTrainClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        CupView cupView = (CupView) findView(R.id.cupView);
        // The statistics are read for the unit field before it is looked up again below. They
        // therefore use the unit from onCreate or from the previous resume, and the cup is updated
        // even when the unit then turns out to be missing.
        TrainStaticsBean bean = TrainStaticsManager.getInstance().getChineseUnitBean(unit, 43, false);
        cupView.resetDrawables();
        cupView.setPercent(bean.getProgress());

        unit = EducationDataQuery.getInstance().findChineseUnit(course,bookId, unitId);
        // A unit that can no longer be found closes the screen, and recordProgress is skipped.
        if (unit == null) {
            ErrorDisplayUtils.showToast("课程不存在");
            finish();
            return;
        }
        // recordProgress is reached only with a non-null unit, and buildKey depends on that.
        recordProgress();
    }

    private void recordProgress() {
        // The order is: post the preview task, put a null placeholder under this unit's key, then
        // dispatch the cache task. Any earlier cached value for the unit is dropped on every
        // resume before the cache task runs.
        new CizuPreviewTask(this).execute();

        cache.put(buildKey(unit), null);
        DispatchFacade.dispatch(new CizuPretrainCacheTask(this));
    }

    /**
     * Joins course, book id, unit id and the literal "43" with no separator. For example, course
     * "c", bookid 12 and unitid "3" give "c12343".
     */
    public static String buildKey(Table_chinese_unit unit){
        return unit.getCourse()+ unit.getBookid()+unit.getUnitid()+ "43";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK for request code 152 becomes this screen's RESULT_OK for its caller. Other
        // codes are ignored.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 152:
                    setResult(Activity.RESULT_OK);
                    break;
            }
        }
    }

}
