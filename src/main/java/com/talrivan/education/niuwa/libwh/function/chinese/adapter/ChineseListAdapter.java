/*
 * Builds the row chain for the Chinese book list: header, pinned and normal section rows, learning
 * axis, game section, filter row, and the book rows. setBooks replaces the book rows, adds a tall
 * empty hint when there are no books, and notifies the view. getFilterView uses the layout manager
 * to map the filter row's chain position onto the RecyclerView children currently laid out.
 * setBooks uses that view's height to size the empty hint.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.row.BaseListAdapter;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.row.DividerRow;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.chain.ChainNode;
import com.lorvavik.chain.NodeChain;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.handler.ChineseBookListHandler;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChengyuGameRow;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChineseFilterRowAdapter;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChineseNormalRow;
import com.draralia.module.common.adapter.Refreshable;
import com.draralia.module.common.row.ImageTitleRow;
import com.draralia.module.common.row.LearnAxisSectionRow;
import com.draralia.module.common.row.LoadFailRow;
import com.draralia.module.common.row.TitleSectionRow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChineseListAdapter extends BaseListAdapter implements Refreshable {
    TitleSectionRow pinnedRow;
    LearnAxisSectionRow learnAxisRow;
    ChengyuGameRow gameSectionRow;
    /**
     * Held weakly, so the reference can be cleared by the time it is read.
     */
    WeakReference<RecyclerView> recyclerRef;
    LinearLayoutManager layoutManager;
    Map<String, TrainStaticsBean> staticsMap = new HashMap<>();

    public ChineseListAdapter(Context context, LinearLayoutManager layoutManager, RecyclerView recycler) {
        super(context);

        this.layoutManager = layoutManager;
        this.recyclerRef = new WeakReference<>(recycler);
    }

    public ChengyuGameRow getGameSectionRow() {
        return this.gameSectionRow;
    }

    public void addGameSection() {
        // Assigns the field and appends in one step; getGameSectionRow returns null until this
        // runs.
        this.getRowList().append(this.gameSectionRow = new ChengyuGameRow(this.getContext(), null, Type.SECTION_GAME.getValue()));
    }

    public void addHeader(String vipRemaining, int vipState, int vipDeadline) {

        ImageTitleRow header = new ImageTitleRow(this.getContext(), vipRemaining, vipDeadline, vipState, Type.HEADER.getValue());

        getRowList().append(header);
    }

    public void addLearnAxis() {
        learnAxisRow = new LearnAxisSectionRow(this.getContext(), this, Type.SECTION_LEARN_AXIS.getValue());
        getRowList().append(learnAxisRow);
    }

    public LearnAxisSectionRow getLearnAxisRow() {
        return learnAxisRow;
    }

    public TitleSectionRow addSectionRow(String label, int iconId, View.OnClickListener trackSection) {
        NodeChain section = getRowList();
        TitleSectionRow sectionRow = new TitleSectionRow(this.getContext(), label, iconId, trackSection, Type.SECTION.getValue());
        section.append(sectionRow);
        return sectionRow;
    }

    public TitleSectionRow addPinnedRow(String label, int iconId, View.OnClickListener listener) {
        pinnedRow = new TitleSectionRow(this.getContext(), label, iconId, listener, Type.SECTION.getValue());
        // Inserted at index 1, right after the first row, instead of appended like other section
        // rows; hasPinnedRow reports whether this has run.
        getRowList().insert(1, pinnedRow);
        return pinnedRow;
    }

    public boolean hasPinnedRow() {
        return pinnedRow != null;
    }

    /**
     * Returns the chain index of the first filter row, or 0 when there is none, so a missing
     * filter and a filter at index 0 look alike.
     */
    private int findFilterPosition() {
        List<ChainNode> nodes = new ArrayList<>(getRowList().getNodes());
        int index = 0;
        for (ChainNode node : nodes) {
            if (node.getIndex() == Type.SECTION_FILTER.getValue()) {
                return index;
            }
            index++;
        }
        return 0;
    }

    public void addFilter(ChineseBookListHandler handler) {
        NodeChain chapter = getRowList();
        ChineseFilterRowAdapter filterRow = new ChineseFilterRowAdapter(this.getContext(), handler, Type.SECTION_FILTER.getValue());
        chapter.append(filterRow);
    }

    public View getFilterView() {
        // Without a layout manager the visible range is unknown, so no view is returned.
        if (layoutManager == null)
            return null;

        int firstRow = layoutManager.findFirstVisibleItemPosition();
        int index = findFilterPosition();
        View childAt = null;
        RecyclerView recycler = ActivityUtils.ReferenceHelper.get(recyclerRef);
        if (recycler != null) {
            // The chain index minus the first visible position gives the child index, since
            // RecyclerView children cover only laid-out rows. For example, a filter at 4 with row
            // 2 first visible gives child 2. When the filter is off screen, the index falls
            // outside the children and getChildAt returns null.
            int childAtPos = index - firstRow;
            childAt = recycler.getChildAt(childAtPos);
        }

        return childAt;
    }

    /**
     * Copies the rows, drops each NORMAL, NORMAL_EMPTY or divider row from the copy, and returns
     * how many remain.
     */
    public int countNormalItems() {
        List<ChainNode> items = new ArrayList<>(getRowList().getNodes());
        for (ChainNode row : getRowList().getNodes()) {
            if (row.getIndex() != Type.NORMAL.getValue() && row.getIndex() != Type.NORMAL_EMPTY.getValue() && !(row instanceof DividerRow))
                continue;

            items.remove(row);
        }

        return items.size();
    }

    public void setBooks(List<Table_chinese_book> books, int positionToSelect) {
        // Keeps every row except book rows, the empty hint and dividers, then rewrites the chain's
        // node list with those, so rows from an earlier call do not pile up.
        List<ChainNode> items = new ArrayList<>(getRowList().getNodes());
        for (ChainNode row : getRowList().getNodes()) {
            if (row.getIndex() != Type.NORMAL.getValue() && row.getIndex() != Type.NORMAL_EMPTY.getValue() && !(row instanceof DividerRow))
                continue;

            items.remove(row);
        }

        getRowList().getNodes().clear();
        getRowList().getNodes().addAll(items);
        items.clear();

        for (int i = 0; i < books.size(); i++) {
            Table_chinese_book book = books.get(i);
            // A positionToSelect outside 0..size-1 leaves every book unselected.
            final boolean selected = positionToSelect == i;

            items.add(new ChineseNormalRow(this.getContext(), book, selected, Type.NORMAL.getValue(), this));
        }

        if (items.size() == 0) {
            // the empty hint fills the screen below the filter row
            View filterView = getFilterView();
            int filterHeight = filterView != null ? filterView.getHeight() : 0;
            int emptyHeight = ActivityUtils.KeyboardUtil.getScreenHeight(this.getContext()) - DensityUtils.dp2px(60) - filterHeight;
            String message = "没有满足筛选条件的课程\n点击左上角的\"全部\"按钮，重新选择课程。";
            getRowList().append(new LoadFailRow(this.getContext(), emptyHeight, message, false, Type.NORMAL_EMPTY.getValue()));
        }

        // New book rows are appended after every kept row.
        getRowList().appendAll(items);

        // A single book gets an extra row, built by addRow from 150 dp converted to pixels.
        if (items.size() == 1)
            addRow(DensityUtils.dp2px(150));

        // Tells the RecyclerView to rebind all rows after the list was rewritten.
        notifyDataSetChanged();
    }

    /**
     * View type ids for this adapter's rows; from() maps any unlisted value to UNKNOWN.
     */
    private enum Type {
        UNKNOWN(0),
        HEADER(1),
        NORMAL(2),
        SECTION(3),
        SECTION_WRONG(4),
        SECTION_LEARN_AXIS(5),
        SECTION_FILTER(6),
        NORMAL_EMPTY(7),
        SECTION_GAME(8);

        private final int value;

        private Type(int value) {
            this.value = value;
        }

        public static Type from(int value) {
            for (Type c : Type.values()) {
                if (c.getValue() == value) {
                    return c;
                }
            }
            return Type.UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }
}
