/*
 * Shows a preview screen for one Chinese unit and lets the user start a challenge from it. The
 * unit is identified by course, book id and unit id, which start puts into the Intent as extras.
 * onCreate inflates the shared preview layout, reads the extras and looks up the unit, then sets
 * the title, the list and the start button, and records entry tracking. Each onResume looks the
 * unit up again and closes the screen if it is gone; otherwise it posts ChengyuPreviewTask. A
 * RESULT_OK that comes back for request code 152 is passed on as this screen's own result.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.adapter.ChineseRowManager;

public class ChinesePreviewChengyuActivity extends EducationActivity {

    @Override
    protected int setupActionButton() {
        return 40;
    }

    Table_chinese_unit unit;

    RecyclerView recyclerView;

    ChineseRowManager adapter;

    String course;

    int bookId;

    String unitId;

    /**
     * Only the three key values go into the Intent, and the unit is rebuilt from them in
     * loadArguments. context is cast to Activity without a check, so any other kind of Context
     * throws ClassCastException. The result comes back to the caller through
     * startActivityForResult with the given requestCode.
     */
    public static void start(Table_chinese_unit unit, Context context, int requestCode){
        Intent intent = new Intent(context, ChinesePreviewChengyuActivity.class);

        intent.putExtra("course",unit.getCourse());
        intent.putExtra("bookid",unit.getBookid());
        intent.putExtra("unitid",unit.getUnitid());

        ((Activity) context).startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chinese_preview);

        // loadArguments must run before setupHeader and the tracking call below, because both read
        // the unit field that it fills.
        loadArguments();
        setupHeader();
        initViews();
        TrackManager.getInstance().trackEnterApp(TrainHelper.KeyBuilder.chineseUnitKey(unit, 44));
    }

    private void loadArguments() {
        course = getIntent().getStringExtra("course");
        // A missing bookid extra reads as 0, and that value is passed unchanged into the unit
        // lookup.
        bookId = getIntent().getIntExtra("bookid",0);
        unitId = getIntent().getStringExtra("unitid");

        unit = EducationDataQuery.getInstance().findChineseUnit(course,bookId, unitId);
    }

    private void setupHeader() {
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        setTitleText(GradeLabels.chineseUnitTitle(unit));
    }

    private void initViews() {
        recyclerView  = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0,0,0,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChineseRowManager(this,recyclerView);

        recyclerView.setAdapter(adapter);

        ((TextView)findView(R.id.start_tv)).setText("开始闯关");
        findViewById(R.id.start_tv).setOnClickListener(new GameStartClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unit is looked up again on every resume, so the field reflects the current data
        // rather than the copy from onCreate. The null check below depends on this fresh result.
        unit = EducationDataQuery.getInstance().findChineseUnit(course,bookId, unitId);
        // A unit that can no longer be found closes the screen, and the refresh task below is not
        // posted.
        if (unit == null) {
            ErrorDisplayUtils.showToast("课程不存在");
            finish();
            return;
        }
        refreshIfStale();
    }

    private void refreshIfStale() {
        new ChengyuPreviewTask(this).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the pair RESULT_OK and request code 152 is forwarded to this screen's caller. Any
        // other code or result leaves this activity's result unset.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 152:
                    setResult(Activity.RESULT_OK);
                    break;
            }
        }
    }
}
