/*
 * Renders one chapter title row exactly as ChapterRow does, but inflates the second chapter
 * layout. getView writes the row's string into tvTitle and returns the view. It relies on
 * convertView coming from createView, because it looks tvTitle up directly.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;

public class ChapterRowAlt extends BaseRow<String> {

    public ChapterRowAlt(Context context, String data, int underLineVisible) {
        super(context, data, underLineVisible);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView t = convertView.findViewById(R.id.tvTitle);
        t.setText(getData());
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return ThemeResources.getInstance().inflate(R.layout.item_chinese_chapter_new_2);
    }
}
