/*
 * Lists the units of one Table_grade_poem game in a three-column grid and offers a competition
 * button in the toolbar. startGame carries the gid. onCreate matches it against listPoems in
 * loadGame, and only on a match does it set up the toolbar and grid, load that gid's stored units
 * into PoemUnitAdapter and record a tracking key from the game. The game and adapter fields are
 * shared by these steps, which sets their order. Each resume refreshes cups and the background,
 * and each stop releases the background.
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
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.adapter.PoemUnitAdapter;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 古诗词列表界面
 */
public class ChinesePoemGamePreListActivity extends EducationActivity {

    RecyclerView recyclerView;
    /**
     * Assigned in setupRecyclerView and used from onCreate and onResume, so it is null until that
     * setup has run.
     */
    PoemUnitAdapter adapter;

    List<Table_grade_poem_unit> unitList = new ArrayList<Table_grade_poem_unit>();

    /**
     * loadGame fills this. A null value means the gid extra matched no poem game.
     */
    Table_grade_poem game;

    /**
     * The context must be an Activity because of the cast. The result returns to its
     * onActivityResult under requestCode. loadGame reads gid back out of the intent.
     */
    public static void startGame(final int gid, Context context, int requestCode) {
        Intent intent = new Intent(context, ChinesePoemGamePreListActivity.class);
        intent.putExtra("gid", gid);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setupActionButton() {
        return 92;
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

        // The adapter comes into being here, which is why this call precedes adapter.setItems and
        // any later onResume.
        setupRecyclerView();

        // The stored unit list is keyed by the matched game's gid, so the grid and the title
        // always describe the same game.
        unitList = StorageManager.getInstance().getPoemUnitStore().getUnitList(game.getGid());
        adapter.setItems(unitList);

        TrackManager.getInstance().trackDeviceInfo(TrainHelper.KeyBuilder.poemKey(game));
    }

    @Override
    protected void onResume() {
        // Since onStop sets the background to null, the asset drawable is loaded anew each time
        // the screen resumes.
        recyclerView.setBackgroundDrawable(ImageHelper.getInstance().loadAssetDrawable("bg_game_prelist.png"));
        super.onResume();
        // refreshCups runs first, and then notifyDataSetChanged rebinds all cells, so coming back
        // to this screen shows current cup data.
        adapter.refreshCups();
        adapter.notifyDataSetChanged();
        showTreasureTips();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Setting the background to null lets go of the loaded asset image while the activity is
        // stopped. The next onResume restores it.
        recyclerView.setBackgroundDrawable(null);
    }

    private void loadGame() {
        // Without the extra, gid is -1 and is searched for like any other value. No match leaves
        // game null.
        int gid = getIntent().getIntExtra("gid", -1);
        // Only the first poem game with the wanted gid is taken, and later duplicates are skipped.
        // A null result from listPoems also leaves game null.
        List<Table_grade_poem> tableGradeStarWordList = EducationDataQuery.getInstance().listPoems();
        if (tableGradeStarWordList != null) {
            for (Table_grade_poem aTableGradeStarWordList : tableGradeStarWordList) {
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
        // The back icon's width and height are 30dp each, turned into pixels by dpToPx for the
        // device density.
        adjustView(getBackButton().getImageView(), DensityUtils.dpToPx(30), DensityUtils.dpToPx(30));

        // A view cannot have two parents, so the bar is detached from the root layout before it
        // goes into getContainer2. Otherwise addView throws IllegalStateException.
        getRootLayout().removeView(getNavigationBar());
        getContainer2().addView(getNavigationBar());

        setTitleText(game.getName());
        getTitleButton().getTextView().setTextColor(Color.parseColor("#202020"));
        getTitleButton().getTextView().setTextSize(16f);
        getTitleButton().getTextView().setTypeface(Typeface.DEFAULT_BOLD);

        getActionButton().setText("全民古诗大赛");
        getActionButton().getTextView().setTextSize(14f);
        getActionButton().getTextView().setPadding(DensityUtils.dpToPx(5), DensityUtils.dpToPx(5), DensityUtils.dpToPx(5), DensityUtils.dpToPx(5));
        getActionButton().getTextView().setBackgroundResource(R.drawable.shape_round_education_solid);
        getActionButton().getTextView().setTextColor(Color.WHITE);

        getActionButton().setOnClickListener(new PoemCompetitionClickListener(ChinesePoemGamePreListActivity.this));
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rvMain);

        // Only the top edge gets the 60dp padding, in pixels, so the first row of units starts
        // lower. The other edges stay at 0.
        int padding = DensityUtils.dpToPx(60);
        recyclerView.setPadding(0, padding, 0, 0);


        // three-column grid of units
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);

        // set the adapter
        adapter = new PoemUnitAdapter(this);
        recyclerView.setAdapter(adapter);

    }
}
