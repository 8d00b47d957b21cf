/*
 * Renders one catalogue entry: a two-digit index, title, content, exam and error icons, and a
 * five-star difficulty strip. getView picks one of three looks, checked in order. The locked look
 * applies when the bean cannot be examined, the shadowed look when shadow is true, and the normal
 * look otherwise. Each branch sets the colours, padding and visibility of the views it touches,
 * because a reused holder still carries an earlier bind's state. createView stores a
 * CatalogueItemViewHolder as the tag, and getView reads it back.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.talrivan.corefeature.education.datamodel.bean.TikuCatalogueItemBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.view.ShadowLinearLayout;

public class TikuCatalogueItemRow extends BaseRow<TikuCatalogueItemBean> {
    public TikuCatalogueItemRow(Context context, TikuCatalogueItemBean data, int index) {
        super(context, data, index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CatalogueItemViewHolder viewHolder = (CatalogueItemViewHolder) convertView.getTag();
        TikuCatalogueItemBean bean = getData();
        // The position is shown one-based and zero-padded to two digits: 0 gives "01", 11 gives
        // "12" and 99 gives "100".
        viewHolder.indexText.setText(String.format("%02d", position + 1));
        // The unsupported note is added only when support is explicitly false; null counts as
        // supported.
        viewHolder.titleText.setText(bean.getTitle() + ((bean.getSupport() != null && !bean.getSupport()) ? "(当前版本不支持)" : ""));
        viewHolder.contentText.setText(bean.getContent());
        // Locked look: grey #aaaaaa text, a white padded outer layout, no divider, and the lock
        // row visible with its icon hidden and no error icon.
        if(!bean.canExam()){
            viewHolder.rootView.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.outerLayout.setPadding(0, DensityUtils.dpToPx(10),0,0);
            viewHolder.outerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            viewHolder.dividerLine.setVisibility(View.GONE);
            viewHolder.lockLayout.setVisibility(View.VISIBLE);
            viewHolder.lockLayout.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.indexText.setTextColor(Color.parseColor("#aaaaaa"));
            viewHolder.titleText.setTextColor(Color.parseColor("#aaaaaa"));
            viewHolder.contentText.setTextColor(Color.parseColor("#aaaaaa"));
            viewHolder.lockText.setTextColor(Color.parseColor("#aaaaaa"));
            viewHolder.lockIcon.setVisibility(View.INVISIBLE);
            viewHolder.errorIcon.setVisibility(View.GONE);
            // Without a span, the lock text keeps whatever it held before.
            if(bean.cannotExamSpan() != null){
                viewHolder.lockText.setText(TextViewUtil.toSpannable(bean.cannotExamSpan()));
            }
        } else if(bean.shadow() != null && bean.shadow()){
            viewHolder.rootView.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.outerLayout.setPadding(0, DensityUtils.dpToPx(10),0,0);
            viewHolder.outerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            viewHolder.dividerLine.setVisibility(View.GONE);
            viewHolder.lockLayout.setVisibility(View.VISIBLE);
            viewHolder.lockLayout.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.indexText.setTextColor(Color.parseColor("#c4c4c4"));
            viewHolder.titleText.setTextColor(Color.parseColor("#c4c4c4"));
            viewHolder.contentText.setTextColor(Color.parseColor("#c4c4c4"));
            viewHolder.lockText.setTextColor(Color.parseColor("#c4c4c4"));
            viewHolder.lockIcon.setVisibility(View.VISIBLE);
            viewHolder.errorIcon.setVisibility(View.GONE);
            if(bean.shadowSpan() != null){
                viewHolder.lockText.setText(TextViewUtil.toSpannable(bean.shadowSpan()));
            }
        } else {
            // The normal look hides the whole lock row, so its text colour and icon are left
            // untouched.
            viewHolder.rootView.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.outerLayout.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.outerLayout.setPadding(0, 0,0,0);
            viewHolder.dividerLine.setVisibility(View.VISIBLE);
            viewHolder.lockLayout.setVisibility(View.GONE);
            viewHolder.indexText.setTextColor(Color.parseColor("#404040"));
            viewHolder.titleText.setTextColor(Color.parseColor("#404040"));
            viewHolder.contentText.setTextColor(Color.parseColor("#4442fb"));
            // A null wrong flag is treated as not wrong.
            if(bean.getWrong() != null && bean.getWrong() ){
                viewHolder.errorIcon.setVisibility(View.VISIBLE);
            }else {
                viewHolder.errorIcon.setVisibility(View.GONE);
            }
        }
        // The exam icon follows the same rule in all three looks: it is shown only for an explicit
        // true.
        if(bean.getExam() != null && bean.getExam()){
            viewHolder.examIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.examIcon.setVisibility(View.GONE);
        }
        bindDegree(viewHolder.degreeLayout,bean.degree());
        return convertView;
    }
    /**
     * Hides the strip's parent when degree is zero or negative. Otherwise it redraws five stars
     * and fills the first degree of them. Degree 3 gives three filled and two grey stars, and any
     * degree of 5 or more fills all five.
     */
    private void bindDegree(LinearLayout linearLayout,int degree){
        if(degree <=0 ){
            ((View)linearLayout.getParent()).setVisibility(View.GONE);
        }else {
            ((View)linearLayout.getParent()).setVisibility(View.VISIBLE);
            // Old stars are cleared so that rebinding never stacks more than five.
            linearLayout.removeAllViews();
            for (int i =0 ;i<5 ;i++){
                ImageView image = new ImageView(getContext());
                // Each star is 12dp square with 3dp on each side, so a full strip spans 5 * 18 =
                // 90dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(12),DensityUtils.dpToPx(12));
                layoutParams.rightMargin = DensityUtils.dpToPx(3);
                layoutParams.leftMargin = DensityUtils.dpToPx(3);
                image.setLayoutParams(layoutParams);
                if(i<degree){
                    image.setImageResource(R.drawable.icon_star);
                } else {
                    image.setImageResource(R.drawable.icon_star_gray);
                }
                linearLayout.addView(image);
            }
        }
    }
    @Override
    public View createView(ViewGroup parent,int viewType) {
        View view = getInflater().inflate(R.layout.item_math_cataloguerow, null);
        CatalogueItemViewHolder holder = new CatalogueItemViewHolder();
        holder.rootView = view;
        view.setTag(holder);
        // The inflated root must be a ShadowLinearLayout, or this cast throws ClassCastException.
        holder.shadowLayout = (ShadowLinearLayout) view;
        holder.outerLayout=holder.findView(view,R.id.llOuter);
        holder.indexText = (TextView) holder.findView(view, R.id.tv_index);
        holder.titleText = (TextView) holder.findView(view, R.id.tv_title);
        holder.contentText = (TextView) holder.findView(view, R.id.tv_content);
        holder.degreeLayout = (LinearLayout) holder.findView(view,R.id.ll_degree);
        holder.examIcon = holder.findView(view,R.id.ivKao);
        holder.errorIcon = holder.findView(view,R.id.ivError);
        holder.dividerLine = holder.findView(view,R.id.viewLine);
        holder.lockText = (TextView) holder.findView(view,R.id.tvLock);
        holder.lockLayout = holder.findView(view,R.id.llLock);
        holder.lockIcon = holder.findView(view,R.id.ivLock);
        return view;
    }

    /**
     * Holds direct references to every view that getView changes, looked up once in createView.
     */
    private class CatalogueItemViewHolder extends BaseRow.ViewHolder {
        private android.widget.TextView indexText;
        private android.widget.TextView lockText;
        private android.widget.TextView titleText;
        private android.widget.TextView contentText;
        private LinearLayout degreeLayout;
        private ShadowLinearLayout shadowLayout;
        private android.view.View examIcon;
        private View errorIcon;
        private View outerLayout;
        private View dividerLine;
        private View lockLayout;
        private View lockIcon;
    }
}
