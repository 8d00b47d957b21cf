/*
 * Lets the user tick which units of one dictionary book to study. The book travels in the fragment
 * arguments. View setup reads it back, buckets the book's stored words by unit key and loads the
 * unit list, which has permissions assigned to it. It then builds one ExerciseCheckBoxRow whose
 * callback keeps the title showing the selected count. The select-all, deselect-all, close and
 * next buttons each get a listener that reads unitRow or book straight from this dialog.
 */
package com.talrivan.education.niuwa.libwh.function.english.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.corefeature.education.storage.EnglishWordDb;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.row.ExerciseCheckBoxRow;
import com.draralia.module.common.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class  SelectDictBookUnitsDialog extends BaseDialogFragment {

    Table_dict_books book;

    ExerciseCheckBoxRow unitRow;

    private Map<String, List<Table_dict_book_unit_words>> unitsByKey;
    private List<Table_dict_book_unit_words> unitWords;
    Map<String, Boolean> selectionMap ;
    private LinearLayout rowRoot;
    TextView titleView;


    public static SelectDictBookUnitsDialog newInstance(Table_dict_books book) {
        SelectDictBookUnitsDialog selectDictBookUnitsDialog = new SelectDictBookUnitsDialog();
        Bundle bundle = new Bundle();
        // Kept in the arguments Bundle rather than only in a field, so the book is still readable
        // when the fragment is recreated from saved state.
        bundle.putSerializable("book", book);
        selectDictBookUnitsDialog.setArguments(bundle);
        return selectDictBookUnitsDialog;
    }


    @Override
    protected void onInitView(Bundle savedInstanceState) {
        book = (Table_dict_books) getArguments().getSerializable("book");
        if (book == null) {
            // Returns without inflating content, which leaves unitsByKey, unitWords and rowRoot
            // null, so onResume never builds a row for it.
            dismissSafely();
        } else {
            List<Table_dict_book_unit_words> words = EnglishWordDb.getInstance().getBookStorage().getWordsByBook(book.course, book.bookid);
            unitsByKey = new HashMap<>();
            // Buckets words by unit key in query order; for example, three words sharing one key
            // end up as one three-element list under that key.
            for (Table_dict_book_unit_words w : words) {
                String key = ((KeyBuilder) null).dictUnitWordKey(w);
                List<Table_dict_book_unit_words> ws = unitsByKey.get(key);
                if (ws == null) {
                    ws = new ArrayList<>();
                    unitsByKey.put(key, ws);
                }
                ws.add(w);
            }
            // The unit list is a separate query from the word buckets, and permissions are
            // assigned onto its entries before the row receives them.
            unitWords = EducationDataQuery.getInstance().listDictUnitWords(book.course, book.bookid);
            //计算单词权限
            PermissionManager.getInstance().assignPermissions(unitWords, book);

            inflateContent(R.layout.dialog_select_dict_book_units);

            titleView = (TextView) findContentView(R.id.tv_title);

            rowRoot = (LinearLayout) findContentView(R.id.ll_row_root);


            // titleView is looked up before this call because the row's callback writes the
            // selected count into it.
            showUnits(rowRoot);

            ((TextView) findContentView(R.id.tv_next)).setOnClickListener(new UnitsNextClickListener(this));
            ((ImageView) findContentView(R.id.iv_close)).setOnClickListener(new CloseClickListener(this));

            findContentView(R.id.tv_all_no_select).setOnClickListener(new DeselectAllClickListener(this));
            findContentView(R.id.tv_all_select).setOnClickListener(new SelectAllClickListener(this));
        }
    }

    private void showUnits(LinearLayout rowRoot) {

            // Removing old views first means a rebuild leaves exactly one row under rowRoot.
            rowRoot.removeAllViews();

            unitRow = new ExerciseCheckBoxRow(getContext(), unitsByKey, unitWords, selectionMap, new Callback<ExerciseCheckBoxRow>() {
                @Override
                public void execute(ExerciseCheckBoxRow p) {
                    //选中了多少步单元
                    List<Table_dict_book_unit_words> list = p.getSelectedWords();
                    // The count is the size of getSelectedWords; for example, four entries give
                    // 已选中 4 个单元, and the string "4" is passed as the part to highlight, in red
                    // with a 1.2 factor.
                    String numsText = "已选中 "+list.size()+" 个单元";
                    titleView.setText(ActivityUtils.TextViewUtil.highlightText( list.size()+"",
                            numsText, 1.2F,  false,  Color.RED));
                }
            }, 0);

            // The view is created, then bound at position 0, the same position given to the
            // constructor, before it is attached.
            View rowView = unitRow.createView(rowRoot, 0);
            unitRow.getView(0, rowView, null);
            rowRoot.addView(rowView);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a full setup, since a missing book leaves these fields null, and only
        // while no row is built, so a resume keeps the row and its ticks.
        if(unitsByKey!= null && unitWords!=null && rowRoot!=null && unitRow == null) {
            showUnits(rowRoot);
        }
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

}
