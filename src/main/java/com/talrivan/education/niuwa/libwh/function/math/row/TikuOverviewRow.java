/*
 * Renders one question in an overview list. The row shows a highlight and label when
 * masterStatus() is 2, one title line per generator from jsGeneratorBean() with up to five star
 * images, optional HTML explain text, and the position as its index. createView inflates the
 * layout, fills a holder and stores it in the view's tag. getView reads the holder back and resets
 * each view before binding, so a reused view does not keep an earlier question's label, background
 * or titles. Generator titles and stars are built from scratch in bindGenerators and setStars.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.JSGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.utils.HtmlUtils;

import java.util.Arrays;
import java.util.List;

public class TikuOverviewRow extends BaseRow<Tikuable>    {
    public TikuOverviewRow(Context mContext, Tikuable bean, int parentPosition) {
        super(mContext, bean, parentPosition);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view without a holder tag is returned unchanged.
        TikuOverviewHolder holder = (TikuOverviewHolder) convertView.getTag();
        if (holder == null) {
            return convertView;
        }
        Tikuable item = getData();

        // Cleared and hidden first; only the masterStatus() == 2 branch shows it again.
        holder.tvYourAnswer.setText(null);
        holder.tvYourAnswer.setVisibility(View.GONE);

        if (item.masterStatus() == 2) {
            holder.llContainer.setBackgroundResource(R.drawable.shape_f40902_line_white_5_radius);
            holder.tvYourAnswer.setVisibility(View.VISIBLE);
            holder.tvYourAnswer.setText("【需巩固】 ");
        } else {
            holder.llContainer.setBackgroundResource(R.drawable.shape_white_5_radius);
        }

        // Titles are built before the explain text; both read jsGeneratorBean(), so it must be
        // non-null here.
        this.bindGenerators(holder,item.jsGeneratorBean().generators());
        String content=item.jsGeneratorBean().explain();
        // Empty or null explain text hides the content view instead of leaving an empty block.
        if(CommonUtil.isEmptyObject(content)){
            holder.tvContent.setVisibility(View.GONE);
        }else{
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(HtmlUtils.fromHtml(content,holder.tvContent));
        }
        // Shows the position exactly as passed in, so position 0 shows "0".
        holder.tvIndex.setText(String.valueOf(position));
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View convertView = getInflater().inflate(R.layout.row_math_513_tiku_overview, null);
        TikuOverviewHolder holder = new TikuOverviewHolder();
        holder.rootView = convertView;
        holder.llContainer = holder.findView(convertView, R.id.llContainer);
        holder.llTitleRoot = (LinearLayout) holder.findView(convertView, R.id.ll_title_root);
        holder.tvYourAnswer = (TextView) holder.findView(convertView, R.id.tvYourAnswer);
        holder.tvIndex = (TextView) holder.findView(convertView, R.id.tvIndex);
        holder.tvContent = (TextView) holder.findView(convertView, R.id.tvContent);
        // The tag is set after every holder field is filled, since getView reads the holder back
        // from it.
        convertView.setTag(holder);
        return convertView;
    }

    private class TikuOverviewHolder extends BaseRow.ViewHolder{
        View llContainer;
        TextView tvYourAnswer;
        TextView tvIndex;
        LinearLayout llTitleRoot;
        TextView tvContent;
    }

    /**
     * Titles are rebuilt per bind. An empty or null list leaves no titles.
     */
    private void bindGenerators(TikuOverviewHolder holder, List<JSGeneratorBean> generatorBeans){
        holder.llTitleRoot.removeAllViews();
        if(CommonUtil.isEmptyObject(generatorBeans)) {
            return;
        }
        for(final JSGeneratorBean generator:generatorBeans){
            // Each title is freshly inflated, so the text color set for an unsupported generator
            // cannot carry over to another title.
            View titleRoot = getInflater().inflate(R.layout.row_math_513_tiku_overview_title, null);
            TextView tvTitle=titleRoot.findViewById(R.id.tvTitle);
            String displayName=generator.getName();
            // A supported generator gets one SpannableBean covering the whole name, from 0 to its
            // length. Any other generator gets plain text with a fixed text color.
            if(generator.support()){
                tvTitle.setText(ActivityUtils.TextViewUtil.applySpans(displayName, Arrays.asList(new SpannableBean(displayName,
                        Color.parseColor("#4442fb"),false,true,0,displayName.length(),0,null,null)),null));
            }else{
                tvTitle.setText(displayName);
                tvTitle.setTextColor(Color.parseColor("#aaaaaa"));
            }
            // Stars go into ll_degree; for a level of zero or less, setStars hides ll_degree's
            // parent instead.
            setStars((LinearLayout) titleRoot.findViewById(R.id.ll_degree),generator.level());
            holder.llTitleRoot.addView(titleRoot);
        }
    }

    /**
     * Draws exactly five 12dp images with 3dp side margins into hostLL. The first starNum images
     * use icon_star and the rest icon_star_gray; for example, starNum 3 gives 3 colored and 2
     * gray, and any starNum of 5 or more colors all five. A level of zero or below hides hostLL's
     * parent and returns before touching hostLL's children.
     */
    private void setStars(LinearLayout hostLL,int starNum){
        if(starNum<=0){
            ((View)hostLL.getParent()).setVisibility(View.GONE);
            return;
        }
        ((View)hostLL.getParent()).setVisibility(View.VISIBLE);
        // Cleared so repeated calls on the same layout never add more than five images.
        hostLL.removeAllViews();
        for (int i = 0; i < 5; i++) {
            ImageView iv = new ImageView(getContext());
            int width = DensityUtils.dpToPx( 12);
            int height = DensityUtils.dpToPx( 12);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            lp.rightMargin = DensityUtils.dpToPx( 3);
            lp.leftMargin = DensityUtils.dpToPx( 3);
            iv.setLayoutParams(lp);
            if (i < starNum) {
                iv.setImageResource(R.drawable.icon_star);
            } else {
                iv.setImageResource(R.drawable.icon_star_gray);
            }
            hostLL.addView(iv);
        }
    }
}
