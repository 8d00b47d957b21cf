/*
 * Renders one service-purchase row from a list of key/value beans: every bean's key becomes a name
 * entry in a strip, while the first bean alone decides the price area. createView inflates the
 * cell and stores a ServeBuyHolder as its tag, and getView reads that tag back, so the view passed
 * to getView must come from createView. The price area shows the fixed opened text with no button
 * when the first bean has no value or its permission is allowed, and otherwise the getValue2 price
 * with a buy button.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.permission.PermissionInfo;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

public class ServeBuyRowAdapter extends BaseRow<List<KeyValueBean>> {

    public ServeBuyRowAdapter(Context context, List<KeyValueBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServeBuyHolder holder = (ServeBuyHolder) convertView.getTag();
        List<KeyValueBean> value = getData();

        // An empty or missing list returns null rather than a view.
        if (CommonUtil.isEmptyObject(value)) {
            return null;
        }
        KeyValueBean bean = value.get(0);
        // The vertical divider appears only when there are two or more entries.
        if (value.size() > 1) {
            holder.verticalLine.setVisibility(View.VISIBLE);
        } else {
            holder.verticalLine.setVisibility(View.GONE);
        }
        bindTags(holder.nameRoot, value);
        // An empty value counts as already opened; this branch leaves the text size as it was.
        if (CommonUtil.isEmptyObject(bean.getValue())) {

            holder.priceText.setText("已开通");
            holder.buttonText.setVisibility(View.GONE);
        } else if (!(bean.getPermissionable() == null || !(bean.getPermissionable() instanceof PermissionInfo) || !PermissionManager.getInstance().isAllowed((PermissionInfo) bean.getPermissionable()))) {
            holder.priceText.setTextSize(12);
            holder.priceText.setText("已开通");
            holder.buttonText.setVisibility(View.GONE);
        } else {
            // Sizes 12 and 16 are set explicitly in these two branches, so a reused cell takes the
            // size of its current state.
            holder.priceText.setTextSize(16);
            holder.priceText.setText(bean.getValue2());
            holder.buttonText.setVisibility(View.VISIBLE);
            // A new listener bound to the first bean is attached on each bind, replacing any
            // earlier one.
            holder.buttonText.setOnClickListener(new PhraseClickListener(this, bean));
        }

        return convertView;
    }

    /**
     * Rebuilds the strip from scratch on each bind: old children are removed, one item view is
     * inflated per bean with its key as the name, and the divider after the last item is hidden,
     * so three beans show dividers after the first two only.
     */
    private void bindTags(LinearLayout root, List<KeyValueBean> list) {
        root.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            KeyValueBean bean = list.get(i);
            View topicView = getInflater().inflate(R.layout.item_my_serve_buy, null);
            TextView name = (TextView) topicView.findViewById(R.id.tv_name);
            View line = topicView.findViewById(R.id.v_line);
            if (i == list.size() - 1) {
                line.setVisibility(View.GONE);
            }
            name.setText(bean.getKey());
            root.addView(topicView);
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View cell = getInflater().inflate(R.layout.new_row_my_serve_buy_item, null);
        ServeBuyHolder holder = new ServeBuyHolder();
        // The holder is stored as the tag before the lookups; getView depends on finding it there.
        cell.setTag(holder);

        holder.nameText = (TextView) holder.findView(cell, R.id.tvName);
        holder.priceText = (TextView) holder.findView(cell, R.id.tvPrice);
        holder.buttonText = (TextView) holder.findView(cell, R.id.tvButton);
        holder.nameRoot = (LinearLayout) holder.findView(cell, R.id.ll_name_root);
        holder.verticalLine = holder.findView(cell, R.id.v_vertical_line);

        holder.rootView = cell;
        return cell;
    }

    /**
     * Holds the views looked up once in createView so each bind reuses them.
     */
    private class ServeBuyHolder extends BaseRow.ViewHolder {
        TextView buttonText;
        TextView nameText;
        TextView priceText;
        LinearLayout nameRoot;
        View verticalLine;

        private ServeBuyHolder() {
        }
    }
}
