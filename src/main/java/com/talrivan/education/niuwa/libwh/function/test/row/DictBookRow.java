/*
 * Shows one dictionary book's cover image and label. createView caches the cover and name views in
 * a holder. getView reads the book from the row data and sets the name through
 * GradeLabels.dictBookLabel. It then resizes the cover and loads its image from the book's cover
 * file name, with R.drawable.bg_default_plan passed alongside.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.education.niuwa.libwh.R;

public class DictBookRow extends BaseRow<Table_dict_books> {

    class DictBookHolder extends BaseRow.ViewHolder {
        SmartImageView coverImage;
        TextView nameView;

        DictBookHolder() {
        }
    }

    public DictBookRow(Context c, Table_dict_books grade, int viewType) {
        super(c, grade, viewType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DictBookHolder h = (DictBookHolder) convertView.getTag();
        Table_dict_books grade = getData();
        h.nameView.setText(GradeLabels.dictBookLabel(grade));
        // The height is dp2px(90). The width is dp2px(21960) divided by 386 and truncated to int.
        // At a density of 2 this gives 43920 / 386 = 113.78, so the cover is 113 px wide and 180
        // px high.
        LayoutHelper.getInstance().setViewSize(h.coverImage, (int) ((((float) DensityUtils.dp2px(21960)) * 1.0f) / 386.0f), DensityUtils.dp2px(90));
        h.coverImage.loadImage(grade.getCover_filename(), R.drawable.bg_default_plan, true, true, null);
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View convertView = getInflater().inflate(R.layout.row_dict_book_layout, null);
        DictBookHolder h = new DictBookHolder();
        convertView.setTag(h);
        h.rootView = convertView;
        h.coverImage = (SmartImageView) h.findView(convertView, R.id.ivBook);
        h.nameView = (TextView) h.findView(convertView, R.id.tv_bookname);
        return convertView;
    }
}
