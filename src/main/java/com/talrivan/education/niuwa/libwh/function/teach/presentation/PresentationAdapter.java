/*
 * Renders one TeachDetailBean as a list row. createView inflates the row layout and stores a
 * ViewHolder with the cover, title, plus, detail, period and content views in the view's tag.
 * getView reads that tag back and fills the views from the bean, loading the cover from the global
 * base URL. getView needs a row made by createView, because it casts row.getTag() without a null
 * check. Content lines are built exactly as in TeachDetailFragment, one numbered row per
 * pipe-separated entry.
 */
package com.talrivan.education.niuwa.libwh.function.teach.presentation;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.TeachDetailBean;
import com.talrivan.education.niuwa.libwh.R;

public class PresentationAdapter extends BaseRow<TeachDetailBean> {

    /**
     * Caches the row's child views so that getView does not look them up on every bind.
     */
    private class ViewHolder extends BaseRow.ViewHolder {
        private LinearLayout contentRoot;
        private TextView detailView;
        private TextView periodView;
        private TextView plusView;
        private SmartImageView coverView;
        private TextView titleView;

        private ViewHolder() {
        }
    }

    public PresentationAdapter(Context context, TeachDetailBean data, int listrowId) {
        super(context, data, listrowId);
    }

    /**
     * Ignores position, so every call binds the same bean returned by getData().
     */
    @Override
    public View getView(int position, View row, ViewGroup parent) {
        int i = 0;
        ViewHolder rowData = (ViewHolder) row.getTag();
        TeachDetailBean bean = getData();
        // The cover URL is the base URL, a slash, then the bean's cover file name, so base B and
        // file a.png give B/a.png.
        rowData.coverView.loadImage(UserDataManager.getInstance().getGlobalConfig().getBaseUrl() + "/" + bean.getCover_filename(), 0, false, false, null);
        rowData.titleView.setText(bean.getTeachname());
        rowData.detailView.setText(bean.getTeachdesc());
        String plusText = bean.plusText();
        if (CommonUtil.isEmptyObject(plusText)) {
            rowData.plusView.setVisibility(View.GONE);
        } else {
            rowData.plusView.setVisibility(View.VISIBLE);
            rowData.plusView.setText(plusText);
        }
        // The pipe is escaped because split takes a regex, and an empty field still gives one row
        // with empty text.
        String[] contentArray = bean.getTeachcontent1().split("\\|");
        if (contentArray != null) {
            // Clears the rows from any earlier bind of this view, so lines are not appended a
            // second time.
            rowData.contentRoot.removeAllViews();
            while (i < contentArray.length) {
                LinearLayout contentRow = createContentRow(i + 1, contentArray[i]);
                rowData.contentRoot.addView(contentRow);
                i++;
            }
        }
        rowData.periodView.setText(bean.getDays() + "");
        return row;
    }

    /**
     * Builds the same row shape as TeachDetailFragment: a white number badge on a circle
     * background, with odd numbers on f6bf53 and even numbers on 99bc3e. The badge is followed by
     * grey, single-line content text padded 12 dp on the left.
     */
    private LinearLayout createContentRow(int i, String content) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
        textView2.setSingleLine();
        textView2.setTextColor(Color.parseColor("#666666"));
        textView2.setTextSize(12.0f);
        textView2.setText(content);
        linearLayout.addView(textView2);
        return linearLayout;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        // The row is inflated with a null parent, so the XML root's layout params are not applied.
        View mview = getInflater().inflate(R.layout.row_presentation_layout, null);
        ViewHolder viewHolder = new ViewHolder();
        mview.setTag(viewHolder);
        // rootView and findView come from BaseRow.ViewHolder, and each lookup below must match an
        // id in row_presentation_layout, or getView will fail on a null field.
        viewHolder.rootView = mview;
        viewHolder.coverView = (SmartImageView) viewHolder.findView(mview, R.id.siv_book);
        viewHolder.titleView = (TextView) viewHolder.findView(mview, R.id.tv_title);
        viewHolder.plusView = (TextView) viewHolder.findView(mview, R.id.tvPlus);
        viewHolder.detailView = (TextView) viewHolder.findView(mview, R.id.tv_detail);
        viewHolder.periodView = (TextView) viewHolder.findView(mview, R.id.tv_period);
        viewHolder.contentRoot = (LinearLayout) viewHolder.findView(mview, R.id.ll_learn_content_root);
        return mview;
    }
}
