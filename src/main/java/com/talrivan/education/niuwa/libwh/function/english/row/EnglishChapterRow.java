/*
 * List row that shows a chapter title string. createView inflates the chapter layout and applies
 * the row's background colour and optional text size, and getView then writes the row's data into
 * the title view of that inflated view.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;

public class EnglishChapterRow extends BaseRow<String> {
    int backgroundColor = Color.parseColor("#e8f5ef");
    /**
     * Zero or less keeps the layout's own text size; createView applies only a positive value.
     */
    int textSize = 0;

    public EnglishChapterRow(Context context, String str, int i) {
        super(context, str, i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getData());
        return view;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View inflate = getInflater().inflate(R.layout.item_english_chapter, null);
        inflate.setBackgroundColor(this.backgroundColor);
        TextView textView = (TextView) inflate.findViewById(R.id.tvTitle);
        if (this.textSize > 0) {
            textView.setTextSize(this.textSize);
        }
        return inflate;
    }
}
