/*
 * Handles a tap in the grade-book chooser. A tapped grade row switches the dialog's shared adapter
 * from grade groups to the Chinese books of that grade. The books reuse the dialog's questionType
 * and selectMode.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.chinese.row.GradeGroupRow;

import java.util.List;

class BookItemClickListener implements AdapterView.OnItemClickListener {
    final GradeBookChooseDialog dialog;

    BookItemClickListener(GradeBookChooseDialog gradebookchoosedialog) {
        dialog = gradebookchoosedialog;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long l) {
        // Position 0 is ignored. Every other position is cast to GradeGroupRow, so the rows from 1
        // on must be grade groups when this runs.
        if (position >= 1) {
            // Detaching the listener first means taps on the book rows added below no longer come
            // back here.
            dialog.adapter.setOnItemClickListener((AdapterView.OnItemClickListener) null);
            dialog.titleView.setText("\u8BF7\u9009\u62E9\u8BFE\u672C");
            GradeGroupRow row = (GradeGroupRow) dialog.adapter.getRowList().getNode(position);
            GradeGroup grade = row.getData();
            TrackManager.getInstance().trackDeviceInfo((new StringBuilder()).append("\u9009\u62E9:").append(grade.getName()).toString());
            List<Table_chinese_book> books = EducationDataQuery.getInstance().listChineseBooksByGroup(grade);
            // refresh runs before the books are added, and notifyDataSetChanged runs last so the
            // list redraws with the new rows.
            dialog.adapter.refresh();
            dialog.adapter.addChineseBookChoices(books, dialog.questionType, dialog.selectMode);
            dialog.adapter.notifyDataSetChanged();
        }
    }
}
