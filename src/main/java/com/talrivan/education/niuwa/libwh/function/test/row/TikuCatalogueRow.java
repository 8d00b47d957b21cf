/*
 * Renders a catalogue section: a title and a vertical list of TikuCatalogueItemRow views built
 * from the bean's items. getView reads the CatalogueViewHolder that createView stored as the
 * view's tag and sets the title. It then rebuilds all item views from scratch on every bind.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.TikuCatalogueBean;
import com.talrivan.corefeature.education.datamodel.bean.TikuCatalogueItemBean;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

public class TikuCatalogueRow extends BaseRow<TikuCatalogueBean> {
    public TikuCatalogueRow(Context context, TikuCatalogueBean data, int index) {
        super(context, data, index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CatalogueViewHolder viewHolder = (CatalogueViewHolder) convertView.getTag();
        TikuCatalogueBean bean = getData();
        viewHolder.titleText.setText(bean.getTitle());
        bindItems(viewHolder.itemsLayout,bean.getItems());
       return convertView;
    }

    private void bindItems(LinearLayout linearLayout,List<TikuCatalogueItemBean> items){
        // Old children are removed first because the view is reused, so null or empty items leave
        // none in place.
        linearLayout.removeAllViews();
        if(CommonUtil.isEmptyObject(items))
            return;
        for (int j = 0; j < (items.size()); j++) {
            // The item row's own index is 0 for every item. Numbering comes from the position j
            // passed to getView, so the first item reads "01".
            TikuCatalogueItemRow itemRow = new TikuCatalogueItemRow(getContext(),items.get(j),0);
            // Each item gets a fresh view, which is then bound and appended in list order.
            View itemView = itemRow.createView(linearLayout,0);
            itemRow.getView(j,itemView,null);
            linearLayout.addView(itemView);
        }
    }
    @Override
    public View createView(ViewGroup parent,int viewType) {
        // Inflated without a parent; the caller decides where it is attached.
        View view = getInflater().inflate(R.layout.row_math_cataloguerow, null);
        CatalogueViewHolder holder = new CatalogueViewHolder();
        holder.rootView = view;
        view.setTag(holder);
        holder.titleText = (TextView) holder.findView(view, R.id.tv_title);
        holder.itemsLayout = (LinearLayout) holder.findView(view,R.id.ll_items);
        return view;
    }

    private class CatalogueViewHolder extends BaseRow.ViewHolder {
        private android.widget.TextView titleText;
        private LinearLayout itemsLayout;
    }
}
