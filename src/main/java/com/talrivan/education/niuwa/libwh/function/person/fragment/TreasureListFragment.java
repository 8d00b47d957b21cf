/*
 * Page that lists the user's treasures: a TreasureBoxRow at the top with rows for the selected
 * treasure below it. Each time the page becomes visible it sets the background and calls
 * loadTreasures, which creates the box row once and keeps it in treasureRow. Picking a treasure
 * through the row's callback calls showTreasure. showTreasure clears the adapter's row list and
 * rebuilds it: box row, info row, action buttons for types 1 and 2, a recipe heading when recipes
 * exist, the recipe items and a 50 dp bottom spacer.
 */
package com.talrivan.education.niuwa.libwh.function.person.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.person.TreasureListActivity;
import com.talrivan.education.niuwa.libwh.function.person.row.TreasureBoxRow;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

public class TreasureListFragment extends BaseQuizFragment {

	@Override
	protected int getPageId() {
		return 72;
	}
	RecyclerView recyclerView;
	NiuwaCommonAdapter adapter;
	TreasureBoxRow treasureRow;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_treasure_list;
	}

	@Override
	protected void onViewReady() {
		initRecyclerView();

	}

	private void initRecyclerView() {
		recyclerView = (RecyclerView) findView(R.id.rvMain);
		recyclerView.setPadding(0, 0,0,0);
		recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
		adapter = new NiuwaCommonAdapter(getHostActivity());

		recyclerView.setAdapter(adapter);
	}


	/**
	 * Clears the rows and rebuilds them. On the first call the adapter builds the box row; later
	 * calls refresh the kept row and append it again. It then shows the row's selected treasure,
	 * and when that is null only the box row remains.
	 */
	final void loadTreasures() {

		if (adapter != null) {
			adapter.getRowList().clear();
			if(treasureRow==null) {
				treasureRow=adapter.addTreasureRowWithCallback(getFragmentManager(), new Callback<TreasureBean>() {
					@Override
					public void execute(TreasureBean bean) {
						TrackManager.getInstance().trackClick("宝物:" + bean.getName() + "/" + bean.getNum());
						showTreasure(bean);
					}
				});
			}
			else{
				treasureRow.refresh();
				adapter.getRowList().append(treasureRow);
			}

			showTreasure(treasureRow.getSelectedTreasure());
			adapter.notifyDataSetChanged();
			recyclerView.scrollBy(0,1);
		}

	}
	/**
	 * A null treasure leaves the current rows as they are.
	 */
	private void showTreasure(TreasureBean treasure){

		if(treasure!=null){
			adapter.getRowList().clear();
			if(treasureRow!=null){

				adapter.getRowList().append(treasureRow);
			}

			adapter.addCommonRow(new TreasureInfoRowHandler(this,treasure),1);

			if(treasure.getType()==1||treasure.getType() == 2){
				adapter.addTwoButtonRow(new TreasureActionRowHandler(this,treasure));
			}
			if(!CommonUtil.isEmptyObject(treasure.getComposeList())){
				adapter.addDivider(0, DensityUtils.dpToPx(12));//for title
				adapter.addCommonRow(new ComposeRowHandler(this,treasure),2);
			}
			adapter.addComposeItems(treasure);

			adapter.addDivider(0, DensityUtils.dpToPx(50));
			adapter.notifyDataSetChanged();
			recyclerView.scrollBy(0,1);
		}

	}



	@Override
	protected void onVisible() {
		getRootView().setBackgroundDrawable(ImageHelper.getInstance().loadAssetDrawable("image/bg_treasure_list.jpg"));
		super.onVisible();
		loadTreasures();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onInvisible() {
		super.onInvisible();
		// The background is kept while the fragment sits in a TreasureListActivity and dropped
		// otherwise.
		if(!(getActivity() instanceof TreasureListActivity)) {
			getRootView().setBackgroundDrawable(null);
		}
	}

	@Override
	protected Object createSystemEventListener() {
		return new UserInfoEventListener(this);
	}
}
