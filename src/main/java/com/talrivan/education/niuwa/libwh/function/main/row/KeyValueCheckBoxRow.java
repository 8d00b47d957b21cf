/*
 * Lays out a group of key-value checkboxes in a flow layout. createView hands the list to a
 * KeyValueFlowAdapter that points back at this row. Each item is drawn through updateCheckState,
 * and taps go through CheckBoxClickListener, which calls selectListener before redrawing. The row
 * stores no selection itself; state comes from each bean's value.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

/**
 * 分组复选框 视图
 */
public class KeyValueCheckBoxRow extends BaseRow<List<KeyValueBean>> {
    /**
     * May be null; taps then only redraw the item from its unchanged bean.
     */
    OnItemSelectListener selectListener;

    public KeyValueCheckBoxRow(Context context, List<KeyValueBean> data, OnItemSelectListener selectListener, int layoutId) {
        super(context, data, layoutId);
        this.selectListener = selectListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup root) {
        CheckBoxHolder holder = (CheckBoxHolder) convertView.getTag();
        return null;
    }

    @Override
    public View createView(ViewGroup root, int position) {
        View child = getInflater().inflate(R.layout.row_test_score_result_tab_check_box, null);

        CheckBoxHolder holder = new CheckBoxHolder();
        holder.rootView = child;
        child.setTag(holder);
        holder.flowLayout = (FlowLayout) holder.findView(child, R.id.flCheckbox);
        // Padding and margins are set to zero, so the checkbox items sit directly against the
        // row's edges.
        holder.flowLayout.setPadding(0, 0, 0, 0);
        LayoutHelper.getInstance().setMargins(holder.flowLayout, 0, 0, 0, 0);

        holder.flowLayout.setFlowLayoutAdapter(new KeyValueFlowAdapter(this, getContext(), getData(), R.layout.tab_checkbox));
        return child;
    }

    /**
     * 更新复选框状态
     */
    void updateCheckState(KeyValueBean selectBean, ImageView ivSelect, TextView tvTitle) {
        //是否选中
        ivSelect.setSelected(CommonUtil.parseBooleanOrDefault(selectBean.getValue(), true));
        // Selection is the bean's value parsed as a boolean, with true passed as the default. The
        // title color follows it: the first color when selected, the second otherwise.
        if (ivSelect.isSelected()) {
            //设置字体颜色
            tvTitle.setTextColor(Color.parseColor("#11cb8a"));
        } else {
            tvTitle.setTextColor(Color.parseColor("#484848"));
        }
    }

    /**
     * 选中事件监听器
     */
    public interface OnItemSelectListener {
        /**
         * selected is the state the item is being switched to, which is the opposite of what its
         * icon showed when tapped.
         */
        void onItemSelect(KeyValueBean bean, boolean selected);
    }

    private class CheckBoxHolder extends BaseRow.ViewHolder {
        FlowLayout flowLayout;
    }
}
