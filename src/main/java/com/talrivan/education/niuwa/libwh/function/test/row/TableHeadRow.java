/*
 * Header row that shows four head texts from a TableRowHeadBean. createView inflates the header
 * layout and stores a holder with its four text views in the view's tag. getView reads that holder
 * back and copies head1 through head4 from the row's bean into the matching views.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;

public class TableHeadRow extends BaseRow<TableRow.TableRowBean.TableRowHeadBean> {

    public TableHeadRow(Context context, TableRow.TableRowBean.TableRowHeadBean tableRowHeadBean, int viewType) {
        super(context, tableRowHeadBean, viewType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView must come from createView so its tag is a TableHeadHolder; a null bean from
        // getData throws at the first getHead1 call.
        TableHeadHolder holder = (TableHeadHolder) convertView.getTag();
        TableRow.TableRowBean.TableRowHeadBean bean = getData();
        holder.head1.setText(bean.getHead1());
        holder.head2.setText(bean.getHead2());
        holder.head3.setText(bean.getHead3());
        holder.head4.setText(bean.getHead4());

        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = this.getInflater().inflate(R.layout.row_table_head, null);
        TableHeadHolder holder = new TableHeadHolder();
        view.setTag(holder);
        holder.rootView = view;
        holder.head1 = (TextView) holder.findView(view, R.id.tv_head1);
        holder.head2 = (TextView) holder.findView(view, R.id.tv_head2);
        holder.head3 = (TextView) holder.findView(view, R.id.tv_head3);
        holder.head4 = (TextView) holder.findView(view, R.id.tv_head4);

        return view;
    }

    private class TableHeadHolder extends BaseRow.ViewHolder {
        private TextView head1;
        private TextView head2;
        private TextView head3;
        private TextView head4;
    }
}
