/*
 * Sets up the two-button row below a treasure's description, choosing labels and actions by
 * treasure type. Type 1 gets UninstallClickListener and EquipClickListener, and type 2 gets
 * UseAllClickListener and UseClickListener. Any other type leaves both buttons untouched, though
 * TreasureListFragment adds this row only for types 1 and 2.
 */
package com.talrivan.education.niuwa.libwh.function.person.fragment;

import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.row.TwoButtonRow;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;

class TreasureActionRowHandler implements TwoButtonRow.TwoButtonListener {

	final TreasureListFragment fragment;
	final TreasureBean treasure;
	TreasureActionRowHandler(TreasureListFragment fragment,TreasureBean treasure){
		this.fragment=fragment;
		this.treasure=treasure;
	}

	@Override
	public void onCreateHolder(TwoButtonRow.TwoButtonHolder holder) {
		holder.firstText.setTypeface(ImageHelper.getInstance().getFszFont());
		holder.secondText.setTypeface(ImageHelper.getInstance().getFszFont());

		if(treasure.getType()==1){
			holder.firstText.setText("卸下");
			holder.secondText.setText("装备翅膀");
			holder.firstText.setOnClickListener(new UninstallClickListener(this));
			holder.secondText.setOnClickListener(new EquipClickListener(this));
		}
		else if(treasure.getType()==2){
			holder.firstText.setText("全部使用");
			holder.secondText.setText("使用");
			holder.firstText.setOnClickListener(new UseAllClickListener(this));
			holder.secondText.setOnClickListener(new UseClickListener(this));
		}
	}
}
