package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.TikuCatalogueItemBean;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.view.AudioPlayView;

import java.util.List;

/**
 * A titled block that lays out its catalogue items as plain child views rather than a nested list.
 */
public class CatalogueRow
        extends BaseRow {
    String title;
    List<TikuCatalogueItemBean> items;

    public CatalogueRow(Context context, String title, List<TikuCatalogueItemBean> list, int viewType) {
        super(context, null, viewType);
        this.title = title;
        this.items = list;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CatalogueHeaderHolder holder = (CatalogueHeaderHolder)view.getTag();
        holder.titleText.setText((CharSequence)this.title);
        this.bindItems(holder.itemsLayout, this.items);
        return view;
    }

    private void bindItems(LinearLayout linearLayout, List<TikuCatalogueItemBean> list) {
        // Old children are removed because the view is reused, so an empty or null list leaves
        // none in place.
        linearLayout.removeAllViews();
        if (!CommonUtil.isEmptyObject(list)) {
            for (int i = 0; i < list.size(); ++i) {
                // Each child view is created and bound immediately, so the list shows its items in
                // their original order.
                CatalogueItemRow catalogueItemRow = new CatalogueItemRow(this.getContext(), list.get(i), 1);
                View view = catalogueItemRow.createView((ViewGroup)linearLayout, 0);
                catalogueItemRow.getView(i, view, null);
                linearLayout.addView(view);
            }
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = this.getInflater().inflate(R.layout.row_voa_cataloguerow, null);
        CatalogueHeaderHolder catalogueHeaderHolder = new CatalogueHeaderHolder();
        catalogueHeaderHolder.rootView = view;
        view.setTag(catalogueHeaderHolder);
        catalogueHeaderHolder.titleText = (TextView)catalogueHeaderHolder.findView(view, R.id.tv_title);
        catalogueHeaderHolder.titleLayout = (LinearLayout)catalogueHeaderHolder.findView(view, R.id.ll_title);
        catalogueHeaderHolder.itemsLayout = (LinearLayout)catalogueHeaderHolder.findView(view, R.id.ll_items);
        return view;
    }

    private class CatalogueHeaderHolder
            extends BaseRow.ViewHolder {
        private TextView titleText;
        private LinearLayout titleLayout;
        private LinearLayout itemsLayout;

        private CatalogueHeaderHolder() {
        }
    }

    class CatalogueItemRow
            extends BaseRow<TikuCatalogueItemBean> {
        public CatalogueItemRow(Context context, TikuCatalogueItemBean item, int viewType) {
            super(context, item, viewType);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            CatalogueItemHolder holder = (CatalogueItemHolder)view.getTag();
            TikuCatalogueItemBean tikuCatalogueItemBean = this.getData();
            // The item title view is always hidden. The bean's title is shown in the English text
            // view instead.
            holder.titleText.setVisibility(View.GONE);
            if (CommonUtil.isEmptyObject(tikuCatalogueItemBean.getTitle())) {
                holder.englishText.setVisibility(View.GONE);
            } else {
                holder.englishText.setVisibility(View.VISIBLE);
                holder.englishText.setText((CharSequence)tikuCatalogueItemBean.getTitle());
            }
            if (CommonUtil.isEmptyObject(tikuCatalogueItemBean.getContent())) {
                holder.chineseText.setVisibility(View.GONE);
            } else {
                holder.chineseText.setVisibility(View.VISIBLE);
                holder.chineseText.setText((CharSequence)tikuCatalogueItemBean.getContent());
            }
            // A null flag counts as false, for both the error flag and the exam flag.
            if (tikuCatalogueItemBean.getWrong() != null && tikuCatalogueItemBean.getWrong().booleanValue()) {
                holder.errorIcon.setVisibility(View.VISIBLE);
            } else {
                holder.errorIcon.setVisibility(View.GONE);
            }
            if (tikuCatalogueItemBean.getExam() != null && tikuCatalogueItemBean.getExam().booleanValue()) {
                holder.examIcon.setVisibility(View.VISIBLE);
            } else {
                holder.examIcon.setVisibility(View.GONE);
            }
            if (!CommonUtil.isEmptyObject(tikuCatalogueItemBean.getSongList())) {
                holder.playLayout.setVisibility(View.VISIBLE);
                if (((TrainHelper.KeyBuilder)null).typeOf(tikuCatalogueItemBean.getUnitKey()) == 102) {
                    holder.audioPlay.setData(tikuCatalogueItemBean.getSongList());
                    // Clears any listener left on a reused view, so tapping the row does nothing
                    // in this mode.
                    holder.rootView.setOnClickListener(null);
                } else {
                    holder.rootView.setOnClickListener((View.OnClickListener) new ShowItemDialogListener(this, tikuCatalogueItemBean));
                    holder.audioPlay.setOnClickListener((View.OnClickListener) new PlayProxyClickListener(this, holder));
                }
            } else {
                holder.playLayout.setVisibility(View.GONE);
            }
            return view;
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            View view = this.getInflater().inflate(R.layout.row_voa_cataloguerow_item, null);
            CatalogueItemHolder catalogueItemHolder = new CatalogueItemHolder();
            catalogueItemHolder.rootView = view;
            view.setTag(catalogueItemHolder);
            catalogueItemHolder.titleText = (TextView)catalogueItemHolder.findView(view, R.id.tv_title);
            catalogueItemHolder.englishText = (TextView)catalogueItemHolder.findView(view, R.id.tv_english_content);
            catalogueItemHolder.chineseText = (TextView)catalogueItemHolder.findView(view, R.id.tv_chinese_content);
            catalogueItemHolder.audioPlay = (AudioPlayView)catalogueItemHolder.findView(view, R.id.audioPlayView);
            catalogueItemHolder.playLayout = catalogueItemHolder.findView(view, R.id.llPlay);
            catalogueItemHolder.errorIcon = catalogueItemHolder.findView(view, R.id.ivError);
            catalogueItemHolder.examIcon = catalogueItemHolder.findView(view, R.id.ivExam);
            return view;
        }

        class CatalogueItemHolder
                extends BaseRow.ViewHolder {
            private TextView titleText;
            private TextView englishText;
            private TextView chineseText;
            AudioPlayView audioPlay;
            View playLayout;
            View errorIcon;
            View examIcon;

            private CatalogueItemHolder() {
            }
        }

    }

}
