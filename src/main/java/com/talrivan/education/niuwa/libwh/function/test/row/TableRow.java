/*
 * Shows a table inside a list row. The row data is a TableRowBean holding one header and a list of
 * item rows, and getView feeds both into a NiuwaCommonAdapter on a RecyclerView. createView
 * inflates the layout and gives the RecyclerView a vertical LinearLayoutManager once. getView then
 * builds a fresh adapter on every call, attaches it, adds the header before the items, and
 * refreshes. The nested beans are plain Serializable holders: a header has four head strings, each
 * item has a grammar string and a list of cells, and each cell has content and time strings.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TableRow extends BaseRow<TableRow.TableRowBean> {
    /**
     * Replaced on each getView call, so only the adapter from the latest bind is kept here.
     */
    private NiuwaCommonAdapter adapter;

    private class TableRowHolder extends BaseRow.ViewHolder {
        RecyclerView recyclerView;

        private TableRowHolder() {
        }
    }

    public static class TableRowBean implements Serializable {
        /**
         * Null unless a constructor or setTableHead supplies it. getView passes it to
         * addTableHeadRow unchanged.
         */
        private TableRowHeadBean tableHead;
        /**
         * Every constructor starts it as an empty list. The two-argument constructor and the
         * setter then replace it with the given reference, which may be null.
         */
        private List<TableRowItemBean> tableRowItemBeen;

        public static class TableRowItemColumnBean implements Serializable {
            /**
             * One table cell. Both strings are stored exactly as given.
             */
            private String content;
            private String time;

            public TableRowItemColumnBean(String content, String time) {
                this.content = content;
                this.time = time;
            }

            public String getContent() {
                return this.content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return this.time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        public static class TableRowItemBean implements Serializable {
            /**
             * The cells of this item row. The first two constructors leave it as an empty list.
             */
            private List<TableRowItemColumnBean> tableRowItemColumnBeen;
            private String grammar;

            public TableRowItemBean() {
                this.tableRowItemColumnBeen = new ArrayList();
            }

            public TableRowItemBean(String grammar) {
                this.tableRowItemColumnBeen = new ArrayList();
                this.grammar = grammar;
            }

            /**
             * The empty list made first is discarded in favour of the argument. The caller's list
             * object is shared rather than copied, and a null argument leaves the field null.
             */
            public TableRowItemBean(String grammar, List<TableRowItemColumnBean> tableRowItemColumnBeen) {
                this.tableRowItemColumnBeen = new ArrayList();
                this.grammar = grammar;
                this.tableRowItemColumnBeen = tableRowItemColumnBeen;
            }

            public String getGrammar() {
                return this.grammar;
            }

            public void setGrammar(String grammar) {
                this.grammar = grammar;
            }

            public List<TableRowItemColumnBean> getTableRowItemColumnBeen() {
                return this.tableRowItemColumnBeen;
            }

            public void setTableRowItemColumnBeen(List<TableRowItemColumnBean> tableRowItemColumnBeen) {
                this.tableRowItemColumnBeen = tableRowItemColumnBeen;
            }
        }

        /**
         * Holds exactly four header titles, each stored and returned unchanged.
         */
        public static class TableRowHeadBean implements Serializable {
            private String head1;
            private String head2;
            private String head3;
            private String head4;

            public TableRowHeadBean(String head1, String head2, String head3, String head4) {
                this.head1 = head1;
                this.head2 = head2;
                this.head3 = head3;
                this.head4 = head4;
            }

            public String getHead1() {
                return this.head1;
            }

            public void setHead1(String head1) {
                this.head1 = head1;
            }

            public String getHead2() {
                return this.head2;
            }

            public void setHead2(String head2) {
                this.head2 = head2;
            }

            public String getHead3() {
                return this.head3;
            }

            public void setHead3(String head3) {
                this.head3 = head3;
            }

            public String getHead4() {
                return this.head4;
            }

            public void setHead4(String head4) {
                this.head4 = head4;
            }
        }

        public TableRowBean() {
            this.tableRowItemBeen = new ArrayList();
        }

        public TableRowBean(TableRowHeadBean tableHead) {
            this.tableRowItemBeen = new ArrayList();
            this.tableHead = tableHead;
        }

        /**
         * Like the item constructor, this keeps the caller's list reference instead of the fresh
         * empty list. For example, items the caller adds to that list later also appear in this
         * bean.
         */
        public TableRowBean(TableRowHeadBean tableHead, List<TableRowItemBean> tableRowItemBeen) {
            this.tableRowItemBeen = new ArrayList();
            this.tableHead = tableHead;
            this.tableRowItemBeen = tableRowItemBeen;
        }

        public TableRowHeadBean getTableHead() {
            return this.tableHead;
        }

        public void setTableHead(TableRowHeadBean tableHead) {
            this.tableHead = tableHead;
        }

        public List<TableRowItemBean> getTableRowItemBeen() {
            return this.tableRowItemBeen;
        }

        public void setTableRowItemBeen(List<TableRowItemBean> tableRowItemBeen) {
            this.tableRowItemBeen = tableRowItemBeen;
        }
    }

    public TableRow(Context context, TableRowBean data, int viewType) {
        super(context, data, viewType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The tag must be the TableRowHolder set in createView, which also gave the RecyclerView
        // its layout manager.
        TableRowHolder tag = (TableRowHolder) convertView.getTag();
        TableRowBean data = getData();
        // A new adapter per call means rows from an earlier bind are not carried over. The header
        // is added before the items so that it comes first.
        this.adapter = new NiuwaCommonAdapter(getContext());
        tag.recyclerView.setAdapter(this.adapter);
        this.adapter.addTableHeadRow(data.getTableHead());
        this.adapter.addTableItemRows(data.getTableRowItemBeen());
        this.adapter.refresh();
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View convertView = getInflater().inflate(R.layout.row_learn_outline_layout, null);
        TableRowHolder holder = new TableRowHolder();
        convertView.setTag(holder);
        holder.rootView = convertView;
        holder.recyclerView = (RecyclerView) holder.findView(convertView, R.id.rvMain);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return convertView;
    }
}
