/*
 * Shows SimpleTreasureBean items in a three-column grid and hands a callback for TreasureBean to
 * the adapter. The list is kept in the argument bundle under "data". onViewReady reads it, builds
 * the RecyclerView and adapter, and calls refresh.
 */
package com.talrivan.education.niuwa.libwh.function.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;

import java.util.ArrayList;

public class TreasureGridFragment extends BaseFragment {

	RecyclerView recyclerView;
	NiuwaCommonAdapter adapter;
	ArrayList<SimpleTreasureBean> treasures;
	Callback<TreasureBean> callback;

	public static TreasureGridFragment newInstance(ArrayList<SimpleTreasureBean> treasures) {
		TreasureGridFragment fragment = new TreasureGridFragment();
		Bundle args = new Bundle();
		args.putSerializable("data", treasures);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main_wrap;
	}

	@Override
	protected void onViewReady() {
		loadArguments();
		initRecyclerView();
		refresh();
	}

	/**
	 * Changes the list used by later refreshes and by a recreated fragment; it does not redraw by
	 * itself.
	 */
	public void setTreasures(ArrayList<SimpleTreasureBean> treasures) {
		getArguments().putSerializable("data", treasures);
		this.treasures = treasures;
	}

	private void loadArguments() {

		treasures = (ArrayList<SimpleTreasureBean>) getArguments().getSerializable("data");
	}

	private void initRecyclerView() {
		recyclerView = (RecyclerView) findView(R.id.rvMain);
		recyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 3));

		adapter = new NiuwaCommonAdapter(getHostActivity());

		recyclerView.setAdapter(adapter);
	}


	/**
	 * Rebuilds the grid from the current list and callback; it does nothing until onViewReady has
	 * created the adapter.
	 */
	public void refresh() {

		if (adapter != null) {
			adapter.refresh();
			adapter.addTreasureItems(treasures,callback);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The callback reaches the adapter only in refresh, so setting it after the grid is filled
	 * takes effect on the next refresh.
	 */
	public void setCallback(Callback<TreasureBean> callback) {
		this.callback = callback;
	}
}
