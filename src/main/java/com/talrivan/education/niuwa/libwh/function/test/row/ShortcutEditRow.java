/*
 * Binds a list of shortcut strings into a flow layout of tappable tags and wires up a confirm
 * button. createView stores a ShortcutViewHolder as the view's tag, and getView reads it back, so
 * getView needs a view made by createView. A tap on a tag reaches itemCallback through
 * ShortcutFlowAdapter and ShortcutItemClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

public class ShortcutEditRow extends BaseRow<List<String>> {
    /**
     * May be null; in that case, taps on tags are ignored.
     */
    Callback<String> itemCallback;

    public ShortcutEditRow(Context context, List<String> data,  Callback<String> itemCallback,int index) {
        super(context, data, index);
        this.itemCallback = itemCallback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShortcutViewHolder holder = (ShortcutViewHolder)convertView.getTag();
        List<String> data = getData();
        // A new adapter is built on each bind, so the tags always follow the current list.
        holder.flowLayout.setFlowLayoutAdapter(new ShortcutFlowAdapter(this, getContext(), data, R.layout.flow_item_short_cut_layout));
        // 确定按钮的点击事件
        holder.confirmButton.setOnClickListener(new TagClickListener(this,holder));
        return convertView;
    }
    @Override
    public View createView(ViewGroup parent, int viewType) {
        View itemView = getInflater().inflate(R.layout.new_row_shortcutedit_layout, null);
        ShortcutViewHolder holder = new ShortcutViewHolder();
        itemView.setTag(holder);
        holder.rootView=itemView;
        holder.flowLayout = (FlowLayout) holder.findView(itemView,R.id.fl_short_cut);
        holder.inputEdit = (EditText) holder.findView(itemView,R.id.et_input_short_cut);
        holder.confirmButton = (Button) holder.findView(itemView,R.id.bt_confirm);
        return itemView;
    }

    class ShortcutViewHolder extends BaseRow.ViewHolder {
        private FlowLayout flowLayout;
        EditText inputEdit;
        private Button confirmButton;

        private ShortcutViewHolder() {}
    }

}
