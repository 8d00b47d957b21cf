/*
 * Shows a set of checkable tabs, one per KeyValueBean, inside a FlowLayout filled by
 * TabCheckboxAdapter. A tab counts as checked exactly when its bean's value is non-null, and
 * applyCheckedStyle derives the icon state and text color from that. Taps report the requested
 * state to the TabCheckListener, which must change the bean's value for the tab's look to change.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

public class TabCheckScoreRow extends BaseRow<List<KeyValueBean>>{

	public TabCheckScoreRow(Context context, List<KeyValueBean> data, TabCheckListener listener, int layoutId) {
		super(context, data, layoutId);
		this.listener = listener;
	}

	@Override  
	public View getView(int position, View convertView, ViewGroup parent) {

		TabCheckHolder holder = (TabCheckHolder) convertView.getTag();

		return null;
	}  

	@Override
	public View createView(ViewGroup parent, int position) {
		View convertView = getInflater().inflate(R.layout.row_test_score_result_tab_check_box, null);
		TabCheckHolder holder = new TabCheckHolder();
		holder.rootView = convertView;
		convertView.setTag(holder);
		holder.flowLayout = (FlowLayout) holder.findView(convertView, R.id.flCheckbox);

		holder.flowLayout.setFlowLayoutAdapter(new TabCheckboxAdapter(this, getContext(), getData(), R.layout.tab_checkbox));

		return convertView; 
	}

	void applyCheckedStyle(KeyValueBean value, ImageView selectIcon, TextView titleView) {
		// Selection is read from the bean, not toggled here, so a click flips the style only if
		// the listener set or cleared the value.
		selectIcon.setSelected(value.getValue() != null);
		if (selectIcon.isSelected()) {
			titleView.setTextColor(Color.parseColor("#11cb8a"));
		} else {
			titleView.setTextColor(Color.parseColor("#484848"));
		}
	}

	public interface TabCheckListener {
		/**
		 * isChecked is the opposite of the tab's current selected state, that is, the state the
		 * tap asks for.
		 */
		void onItemChecked(KeyValueBean value, boolean isChecked);
	}

	private class TabCheckHolder extends BaseRow.ViewHolder {
		FlowLayout flowLayout;
	}

	TabCheckListener listener;
}
