/*
 * Shows one teach offer's details in a fragment. newInstance stores the bean as a serializable
 * "data" argument, and onViewReady reads it back to fill in the name, description, prices, plus
 * text, day count and numbered content lines. Content lines come from a pipe-separated field, and
 * createContentRow turns each one into a row with a coloured number badge. The fragment must be
 * created through newInstance, because onViewReady reads the argument without checking it.
 */
package com.talrivan.education.niuwa.libwh.function.teach.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.TeachDetailBean;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

public class TeachDetailFragment extends BaseQuizFragment {
    private LinearLayout contentRoot;
    private TextView detailView;
    private TextView periodView;
    private TextView plusView;
    private TextView titleView;

    public static TeachDetailFragment newInstance(TeachDetailBean bean) {
        TeachDetailFragment fragment = new TeachDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_detail_layout;
    }

    @Override
    protected void onViewReady() {
        TeachDetailBean bean = (TeachDetailBean) getArguments().getSerializable("data");
        this.contentRoot = (LinearLayout) findView(R.id.ll_learn_content_root);
        this.titleView = (TextView) findView(R.id.tv_title);
        TextView originPriceView = (TextView) findView(R.id.tv_origin_price);
        // The original price is shown as given, with a strike-through. The actual price below is
        // cast to int, which drops any fractional part, so 19.9 would show as 19.
        originPriceView.setText(bean.getOriginprice() + "");
        TextViewUtil.applyStrikeThrough(originPriceView);
        ((TextView) findView(R.id.tv_actual_price)).setText(((int) bean.getActualprice()) + "");
        this.plusView = (TextView) findView(R.id.tvPlus);
        this.detailView = (TextView) findView(R.id.tv_detail);
        this.periodView = (TextView) findView(R.id.tv_period);
        this.titleView.setText(bean.getTeachname());
        this.detailView.setText(bean.getTeachdesc());
        String plusText = bean.plusText();
        // Empty plus text hides the view rather than leaving a blank label.
        if (CommonUtil.isEmptyObject(plusText)) {
            this.plusView.setVisibility(View.GONE);
        } else {
            this.plusView.setVisibility(View.VISIBLE);
            this.plusView.setText(plusText);
        }
        // The pipe is escaped because split takes a regex, so "a|b|c" gives three rows numbered 1
        // to 3. An empty field still gives one row with empty text, because split returns a
        // one-element array for it.
        String[] contentArray = bean.getTeachcontent1().split("\\|");
        if (contentArray != null) {
            // Clears old rows first, so running this again does not duplicate the content lines.
            this.contentRoot.removeAllViews();
            for (int i = 0; i < contentArray.length; i++) {
                LinearLayout contentRow = createContentRow(i + 1, contentArray[i]);
                this.contentRoot.addView(contentRow);
            }
        }
        this.periodView.setText(bean.getDays() + "");
    }

    /**
     * Builds one horizontal row: a white number badge on a circle background, then the content
     * text padded 12 dp. Odd numbers get the f6bf53 circle and even numbers the 99bc3e one, so row
     * 1 starts with f6bf53 and the colours then alternate.
     */
    private LinearLayout createContentRow(int i, String content) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 5 dp top margin spaces consecutive rows apart.
        layoutParams.setMargins(0, DensityUtils.dpToPx(5), 0, 0);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (i % 2 == 0) {
            textView.setBackgroundResource(R.drawable.shape_99bc3e_circle);
        } else {
            textView.setBackgroundResource(R.drawable.shape_f6bf53_circle);
        }
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12.0f);
        textView.setGravity(Gravity.CENTER);
        textView.setText(i + "");
        linearLayout.addView(textView);
        TextView textView2 = new TextView(getContext());
        textView2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView2.setPadding(DensityUtils.dpToPx(12), 0, 0, 0);
        // Long content is cut to one line instead of wrapping.
        textView2.setSingleLine();
        textView2.setTextColor(Color.parseColor("#666666"));
        textView2.setTextSize(12.0f);
        textView2.setText(content);
        linearLayout.addView(textView2);
        return linearLayout;
    }
}
