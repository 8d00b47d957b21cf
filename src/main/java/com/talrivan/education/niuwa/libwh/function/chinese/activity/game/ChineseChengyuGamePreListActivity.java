/*
 * Shows the units of one Table_grade_chengyu game as a three-column grid, with an action button
 * that opens the competition. startGame passes a gid extra. onCreate resolves that gid to a game
 * through loadGame, then builds the toolbar and grid, fills the adapter with the stored units for
 * that gid and records a tracking key. The toolbar and unit lookup read the game field, so they
 * run only after loadGame has found a match. Each resume sets the background again and reloads cup
 * data, and each stop clears the background.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.adapter.ChengyuUnitAdapter;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.List;

public class ChineseChengyuGamePreListActivity extends EducationActivity {

    RecyclerView recyclerView;
    /**
     * Created in setupRecyclerView, so it is null before that step runs.
     */
    ChengyuUnitAdapter adapter;

    List<Table_grade_chengyu_unit> unitList = new ArrayList<Table_grade_chengyu_unit>();

    /**
     * Set by loadGame. It stays null when no entry matches the gid extra.
     */
    Table_grade_chengyu game;

    /**
     * The context is cast to Activity, so it must be one. The result returns to that activity's
     * onActivityResult with requestCode. The gid extra is the value that loadGame later searches
     * for.
     */
    public static void startGame(final int gid, Context context, int requestCode) {
        Intent intent = new Intent(context, ChineseChengyuGamePreListActivity.class);
        intent.putExtra("gid", gid);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setupActionButton() {
        return 31;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        loadGame();
        if (game == null) {
            // loadGame has already finished the activity
            return;
        }

        setupToolbar();

        // setupRecyclerView creates the adapter, so it must run before adapter.setItems below and
        // before onResume touches the adapter.
        setupRecyclerView();

        // The units are looked up by the matched game's gid, so the grid belongs to the same game
        // whose name is shown as the title.
        unitList = StorageManager.getInstance().getChengyuUnitStore().getUnitList(game.getGid());
        adapter.setItems(unitList);

        TrackManager.getInstance().trackDeviceInfo(TrainHelper.KeyBuilder.chengyuKey(game));
    }

    @Override
    protected void onResume() {
        // onStop clears this drawable, so it is loaded again from assets on every resume.
        recyclerView.setBackgroundDrawable(ImageHelper.getInstance().loadAssetDrawable("bg_game_prelist.png"));
        super.onResume();
        // After loadCups, notifyDataSetChanged rebinds every cell, so each return to this screen
        // shows the cup data as it now stands.
        adapter.loadCups();
        adapter.notifyDataSetChanged();
        showTreasureTips();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the drawable drops the view's hold on the asset image while the screen is
        // hidden. onResume sets it again.
        recyclerView.setBackgroundDrawable(null);
    }

    private void loadGame() {
        // A missing extra gives -1, which goes through the same search. If no entry has that gid,
        // game stays null.
        int gid = getIntent().getIntExtra("gid", -1);
        // The first entry with a matching gid wins, and later duplicates are ignored. A null list
        // also leaves game null.
        List<Table_grade_chengyu> tableGradeStarWordList = EducationDataQuery.getInstance().listChengyu();
        if (tableGradeStarWordList != null) {
            for (Table_grade_chengyu aTableGradeStarWordList : tableGradeStarWordList) {
                if (aTableGradeStarWordList.getGid() == gid) {
                    game = aTableGradeStarWordList;
                    break;
                }
            }
        }

        if (game == null) {
            finish();
            ErrorDisplayUtils.show("参数错误");
        }
    }

    private void setupToolbar() {
        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);

        getNavigationBar().getRedLine().setVisibility(View.GONE);

        getBackButton().setImage(R.drawable.icon_back_full);
        // Both sides are 30dp, converted to pixels by dpToPx for this screen's density, so the
        // back icon keeps the same physical size on every device.
        adjustView(getBackButton().getImageView(), DensityUtils.dpToPx(30), DensityUtils.dpToPx(30));

        // The bar must leave the root layout first because a view can have only one parent. Adding
        // it to getContainer2 while it is still attached would throw IllegalStateException.
        getRootLayout().removeView(getNavigationBar());
        getContainer2().addView(getNavigationBar());

        setTitleText(game.getName());
        getTitleButton().getTextView().setTextColor(Color.parseColor("#202020"));
        getTitleButton().getTextView().setTextSize(16f);
        getTitleButton().getTextView().setTypeface(Typeface.DEFAULT_BOLD);

        getActionButton().setText("全民成语大赛");
        getActionButton().getTextView().setTextSize(14f);
        getActionButton().getTextView().setPadding(DensityUtils.dpToPx(5), DensityUtils.dpToPx(5), DensityUtils.dpToPx(5), DensityUtils.dpToPx(5));
        getActionButton().getTextView().setBackgroundResource(R.drawable.shape_round_education_solid);
        getActionButton().getTextView().setTextColor(Color.WHITE);

        getActionButton().setOnClickListener(new ChengyuCompetitionClickListener(ChineseChengyuGamePreListActivity.this));
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);

        // 60dp in pixels is applied as top padding only, which pushes the first grid row down. The
        // left, right and bottom padding stay 0.
        int padding = DensityUtils.dpToPx(60);
        recyclerView.setPadding(0, padding, 0, 0);


        // three-column grid of units
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);

        // set the adapter
        adapter = new ChengyuUnitAdapter(this);
        recyclerView.setAdapter(adapter);

    }
}
