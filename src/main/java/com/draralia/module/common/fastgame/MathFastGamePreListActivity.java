/*
 * Shows the questions of one type group as a three-column grid for the fast challenge mode. Each
 * cell has a star rating and a lock state. onCreate reads the group question from the intent extra
 * "data", restyles the navigation bar, builds the grid from local storage, and then starts loading
 * training info. PreListLoadCallback and PreListItemClickListener reach back into this activity
 * through its adapter and loadUserState. onResume re-reads star counts, so results from a played
 * question appear when the user returns.
 */
package com.draralia.module.common.fastgame;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.app.R;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.fastgame.adapter.QuestionAdapter;

import java.util.ArrayList;
import java.util.List;

public class MathFastGamePreListActivity extends EducationActivity {

	/**
	 * Filled once in refreshIfStale with only the questions that pass the validity check, so
	 * adapter positions index this list and not the raw store result.
	 */
	List<Table_math_question> questionList = new ArrayList<>();
	Table_math_question question;
	RecyclerView recyclerView;
	QuestionAdapter adapter;

	@Override
	protected int setupActionButton() {
		return 12;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Order matters: readIntentExtras sets question, and setupToolbar and refreshIfStale both
		// dereference it.
		readIntentExtras();
		setupToolbar();
		refreshIfStale();
		
		loadUserState();
	}
	
	/**
	 * Package-visible so RetryClickListener can run it again. The progress dialog appears only
	 * while no recite data is cached, but PreListLoadCallback dismisses it in every case.
	 */
	final void loadUserState(){
		if(!EducationClient.getInstance().hasReciteData()){
			ProgressDialogManager.show(this);
		}
		EducationClient.getInstance().loadTrainingInfo(false, new PreListLoadCallback(this));
	}
	
	private void readIntentExtras() {
		// The caller must put a Table_math_question under "data", because the title and the store
		// lookup both read it.
		question = (Table_math_question) this.getIntent().getSerializableExtra("data");
	}

	private void setupToolbar() {
		this.getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
		this.getNavigationBar().getRedLine().setVisibility(View.GONE);
		getBackButton().setImage(R.drawable.icon_back_full);
		adjustView(getBackButton().getImageView(), DensityUtils.dp2px(30), DensityUtils.dp2px(30));
		// The bar is removed from the root layout before being added to container 2, since an
		// Android view can have only one parent and addView throws otherwise.
		getRootLayout().removeView(this.getNavigationBar());
		getContainer2().addView(this.getNavigationBar());
		// The group name is wrapped in single quotes after the prefix, so a group named "加法" gives
		// the title 闯关'加法'.
		setTitleText("闯关'" + question.getTypeGroupName()+ "'");
		this.getTitleButton().getTextView().setTextColor(Color.parseColor("#202020"));
		this.getTitleButton().getTextView().setTextSize(16f);
		this.getTitleButton().getTextView().setTypeface(Typeface.DEFAULT_BOLD);
	}
	
	private void refreshIfStale() {
		List<Table_math_question> mathQuestionList = StorageManager.getInstance().getMathQuestionStore().findByTypeGroup(question);

		for (Table_math_question q : mathQuestionList) {
			//使用快速闯关的权限
			q.setPermission(q.getFast_permission());
			q.setPermissiongroup(q.getFast_permissiongroup());
			if (EducationDataQuery.getInstance().isMathQuestionValid(q)) {
				questionList.add(q);
			}
		}

		// Lookup the recyclerview in activity layout
		recyclerView = (RecyclerView) findViewById(R.id.rvMain);
		recyclerView.setPadding(0, DensityUtils.dp2px(60), 0, 0);

		// GridLayoutManager(activity, 3) 这里3代表3列
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

		// Create adapter
		adapter = new QuestionAdapter(this);

		// setItems also builds the star counts through refreshCups.
		adapter.setItems(questionList);

		adapter.setOnItemClickListener(new PreListItemClickListener(this));

		// Attach the adapter to the recyclerview to populate items
		recyclerView.setAdapter(adapter);
		
	}
	
	@Override
	protected void onResume() {
		// The asset background is set on every resume and cleared in onStop, so the drawable is
		// held only while the screen is visible.
		recyclerView.setBackgroundDrawable(ImageHelper.getInstance().loadAssetDrawable("bg_game_prelist.png"));
		super.onResume();
		// Stars are re-read before the notify so that new cups and unlocks from a finished
		// question are shown.
		adapter.refreshCups();
		adapter.notifyDataSetChanged();
		showTreasureTips();
	}

	@Override
	protected void onStop() {
		super.onStop();
		recyclerView.setBackgroundDrawable(null);
	}
	
	
}
