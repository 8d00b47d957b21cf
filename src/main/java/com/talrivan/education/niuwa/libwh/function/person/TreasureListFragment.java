/*
 * Shows the user's cups in a three-column grid, newest first, over a background image from the
 * assets. The list is rebuilt from UserDataManager's cup map each time the fragment becomes
 * visible, and whenever TreasureEventListener, created here as the system event listener, reports
 * a change. refreshTreasures needs onViewReady to have run first, since it uses the adapter and
 * recycler view made there.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.draralia.module.common.handler.ImageHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class TreasureListFragment extends BaseQuizFragment
{
			RecyclerView		recyclerView;
			NiuwaCommonAdapter	adapter;
	
	@Override
	protected int getPageId()
	{
		return 77;
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_treasure_island;
	}
	
	@Override
	protected void onViewReady()
	{
		initRecyclerView();
	}
	
	@Override
	protected void onVisible()
	{
		getRootView().setBackgroundDrawable(ImageHelper.getInstance().loadAssetDrawable("image/bg_treasure_list.jpg"));
		super.onVisible();
		refreshTreasures();
	}
	
	@Override
	protected void onInvisible()
	{
		super.onInvisible();
		// When the fragment is hidden the background is dropped, except inside
		// TreasureIslandActivity, where it stays.
		if(!(getActivity() instanceof TreasureIslandActivity))
			getRootView().setBackgroundDrawable(null);
	}
	
	private void initRecyclerView()
	{
		recyclerView = (RecyclerView) findView(R.id.rv_data);
		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new NiuwaCommonAdapter(getHostActivity());
		recyclerView.setAdapter(adapter);
	}
	
	final void refreshTreasures()
	{
		adapter.refresh();
		List<CupBean> cups = new ArrayList<CupBean>();
		Map<String,CupBean> data = UserDataManager.getInstance().getCups();
		// A null cup map leaves the list empty.
		if(data != null)
		{
			Iterator<Entry<String,CupBean>> iterator = data.entrySet().iterator();
			while(iterator.hasNext())
			{
				Entry<String,CupBean> entry = iterator.next();
				// Each cup is given its map key as its unit key, so it still carries the key once
				// it is taken out of the map.
				entry.getValue().valueUnitKey(entry.getKey());
				cups.add(entry.getValue());
			}
		}
		// Sorts newest first; see CupCreateTimeComparator.
		Collections.sort(cups, new CupCreateTimeComparator(this));	
		adapter.addTreasureIslandItems(cups);
		adapter.notifyDataSetChanged();
		
		// 轻微滚动一下，让列表重新布局
		recyclerView.scrollBy(0, 1);
	}

	@Override
	protected Object createSystemEventListener()
	{
		return new TreasureEventListener(this);
	}
}
