/*
 * Presents dictionary books in two panes: a vertical list of category groups on the left and a
 * three-column grid of one category's books on the right. Categories are read once from
 * EducationDataQuery.groupDictBooksByName during view setup. Each group row reports back through
 * two callbacks: one collapses its siblings and the other refills the grid. The grid's books are
 * kept in books, so DictBookItemClickListener can map a tapped position back to a book before
 * calling openBookUnits.
 */
package com.talrivan.education.niuwa.libwh.function.english.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorvavik.chain.ChainNode;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.english.row.DictBookGroupRow;
import com.draralia.module.common.dialog.BaseDialogFragment;

import java.util.List;
import java.util.Map;

public class SelectDictBookDialog extends BaseDialogFragment {

    RecyclerView leftList;
    RecyclerView rightList;
    NiuwaCommonAdapter leftAdapter;
    private NiuwaCommonAdapter rightAdapter;
    private Map<String, List<Table_dict_books>> booksByCategory;
    /**
     * Same list and order as the right grid; null until setRightBooks first runs.
     */
    List<Table_dict_books> books;

    /**
     * True only while the first category row is being created, so just that row is built with
     * true.
     */
    private boolean firstSeries = true;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_select_dict_book);

        leftList = (RecyclerView) findContentView(R.id.rvLeft);
        leftList.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        leftAdapter = new NiuwaCommonAdapter(getHostActivity());
        leftList.setAdapter(leftAdapter);

        rightList = (RecyclerView) findContentView(R.id.rvRight);
        rightList.setLayoutManager(new GridLayoutManager(getHostActivity(), 3));
        rightAdapter = new NiuwaCommonAdapter(getHostActivity());
        rightList.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new DictBookItemClickListener(this));

        booksByCategory = EducationDataQuery.getInstance().groupDictBooksByName();
        //左侧目录
        buildLeftRows();
    }

    private void buildLeftRows() {
        leftAdapter.refresh();
        for (String category : booksByCategory.keySet()) {
            DictBookGroupRow r = new DictBookGroupRow(getHostActivity(), category, booksByCategory.get(category), firstSeries, new Callback<DictBookGroupRow>() {
                @Override
                public void execute(DictBookGroupRow select) {
                    // Collapses every row except the one that reported the selection; the cast
                    // relies on this adapter holding only the group rows appended in this loop.
                    List<ChainNode> rows = leftAdapter.getRowList().getNodes();
                    for(ChainNode node : rows) {
                        if(node != select) {
                            DictBookGroupRow obj = (DictBookGroupRow)node;
                            obj.setExpanded(false);
                        }
                    }
                }
            }, new Callback<List<Table_dict_books>>() {
                @Override
                public void execute(List<Table_dict_books> p) {
                    setRightBooks(p);
                }
            }, leftAdapter.nextTypeId());
            leftAdapter.getRowList().append(r);
            firstSeries = false;
        }
        leftAdapter.notifyDataSetChanged();
    }


    private void setRightBooks(List<Table_dict_books> p) {
        // The grid is cleared and books is replaced in the same step, so grid positions keep
        // matching indexes into books.
        rightAdapter.getRowList().clear();
        this.books = p;
        for (Table_dict_books book : p) {
            rightAdapter.addDictBook(book);
        }
        rightAdapter.notifyDataSetChanged();
    }


    void openBookUnits(Table_dict_books book) {
        SelectDictBookUnitsDialog selectDictBookUnitsDialog = SelectDictBookUnitsDialog.newInstance(book);
        // Shown on top without dismissing this dialog, so the book picker is still showing once
        // the units dialog closes.
        selectDictBookUnitsDialog.show(getFragmentManager(), null);
    }
}
