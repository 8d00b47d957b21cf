/*
 * Styles and fills the title row that BottomSelectDialog adds to its list: centred 15-size dark
 * text on white with a divider line, and the icon, extra text and arrow hidden.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.draralia.module.common.row.SectionRow;

class TextRowBinder implements SectionRow.SectionRowListener {
    final BottomSelectDialog dialog;
    final String title;

    TextRowBinder(BottomSelectDialog bottomSelectDialog, String str) {
        this.dialog = bottomSelectDialog;
        this.title = str;
    }

    @Override
    public void onCreateHolder(SectionRow.SectionRowHolder sectionRowHolder) {
        sectionRowHolder.iconView.setVisibility(View.GONE);
        sectionRowHolder.moreText.setVisibility(View.GONE);
        sectionRowHolder.arrowIcon.setVisibility(View.GONE);
        sectionRowHolder.rootView.setBackgroundColor(Color.WHITE);
        sectionRowHolder.titleText.setTextSize(15.0f);
        sectionRowHolder.titleText.setTextColor(Color.parseColor("#333333"));
        sectionRowHolder.titleText.setGravity(Gravity.CENTER);
        // The second line view is shown as a light grey divider.
        sectionRowHolder.secondLine.setVisibility(View.VISIBLE);
        sectionRowHolder.secondLine.setBackgroundColor(Color.parseColor("#dfdfdf"));
        // Passes 16dp as the first of the four bounds values LayoutHelper applies to the title
        // text.
        LayoutHelper.getInstance().adjustViewBounds(sectionRowHolder.titleText, DensityUtils.dpToPx(16), 0, 0, 0);
    }

    @Override
    public void onBindItem(int i, SectionRow.SectionRowHolder sectionRowHolder) {
        // Every bind shows the same title whatever the position.
        sectionRowHolder.titleText.setText(this.title);
    }
}
