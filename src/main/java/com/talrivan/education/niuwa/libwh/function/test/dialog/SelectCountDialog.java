/*
 * Lets the user pick one count from a list of strings shown in a three-column grid and returns the
 * chosen string through a callback. The title, list and starting index go into the arguments
 * bundle, while the callback stays on the instance. The current choice lives in selectedItem. The
 * item listener changes it and redraws the grid, the adapter highlights cells equal to it, and the
 * confirm listener dismisses the dialog and sends it.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R;

import java.io.Serializable;
import java.util.List;

public class SelectCountDialog extends BaseDialogFragment {

    public static SelectCountDialog newInstance(String title, List<String> countList, int selectIndex, Callback<String> callBack) {
        SelectCountDialog dialog = new SelectCountDialog();
        dialog.callback = callBack;
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // The list must be Serializable at runtime, since it is cast before going into the bundle.
        bundle.putSerializable("data", (Serializable) countList);
        bundle.putInt("selectIndex", selectIndex);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_select_do_count);
        // setClickable(true) makes this view consume touches that land on it.
        findContentView(R.id.ll1).setClickable(true);

        String title = getArguments().getString("title");
        List<String> data = (List<String>) getArguments().getSerializable("data");

        int selectIndex = getArguments().getInt("selectIndex", 0);

        // The index must fall within the list. For ["5", "10", "20"] and index 1, "10" starts
        // selected. An empty list or an out-of-range index throws here.
        selectedItem = data.get(selectIndex);

        TextView tvTitle = (TextView) findContentView(R.id.tv_title);
        tvTitle.setText(title);
        findContentView(R.id.tv_confirm).setOnClickListener(new SelectConfirmClickListener(this));

        listView = (RecyclerView) findContentView(R.id.rvMain);
        listView.setPadding(0, 0, 0, 0);
        // Three columns, so seven items fill two full rows and one cell of a third.
        listView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        OptionAdapter adapter = new OptionAdapter(getContext());
        listView.setAdapter(adapter);
        adapter.setItems(data);
        adapter.notifyDataSetChanged();

        // Selection changes go through this listener, which sets selectedItem and refreshes every
        // cell.
        adapter.setOnItemClickListener(new SelectItemClickListener(this, data, adapter));
    }

    RecyclerView listView;
    Callback<String> callback;
    String selectedItem;

    class OptionAdapter extends RecyclerBaseAdapter<String> {
        public OptionAdapter(Context context) {
            super(context);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            OptionViewHolder holder = (OptionViewHolder) convertView.getTag();

            String item = getItem(position);
            // Matching is by string equality, so every duplicate entry equal to the selection is
            // highlighted.
            if(item.equals(selectedItem)) {
                holder.label.setBackgroundResource(R.drawable.shape_circle_f95a4b);
            }else{
                holder.label.setBackgroundResource(R.drawable.shape_circle_d2d2d2);
            }

            // A fixed suffix character is appended to each count, so "10" is shown as "10"
            // followed by that character.
            holder.label.setText(item+"题");

            return null;
        }

        @Override
        public View createView(ViewGroup parent, int position) {
            // Inflated without a parent. The holder is stored in the tag so getItemView can
            // recover it from the reused view.
            View convertView = getInflater().inflate(R.layout.item_select_do_count, null);
            OptionViewHolder holder = new OptionViewHolder();

            holder.itemView = convertView;
            convertView.setTag(holder);

            holder.label = (TextView) holder.findView(convertView, R.id.tv_item);


            return convertView;
        }

        class OptionViewHolder extends RecyclerItemHolder {
            TextView label;
        }
    }
}
