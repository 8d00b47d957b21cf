/*
 * Shows a listening preview for one Chinese unit, identified by course, book id and unit id taken
 * from its Intent extras. onCreate loads the unit, then sets the title, a "more" action button
 * with its own click listener, the list and the train button, and records entry. Each onResume
 * posts ListenPreviewLoadTask without checking whether the unit still exists. showPlaybackDialog
 * reads window positions from listenRow's section holder to place a CustomListenTipDialog. A
 * RESULT_OK that comes back for request code 152 is forwarded to this screen's caller.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.dialog.CustomListenTipDialog;
import com.talrivan.education.niuwa.libwh.function.chinese.adapter.ChineseRowManager;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChineseSectionRow;

public class ChinesePreviewListenActivity extends EducationActivity {

    @Override
    protected int setupActionButton() {
        return 38;
    }

    Table_chinese_unit unit;

    RecyclerView recyclerView;

    ChineseRowManager adapter;

    /**
     * This field is not assigned in this class, yet showPlaybackDialog dereferences it. Whatever
     * sets it must do so before that method runs, or a NullPointerException follows.
     */
    ChineseSectionRow listenRow;

    String course;

    int bookId;

    String unitId;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chinese_preview);

        // loadArguments runs first, because setupHeader and the tracking call both read the unit
        // it loads.
        loadArguments();
        setupHeader();
        initViews();
        TrackManager.getInstance().trackEnterApp(TrainHelper.KeyBuilder.chineseUnitKey(unit, 42));
    }

    private void loadArguments() {
        course = getIntent().getStringExtra("course");
        // A missing bookid extra reads as 0.
        bookId = getIntent().getIntExtra("bookid",0);
        unitId = getIntent().getStringExtra("unitid");

        unit = EducationDataQuery.getInstance().findChineseUnit(course,bookId, unitId);
    }

    private void setupHeader() {
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        setTitleText(GradeLabels.chineseUnitTitle(unit));
        // The action button is turned into a menu icon here, and its click goes to
        // ListenPreviewMenuClickListener.
        getActionButton().setImage(R.drawable.icon_menu_more_transparent);
        adjustView(getActionButton().getImageView(), DensityUtils.dpToPx(20),DensityUtils.dpToPx(5));
        getActionButton().setOnClickListener(new ListenPreviewMenuClickListener(this));
    }

    private void initViews() {
        recyclerView  = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0,0,0,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChineseRowManager(this,recyclerView);

        recyclerView.setAdapter(adapter);

        findViewById(R.id.start_tv).setOnClickListener(new ListenPreviewTrainClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike the chengyu and cizu screens, the unit is neither looked up again nor checked for
        // null here. The task runs on the unit field as it was loaded in onCreate.
        refreshIfStale();
    }

    private void refreshIfStale() {
        new ListenPreviewLoadTask(this).execute();
    }

    /**
     * The method is package-private and final, so listeners in this package can call it. Each
     * array receives window coordinates as {x, y}: loc from editView and size from moreView.
     * Despite its name, size holds moreView's position, not its dimensions.
     */
    final void showPlaybackDialog() {
        int[] loc = new int[2];
        int[] size = new int[2];
        listenRow.getSectionHolder().editView.getLocationInWindow(loc);
        listenRow.getSectionHolder().moreView.getLocationInWindow(size);

        CustomListenTipDialog dialog = new CustomListenTipDialog();
        dialog.setPositions(loc);
        dialog.setSizes(size);
        // The dialog gets this activity's current unit field directly.
        dialog.unit = unit;
        dialog.show(getDialogFragmentManager(), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK on request code 152 is forwarded as this activity's result.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 152:
                    setResult(Activity.RESULT_OK);
                    break;
            }
        }
    }
}
