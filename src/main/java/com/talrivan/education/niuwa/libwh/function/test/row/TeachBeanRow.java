/*
 * Lists one teaching day as "DAY n  title" and forwards clicks on the whole row to clickCallback.
 * createView caches the content and try labels. getView fills the text from the row's TeachBean
 * and attaches a TeachClickListener that carries that bean.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TeachBean;
import com.talrivan.education.niuwa.libwh.R;

public class TeachBeanRow extends BaseRow<TeachBean> {
    /**
     * Package-visible so TeachClickListener can read it on click. It may be null.
     */
    Callback<TeachBean> clickCallback;

    private class CatalogueHolder extends BaseRow.ViewHolder {
        private TextView contentView;
        private TextView tryView;

        private CatalogueHolder() {
        }
    }

    public TeachBeanRow(Context c, TeachBean d, Callback<TeachBean> clickCallback, int viewType) {
        super(c, d, viewType);
        this.clickCallback = clickCallback;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CatalogueHolder h = (CatalogueHolder) convertView.getTag();
        // Binding happens only when the view carries a CatalogueHolder tag.
        if (h != null) {
            TeachBean t = getData();
            // The try label is always GONE in this row.
            h.tryView.setVisibility(View.GONE);
            // Two spaces separate day and title. For example, day 3 with title Colors gives "DAY 3
            // Colors".
            h.contentView.setText("DAY " + t.getDay() + "  " + t.getTitle());
            // The listener captures the bean read in this bind, so a click reports the data that
            // was shown.
            h.rootView.setOnClickListener(new TeachClickListener(this, t));
        }
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View convertView = getInflater().inflate(R.layout.row_catalogue_item, null);
        CatalogueHolder h = new CatalogueHolder();
        convertView.setTag(h);
        h.rootView = convertView;
        h.tryView = (TextView) h.findView(convertView, R.id.tv_try);
        h.contentView = (TextView) h.findView(convertView, R.id.tv_content);
        return convertView;
    }
}
