/*
 * Builds a scrolling list of rows for an English course page and finds the filter row on screen.
 * Callers append rows in display order through the create methods; each tags its row with a Type
 * value and returns it for further setup. showBooks then adds book rows or an empty-result row.
 * getFilterView combines the filter row's adapter position, the layout manager's first visible
 * position and the weakly held RecyclerView to return that row's view, and showBooks uses its
 * height to size the empty row.
 */
package com.talrivan.education.niuwa.function.english.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.row.BaseListAdapter;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.chain.ChainNode;
import com.lorvavik.chain.NodeChain;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.handler.GradeBookHandler;
import com.talrivan.education.niuwa.function.english.row.EnglishNormalRow;
import com.talrivan.education.niuwa.function.english.row.FilterRow;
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

public class EnglishListAdapter extends BaseListAdapter implements Refreshable {
    /**
     * Values are stored as each row's node index and compared by findFilterIndex; from returns
     * UNKNOWN for any int without a constant, including 8, which no constant uses.
     */
    public enum Type {
        UNKNOWN(0),
        HEADER(1),
        NORMAL(2),
        SECTION(3),
        SECTION_WRONG(4),
        SECTION_LEARN_AXIS(5),
        SECTION_FILTER(6),
        NORMAL_EMPTY(7),
        FLOW_LAYOUT(9);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static Type from(int value) {
            for (Type type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    Map<String, TrainStaticsBean> trainStatics = new HashMap<>();
    LinearLayoutManager layoutManager;
    /**
     * Held weakly so the adapter does not keep the view alive; getFilterView returns null once it
     * is gone.
     */
    WeakReference<RecyclerView> recyclerViewRef;

    /**
     * layoutManager may be null, in which case getFilterView returns null.
     */
    public EnglishListAdapter(Context context, LinearLayoutManager layoutManager, RecyclerView view) {
        super(context);
        this.layoutManager = layoutManager;
        recyclerViewRef = new WeakReference<>(view);
    }

    /**
     * Appends at the current end of the chain, so rows appear in the order the create methods are
     * called.
     */
    public ImageTitleRow createHeader(String text, int textColor, int imgResid) {
        NodeChain chain = getRowList();
        ImageTitleRow nodeHeader = new ImageTitleRow(getContext(), text, imgResid, textColor, Type.HEADER.getValue());
        chain.append(nodeHeader);
        return nodeHeader;
    }

    public LearnAxisSectionRow createLearnAxis() {
        NodeChain chain = getRowList();
        LearnAxisSectionRow nodeSection2 = new LearnAxisSectionRow(getContext(), this, Type.SECTION_LEARN_AXIS.getValue());
        chain.append(nodeSection2);
        return nodeSection2;
    }

    public TitleSectionRow createSection(String text, int imgResid, View.OnClickListener onHeaderClickListener) {
        NodeChain chain = getRowList();
        TitleSectionRow nodeSection2 = new TitleSectionRow(getContext(), text, imgResid, onHeaderClickListener, Type.SECTION.getValue());
        chain.append(nodeSection2);
        return nodeSection2;
    }

    public FilterRow createFilter(GradeBookHandler gradeBookHandler) {
        NodeChain chain = getRowList();
        FilterRow nodeSectionUnitFilter = new FilterRow(getContext(), gradeBookHandler, Type.SECTION_FILTER.getValue());
        chain.append(nodeSectionUnitFilter);
        return nodeSectionUnitFilter;
    }

    // position of the filter row, 0 if there is none
    private int findFilterIndex() {
        int index = 0;
        // Walks a copy of the node list, counting positions until the first node tagged
        // SECTION_FILTER.
        for (ChainNode node : new ArrayList<ChainNode>(getRowList().getNodes())) {
            if (node.getIndex() == Type.SECTION_FILTER.getValue()) {
                return index;
            }
            index += 1;
        }
        return 0;
    }

    public View getFilterView() {
        if (layoutManager == null) {
            return null;
        }
        int index = findFilterIndex();
        // Converts the adapter position into a child index among attached views, e.g. filter at
        // position 4 with first visible position 2 gives child 2; if the filter has scrolled out
        // above, the index is negative and getChildAt returns null.
        index -= layoutManager.findFirstVisibleItemPosition();
        RecyclerView recyclerView = ActivityUtils.WeakRefUtil.get(recyclerViewRef);
        if (recyclerView == null) {
            return null;
        }
        return recyclerView.getChildAt(index);
    }

    public void showBooks(List<Table_dict_books> books) {
        if (CommonUtil.isEmptyObject(books)) {
            // the empty row fills the space below the filter
            View view = getFilterView();
            // Empty row height is screen height minus 60dp minus the filter row's height, e.g. a
            // 1920 px screen, 60dp = 180 px at density 3 and a 150 px filter leave 1590 px;
            // without a filter view only the 60dp is taken off.
            int height = ActivityUtils.KeyboardUtil.getScreenHeight(getContext()) - DensityUtils.dp2px(60);
            if (view != null) {
                height -= view.getHeight();
            }
            LoadFailRow loadFailRow = new LoadFailRow(getContext(),
                    height,
                    "没有满足筛选条件的课程\n点击左上角的\"全部\"按钮，重新选择课程。", false, Type.NORMAL_EMPTY.getValue());
            getRowList().append(loadFailRow);
        } else {
            // Book rows are appended after whatever rows already exist; nothing is removed first.
            for (Table_dict_books book : books) {
                getRowList().append(new EnglishNormalRow(getContext(), book, Type.NORMAL.getValue(), this));
            }
            // A single book also gets an extra row through addRow, with 150dp converted to pixels.
            if (books.size() == 1) {
                addRow(DensityUtils.dp2px(150));
            }
        }
    }
}
