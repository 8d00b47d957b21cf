/*
 * Grid adapter for fast-challenge questions. It keeps a star-count list parallel to its items and
 * decides for each cell whether it is unlocked. Star counts come from TrainStaticsManager and are
 * rebuilt by refreshCups, both on setItems and from the activity on resume. getItemView reads them
 * by position, so cupsList must be rebuilt whenever the items change. Each bound cell then asks
 * PermissionManager about its question, and QuestionPermissionCallback handles the answer.
 */
package com.draralia.module.common.fastgame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.permission.PermissionManager;

import java.util.ArrayList;

public class QuestionAdapter extends RecyclerBaseAdapter<Table_math_question> {

	/**
	 * Entry i holds the cups of item i, and getItemView treats a null entry as 0.
	 */
	java.util.List<Integer> cupsList = new ArrayList<>();
	
	public QuestionAdapter(Context context) {
		super(context);
	}
	
	@Override
	public void setItems(java.util.List<Table_math_question> l) {
		super.setItems(l);
		refreshCups();
	}
	
	public void refreshCups(){
		cupsList.clear();
		// Built in item order so that indexes line up with getItems.
		for (Table_math_question s : getItems()) {
			TrainStaticsBean trainStaticsBean = TrainStaticsManager.getInstance().getMathQuestionBean(s, 3);
			cupsList.add(trainStaticsBean.getCups());
		}		
	}
	
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		// The tag is the ViewHolder attached in createView.
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		final Table_math_question item = getItem(position);
		// The purchase lock and number are reset on every bind, because
		// QuestionPermissionCallback.showProgress may have shown the lock and blanked the number
		// on a recycled view.
		viewHolder.purchaseLockView.setVisibility(View.INVISIBLE);
		viewHolder.titleView.setText("" + (position + 1));
		
		Integer cups = cupsList.get(position);
		int count = cups == null ? 0 : cups;
		int maxLevel = 3;
		// Capped at 3, so 5 cups selects bg_star_3 and a null entry selects bg_star_0.
		count = Math.min(maxLevel, count);
		// The drawable is looked up by name at runtime, so bg_star_0 through bg_star_3 must exist
		// as drawables; getIdentifier returns 0 for an unknown name.
		int resId = getContext().getResources().getIdentifier("bg_star_" + count, "drawable", getContext().getPackageName());
		viewHolder.cupsView.setImageResource(resId);
		viewHolder.lockView.setImageResource(R.drawable.icon_lock);
		
		//判断题目解锁
		boolean passed = false;
		//第1题
		if(position == 0){
			passed = true;
		} else {
			if(cupsList.get(position - 1) != null && cupsList.get(position - 1) > 0 ){
				passed = true;
			}
		}

		if(passed){
			viewHolder.cupsView.setVisibility(View.VISIBLE);
			viewHolder.lockView.setVisibility(View.GONE);
		} else {
			viewHolder.cupsView.setVisibility(View.INVISIBLE);
			viewHolder.lockView.setVisibility(View.VISIBLE);			
		}
		// A fresh callback is created per bind, carrying passed so that a tap on a locked cell
		// shows a message instead of the dialog.
		PermissionManager.getInstance().requestPermission(viewHolder.itemView, null, item, new QuestionPermissionCallback(this, item, passed, viewHolder));
		return convertView;
	}

	@Override
	public View createView(ViewGroup parent, int viewType) {
		View convertView = getInflater().inflate(R.layout.item_game_pre_list, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.itemView = convertView;
		viewHolder.titleView = (TextView) viewHolder.findView(convertView, R.id.tvTitle);
		viewHolder.cupsView = (ImageView) viewHolder.findView(convertView, R.id.ivCups);
		viewHolder.lockView = (ImageView) viewHolder.findView(convertView, R.id.ivLock);
		viewHolder.purchaseLockView = (ImageView) viewHolder.findView(convertView, R.id.ivPurchaseLock);
		convertView.setTag(viewHolder);
		return convertView;
	}

	class ViewHolder extends RecyclerItemHolder {
		TextView titleView;
		ImageView cupsView;
		ImageView lockView;
		ImageView purchaseLockView;

		private ViewHolder() {}
	}
}
