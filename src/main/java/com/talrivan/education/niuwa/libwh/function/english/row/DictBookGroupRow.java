package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * An expandable group of dictionary books, split into grades. The grade list shows only when there
 * is more than one grade.
 */
public class DictBookGroupRow
        extends com.draralia.module.common.row.ExpandableRow<String> {
    GroupHolder holder;
    List<String> grades = new ArrayList<>();
    private Callback<DictBookGroupRow> groupClickCallback;
    boolean expanded;
    boolean initiallyExpanded;
    Callback<List<Table_dict_books>> booksSelectedCallback;
    List<Table_dict_books> dictBooks;
    String selectedGrade = "";

    public DictBookGroupRow(Context context, String category, List<Table_dict_books> books, boolean expandInitially, Callback<DictBookGroupRow> groupCallback, Callback<List<Table_dict_books>> selectionCallback, int viewType) {
        super(context, category, viewType);
        this.dictBooks = books;
        this.initiallyExpanded = expandInitially;
        this.booksSelectedCallback = selectionCallback;
        this.groupClickCallback = groupCallback;
        this.initGrades();
    }

    private void initGrades() {
        if (!CommonUtil.isEmptyObject(this.dictBooks)) {
            // Books are sorted by numeric grade before duplicates are removed, so the grade labels
            // come out in grade order. The sort reorders the caller's list in place.
            Collections.sort(this.dictBooks, new GradeComparator(this));
            // LinkedHashSet drops repeated labels and keeps the first-seen order. Grades that map
            // to the same label, or all fall under the "other" label, collapse into one entry.
            Set set = new LinkedHashSet();
            if (!CommonUtil.isEmptyObject(this.dictBooks)) {
                for (Table_dict_books table_dict_books : this.dictBooks) {
                    set.add(this.gradeName(table_dict_books.getGrade()));
                }
                this.grades = new ArrayList(set);
                // The lowest grade is selected by default. With no books, selectedGrade stays ""
                // and grades stays empty.
                this.selectedGrade = this.grades.get(0);
            }
        }
    }

    // Grades without a known label are grouped under "其他".
    private String gradeName(String grade) {
        String name = GradeLabels.stageOrGradeName(grade);
        grade = name;
        if (name == null) {
            grade = "\u5176\u4ed6";
        }
        return grade;
    }

    private List<Table_dict_books> booksByGrade(String grade) {
        ArrayList arrayList = new ArrayList();
        if (!CommonUtil.isEmptyObject(this.dictBooks)) {
            String bookGrade;
            for (Table_dict_books table_dict_books : this.dictBooks) {
                // A null grade matches no book, so the result is an empty list.
                if (grade == null || !grade.equals(bookGrade = this.gradeName(table_dict_books.getGrade()))) continue;
                arrayList.add(table_dict_books);
            }
        }
        // Within one grade, books are listed by display order. Collections.sort is stable, so
        // books with equal display order keep their grade-sorted order.
        Collections.sort(arrayList, new DisplayOrderComparator(this));
        return arrayList;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The holder is kept on the row so that setExpanded and the click listeners can reach the
        // current views. Until the first bind, setExpanded does nothing.
        holder = (GroupHolder) view.getTag();
        this.holder.categoryText.setText(this.getData());
        // The flag is hidden here, then setExpanded shows it again if this group is expanded.
        this.holder.expandFlag.setVisibility(View.INVISIBLE);
        this.setExpanded(this.expanded);
        // This runs once only. The flag is cleared so that rebinding the same row does not
        // reselect it or fire the callbacks again.
        if (this.initiallyExpanded) {
            this.initiallyExpanded = false;
            this.setExpanded(true);
            this.notifySelection();
            if (this.grades.size() > 1) {
                this.toggleExpand(position);
                // The expand is posted to the main thread so it runs after the current layout
                // pass.
                MainThread.postDelayed(new ExpandRunnable(this), 0L);
            }
        }
        // With a single grade there is nothing to choose, so a tap simply selects the group
        // without toggling the layout.
        if (this.grades.size() > 1) {
            this.holder.subCategoryList.setVisibility(View.VISIBLE);
            this.holder.categoryText.setOnClickListener(new ExpandToggleClickListener(this));
        } else {
            this.holder.subCategoryList.setVisibility(View.GONE);
            this.holder.categoryText.setOnClickListener(new ToggleClickListener(this));
        }

        this.bindExpandState(this.holder.expandableLayout, position);
        return view;
    }

    private void bindSubCategories(GroupHolder groupHolder, List<String> list) {
        super.bindChildren(groupHolder.subCategoryList, list, new DictBookRowFactory(this));
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = this.getInflater().inflate(R.layout.item_recite_select_dictbook_row, null);
        GroupHolder groupHolder = new GroupHolder();
        view.setTag(groupHolder);
        groupHolder.rootView = view;
        groupHolder.headerView = groupHolder.findView(view, R.id.ll_group);
        groupHolder.expandFlag = groupHolder.findView(view, R.id.iv_expand_flag);
        groupHolder.categoryText = (TextView)groupHolder.findView(view, R.id.tvCategory);
        groupHolder.subCategoryList = (LinearLayout)groupHolder.findView(view, R.id.llSubCategoryList);
        groupHolder.expandableLayout = (ExpandableLayout)groupHolder.findView(view, R.id.expandable_layout);
        groupHolder.expandableLayout.setExpandWithParentScrollHeight(DensityUtils.dpToPx(20));
        return view;
    }

    final void notifyGroupClick() {
        if (this.groupClickCallback != null) {
            this.groupClickCallback.execute(this);
        }
    }

    /**
     * Besides updating the header look, this rebinds the grade items so their highlight follows
     * the new expanded state.
     */
    public void setExpanded(boolean expand) {
        if (this.holder != null) {
            if (expand) {
                this.expanded = true;
                this.holder.expandFlag.setVisibility(View.VISIBLE);
                this.holder.headerView.setBackgroundColor(Color.WHITE);
            } else {
                this.expanded = false;
                this.holder.expandFlag.setVisibility(View.INVISIBLE);
                this.holder.headerView.setBackgroundColor(Color.TRANSPARENT);
            }
            if (this.grades.size() > 1) {
                this.bindSubCategories(this.holder, this.grades);
            }
        }
    }

    /**
     * Reports the books of the currently selected grade. An unknown or empty grade reports an
     * empty list.
     */
    final void notifySelection() {
        if (this.booksSelectedCallback != null) {
            this.booksSelectedCallback.execute(this.booksByGrade(this.selectedGrade));
        }
    }

    class GroupHolder
            extends BaseRow.ViewHolder {
        View headerView;
        TextView categoryText;
        View expandFlag;
        LinearLayout subCategoryList;
        ExpandableLayout expandableLayout;

        private GroupHolder() {
        }
    }

}
