/*
 * Renders one question as a list row. It shows the title in a whole-text span style, a highlight
 * and label when masterStatus() is 2, the question body only for type 502, and the position as its
 * index. createView stores a holder in the view's tag, and getView reads it back. On every bind,
 * getView resets the label and the body's visibility.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.selnedor.android.util.ActivityUtils;
import com.draralia.module.common.utils.HtmlUtils;

public class TikuTitleRow extends BaseRow<Tikuable>    {
    public TikuTitleRow(Context mContext, Tikuable bean, int parentPosition) {
        super(mContext, bean, parentPosition);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views without a holder tag are returned as they are.
        TikuTitleHolder holder = (TikuTitleHolder) convertView.getTag();
        if (holder == null) {
            return convertView;
        }
        Tikuable item = getData();

        // Reset first so a reused row shows the label only when this question's masterStatus() is
        // 2.
        holder.tvYourAnswer.setText(null);
        holder.tvYourAnswer.setVisibility(View.GONE);

        if (item.masterStatus() == 2) {
            holder.llContainer.setBackgroundResource(R.drawable.shape_f40902_line_white_5_radius);
            holder.tvYourAnswer.setVisibility(View.VISIBLE);
            holder.tvYourAnswer.setText("【需巩固】 ");
        } else {
            holder.llContainer.setBackgroundResource(R.drawable.shape_white_5_radius);
        }

        // The whole title gets one span style through SpanBean.wholeStyle, rebuilt on each bind.
        holder.tvTitle.setText(ActivityUtils.TextViewUtil.applySpan(new SpanBean(item.title()).wholeStyle(Color.parseColor("#4442fb"),false,true,1.0f)));
        if(item.getType()==502){
            // Escaping runs before the replacements, so the tags added afterwards are not escaped
            // themselves. After escaping, "{b}" becomes "<strong>b</strong>" and each newline
            // becomes "<br/>".
            String html= CommonUtil.escapeHtml(item.cleanQuestion()).replaceAll("\\{","<strong>").replaceAll("\\}","</strong>").replaceAll("\\n","<br/>");
            holder.tvContent.setText(HtmlUtils.fromHtml(html,holder.tvContent));
            holder.tvContent.setVisibility(View.VISIBLE);
        }else{
            // Only type 502 shows the question body; the 502 branch makes it visible again.
            holder.tvContent.setVisibility(View.GONE);
        }
        // Shows the position exactly as passed in, with no offset added.
        holder.tvIndex.setText(String.valueOf(position));
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View convertView = getInflater().inflate(R.layout.row_math_502_tiku_overview, null);
        TikuTitleHolder holder = new TikuTitleHolder();
        holder.rootView = convertView;
        holder.llContainer = holder.findView(convertView, R.id.llContainer);
        holder.tvTitle = (TextView) holder.findView(convertView, R.id.tvTitle);
        holder.tvContent = (TextView) holder.findView(convertView, R.id.tvContent);
        holder.tvYourAnswer = (TextView) holder.findView(convertView, R.id.tvYourAnswer);
        holder.tvIndex = (TextView) holder.findView(convertView, R.id.tvIndex);
        // The tag is set last, after all holder fields are found, because getView relies on it.
        convertView.setTag(holder);
        return convertView;
    }

    private class TikuTitleHolder extends BaseRow.ViewHolder{
        View llContainer;
        TextView tvTitle;
        TextView tvContent;
        TextView tvYourAnswer;
        TextView tvIndex;
    }
}
