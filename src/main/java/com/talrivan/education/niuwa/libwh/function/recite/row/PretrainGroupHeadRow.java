/*
 * Renders a header row whose title is the row's String data. Each bind sets the title and hides
 * both the add-folder and add-word layouts, so a recycled header never shows them. createView
 * inflates row_recite_pretrain_group_head and stores a holder as the view's tag, and getView
 * depends on that tag to cast convertView.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.bean.ReciteParamBean;
import com.talrivan.education.niuwa.libwh.R;

public class PretrainGroupHeadRow extends BaseRow<String> {

    public PretrainGroupHeadRow(Context context, String param, ReciteParamBean param2, int position) {
        super(context, param, position);
        this.param = param2;
    }

    /**
     * Kept from the constructor alongside the String title data.
     */
    ReciteParamBean param;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PretrainGroupHeadViewHolder holder = (PretrainGroupHeadViewHolder) convertView.getTag();
        holder.titleText.setText(getData());
        // Both layouts are hidden again on every bind, so their visibility never depends on what
        // the recycled view showed before.
        holder.addFolderLayout.setVisibility(View.GONE);
        holder.addWordLayout.setVisibility(View.GONE);
        // Binding happens on the tagged recycled view, so null is returned.
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View view = getInflater().inflate(R.layout.row_recite_pretrain_group_head, null);
        PretrainGroupHeadViewHolder holder = new PretrainGroupHeadViewHolder();
        holder.rootView = view;
        holder.titleText = (TextView) holder.findView(view, R.id.tvTitle);
        holder.addFolderLayout = holder.findView(view, R.id.llAddFolder);
        holder.addWordLayout = holder.findView(view, R.id.llAddWord);
        view.setTag(holder);
        return view;
    }

    private class PretrainGroupHeadViewHolder extends BaseRow.ViewHolder {
        TextView titleText;
        View addFolderLayout;
        View addWordLayout;
    }
}
