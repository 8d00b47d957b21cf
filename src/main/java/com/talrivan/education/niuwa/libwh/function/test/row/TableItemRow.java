/*
 * Row that shows one grammar entry with a list of columns beneath it, each column giving content
 * and time text. createView stores a holder with the grammar text view and the column container in
 * the view's tag. getView sets the grammar text and rebuilds the columns from the bean through
 * setupColumns.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

public class TableItemRow extends BaseRow<TableRow.TableRowBean.TableRowItemBean> {

    public TableItemRow(Context context, TableRow.TableRowBean.TableRowItemBean tableRowItemBean, int viewType) {
        super(context, tableRowItemBean, viewType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TableItemHolder holder = (TableItemHolder) convertView.getTag();
        TableRow.TableRowBean.TableRowItemBean bean = getData();
        holder.grammarText.setText(bean.getGrammar());
        setupColumns(holder, bean.getTableRowItemColumnBeen());

        return null;
    }

    /**
     * Removes all old columns and inflates one new view per column bean, so a rebind never keeps
     * stale columns. The bottom line is hidden only on the last column: with three columns, lines
     * show under the first two. An empty list leaves the container empty, and a null list throws
     * at size().
     */
    private void setupColumns(TableItemHolder holder, List<TableRow.TableRowBean.TableRowItemColumnBean> columns) {

        holder.itemRoot.removeAllViews();

        for (int i = 0; i < columns.size(); i++) {
            TableRow.TableRowBean.TableRowItemColumnBean bean = columns.get(i);

            View view = this.getInflater().inflate(R.layout.row_table_item_column, null);
            TextView wrongDetailText = (TextView) view.findViewById(R.id.tv_content);
            TextView wrongTimeText = (TextView) view.findViewById(R.id.tv_time);
            View lineView = view.findViewById(R.id.v_bottom_line);
            if (i == columns.size() - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
            wrongDetailText.setText(bean.getContent());
            wrongTimeText.setText(bean.getTime());

            holder.itemRoot.addView(view);
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = this.getInflater().inflate(R.layout.row_table_item, null);
        TableItemHolder holder = new TableItemHolder();
        view.setTag(holder);
        holder.rootView = view;
        holder.grammarText = (TextView) holder.findView(view, R.id.tv_grammar);
        holder.itemRoot = (LinearLayout) holder.findView(view, R.id.ll_item_root);

        return view;
    }

    private class TableItemHolder extends BaseRow.ViewHolder {
        private TextView grammarText;
        private LinearLayout itemRoot;
    }
}
