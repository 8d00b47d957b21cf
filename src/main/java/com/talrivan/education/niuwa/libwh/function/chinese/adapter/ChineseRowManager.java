/*
 * Builds the row list for a Chinese unit preview by appending row objects to the adapter's row
 * chain. Each row gets a fresh type id from nextTypeId(), and rows are appended in the order the
 * add methods are called. The card-style and list-style rows are kept in fields so that applyStyle
 * can take both out and append only the one that styleMode selects. toggleStyle flips styleMode
 * and then reapplies it.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.row.BaseListAdapter;
import com.lorvavik.chain.NodeChain;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChinesePreviewCardRow;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChinesePreviewCizuRow;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChinesePreviewGridRow;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChinesePreviewListRow;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChineseSectionRow;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChineseShengziPreviewRow;

import java.lang.ref.WeakReference;
import java.util.List;

public class ChineseRowManager extends BaseListAdapter {

    public ChineseRowManager(Context context,RecyclerView recyclerView) {
        super(context);
        // A WeakReference does not by itself keep the RecyclerView from being garbage collected.
        recyclerRef=new WeakReference(recyclerView);
    }

    WeakReference<RecyclerView> recyclerRef;

    /**
     * Returns the new section row so the caller keeps a handle to it. Both the button title and
     * listener pair and the second title and listener pair are passed to the row unchanged.
     */
    public ChineseSectionRow addUnitRow(String title, Table_chinese_unit unit, int number, String buttonTitle, View.OnClickListener onButtonClickListener,String btnTitle,
                                        View.OnClickListener onClickListener) {
        NodeChain root = getRowList();
        ChineseSectionRow rw;
        root.append(rw = new ChineseSectionRow(getContext(), title, unit, number, buttonTitle, onButtonClickListener, btnTitle, onClickListener,nextTypeId()));
        return rw;
    }

    public void addWordGroup(List<ChineseWord> chineseWords) {
        NodeChain root = getRowList();
        root.append(new ChineseShengziPreviewRow(this.getContext(), chineseWords,nextTypeId()));

    }

    public void addWordGridRow(List<ChineseWord> chineseWords,int styleMode) {
        NodeChain root = getRowList();

        root.append(new ChinesePreviewGridRow(this.getContext(), chineseWords, styleMode,nextTypeId()));
    }

    public void addListRow(List<ChineseWord> chineseWords,int styleMode) {
        NodeChain root = getRowList();
        // Remembered in listRow so applyStyle can remove it and add it again. A second call
        // replaces the remembered row, so applyStyle then manages only the latest one.
        root.append(listRow=new ChinesePreviewCizuRow(this.getContext(), chineseWords, styleMode,nextTypeId()));

    }

    public void addCardRow(List<ChineseWord> chineseWords,int styleMode) {
        NodeChain root = getRowList();

        // Remembered in cardRow for applyStyle. As with listRow, only the most recently added card
        // row is tracked.
        root.append(cardRow=new ChinesePreviewCardRow(this.getContext(), chineseWords, styleMode,nextTypeId()));
    }

    public void addCompactRow(List<ChineseWord> chineseWords,int styleMode) {
        NodeChain root = getRowList();
        root.append(new ChinesePreviewListRow(this.getContext(), chineseWords, styleMode,nextTypeId()));
    }

    /**
     * 0 selects the card row and 1 selects the list row. It starts at 0, so card style comes
     * first. Any other value makes applyStyle remove both rows and add neither.
     */
    int styleMode;
    ChinesePreviewCardRow cardRow;
    ChinesePreviewCizuRow listRow;

    /**
     * Both remembered rows are removed first, so afterwards at most one of them is in the chain.
     * For example, a chain holding both rows with styleMode 1 ends up holding only the list row,
     * added back through append.
     */
    public void applyStyle() {
        getRowList().remove(cardRow);
        getRowList().remove(listRow);

        switch (styleMode) {
            case 0: {
                TrackManager.getInstance().trackDeviceInfo("显示cardStyle");
                NodeChain root = getRowList();
                root.append(cardRow);
                break;
            }
            case 1: {
                TrackManager.getInstance().trackDeviceInfo("显示listStyle");
                NodeChain root = getRowList();
                root.append(listRow);
                break;
            }

        }
    }

    public void toggleStyle() {
        // The remainder by 2 keeps the mode in 0..1. For example, 1 becomes (1+1)%2 = 0, which
        // switches back to card style before applyStyle runs.
        styleMode = (styleMode + 1) % 2;
        applyStyle();

    }
}
