/*
 * Shows the vocabulary-report entry, whose caption is a fixed label followed by the plan status of
 * the review item built with createReviewItem(10). createView inflates the layout and sets
 * screen-scaled margins and the click listener. getView only recomputes the caption through
 * refreshTitle, which does nothing until createView has set holder.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.education.niuwa.libwh.R;

public class ReciteReportRow extends BaseRow<String> {

	public ReciteReportRow(Context c, String title, int layoutId) {
		super(c, title, layoutId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		refreshTitle();
		return convertView;
	}

	public void refreshTitle() {
		if (holder != null) {
			String desc = "词汇量报告";
			HomeworkModuleItemBean plan = HomeworkPlanManager.getInstance().findModuleItemByUniqueKey(
					HomeworkPlanManager.getInstance().createReviewItem(10).uniqueKey());
			// No plan item gives the "not added to plan" suffix; an item whose last update time is
			// zero or below gives the "no word book" suffix; a positive time is shown as MM-dd
			// HH:mm.
			if (plan != null) {
				if (plan.getLastCefenTime() > 0) {
					desc += " (更新时间:" + CommonUtil.formatDateWith(plan.getLastCefenTime(), "MM-dd HH:mm") + ")";
				} else {
					desc += " (尚未添加词书)";
				}
			} else {
				desc += " (尚未加入计划)";
			}
			holder.title.setText(desc);
		}
	}

	@Override
	public View createView(ViewGroup parent, int position) {
		View item = getInflater().inflate(R.layout.item_recite_history_entrance, null);
		ReciteReportHolder holder = new ReciteReportHolder();
		item.setTag(holder);
		holder.rootView = item;
		holder.title = (TextView) holder.findView(item, R.id.tvName);
		this.holder = holder;

		int width = ActivityUtils.KeyboardUtil.getScreenWidth(getContext());
		// Margins scale with a 1019-pixel reference width, multiplying before dividing to keep
		// precision: on a 1080-pixel screen, left is 64800/1019 = 63 and right is 185760/1019 =
		// 182.
		int left = 60 * width / 1019;
		int right = 172 * width / 1019;
		LayoutHelper.getInstance().setMargins(holder.title, left, 0, right, 0);

		holder.rootView.setOnClickListener(new ReciteReportClickListener(this));
		return item;
	}

	private class ReciteReportHolder extends BaseRow.ViewHolder {

		TextView title;
	}

	ReciteReportHolder holder;
}
