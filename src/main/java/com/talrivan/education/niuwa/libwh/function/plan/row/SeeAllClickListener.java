/*
 * Expands or collapses a row's progress section when the see-all bar is tapped. It records the
 * change in the row's expandedPositions so getView restores it on the next bind. It works on
 * owner.holder, the most recently bound view, not on the tapped view.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.talrivan.education.niuwa.libwh.R;

class SeeAllClickListener implements View.OnClickListener {

	final PlanBeanItemRow owner;
	final int position;

	SeeAllClickListener(PlanBeanItemRow owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		// The bar is visible only after bindMissionDetail, so taps on other states change nothing.
		if (owner.holder.llSeeAllRoot.getVisibility() == View.VISIBLE) {
			// The set and the visible state are flipped together; if they disagree, the next bind
			// follows the set.
			owner.toggleSelection(owner.expandedPositions, position);

			if (owner.holder.llProgressRoot.getVisibility() == View.VISIBLE) {
				owner.holder.llProgressRoot.setVisibility(View.GONE);
				owner.holder.ivSeeAll.setImageResource(R.drawable.arrow_down);
			} else {
				owner.holder.llProgressRoot.setVisibility(View.VISIBLE);
				owner.holder.ivSeeAll.setImageResource(R.drawable.arrow_up);
			}

		}
	}
}
