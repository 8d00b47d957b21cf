/*
 * Dialog that shows a list of key-value pairs and picks the layout from the count. An empty list
 * shows nothing, one or two items become a vertical list of inflated rows, and three or more
 * become a two-column grid. The data travels in the arguments bundle under "datas" and is read
 * back in onInitView before the content is built. As a train view holder it exposes the start view
 * as its next view and has no previous or back view.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;

import java.util.ArrayList;

/**
 * 列表弹框
 */
public class ListDialogBuilder extends BaseDialogFragment implements AbstractTrainActivity.TrainViewHolder {

    private LinearLayout container;
    private RecyclerView recyclerView;
    private ArrayList<KeyValueBean> datas;

    /**
     * The list goes into the bundle as a Serializable, so each KeyValueBean must itself be
     * serializable for the arguments to be saved.
     */
    public static ListDialogBuilder newInstance(ArrayList<KeyValueBean> datas) {
        ListDialogBuilder dialog = new ListDialogBuilder();
        Bundle bundle = new Bundle();
        bundle.putSerializable("datas", datas);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    protected void onInitView(Bundle arguments) {
        // Must run before refreshContent, which reads datas.
        readArguments();
        inflateContent(R.layout.dialog_math_550_begin);
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 空实现，拦截内容区域的点击
            }
        });
        container = (LinearLayout) findContentView(R.id.ll_style1);
        recyclerView = (RecyclerView) findContentView(R.id.rv_style2);
        refreshContent();
    }

    private void readArguments() {
        datas = (ArrayList<KeyValueBean>) getArguments().getSerializable("datas");
    }

    private void refreshContent() {
        // A null or empty list hides both containers. Otherwise, for example, 2 items take the
        // list path and 3 items take the grid path.
        if(CommonUtil.isEmptyObject(datas)){
            container.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else if(datas.size() > 2) {
            showGrid(datas);
        } else {
            showList(datas);
        }
    }

    private void showGrid(ArrayList<KeyValueBean> datas) {
        container.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The column count is fixed at two, so with 5 items the last grid row holds one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        KeyValueAdapter adapter = new KeyValueAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setItems(datas);
        adapter.notifyDataSetChanged();
    }

    private void showList(ArrayList<KeyValueBean> datas) {
        container.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Clearing first stops repeated calls from stacking duplicate rows.
        container.removeAllViews();

        for (int i = 0; i < datas.size(); i++) {
            // Each row is inflated against the container with attachToRoot false, so it gets the
            // container's layout params while addView does the attaching.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_math_550_begin_item, container, false);
            TextView indexText = view.findViewById(R.id.tv_index);
            indexText.setText(String.valueOf(datas.get(i).getKey()));
            String str = datas.get(i).getValue();
            TextView titleText = view.findViewById(R.id.tv_title);
            titleText.setText(str);
            container.addView(view);
        }
    }

    @Override
    public View getNextView() {
        // The start view in the content serves as the next view; previous and back return null.
        return findContentView(R.id.tvStart);
    }

    @Override
    public View getPrevView() {
        return null;
    }

    @Override
    public View getBackView() {
        return null;
    }

    private class KeyValueAdapter extends RecyclerBaseAdapter<KeyValueBean> {

        public KeyValueAdapter(Context context) {
            super(context);
        }

        @Override
        public View getItemView(int i, View view, ViewGroup viewGroup) {
            // Reads the holder that createView stored in the tag, so every recycled view must have
            // come from createView.
            KeyValueItemHolder holder = (KeyValueItemHolder) view.getTag();
            final KeyValueBean bean = getItem(i);
            holder.indexText.setText(bean.getKey());
            holder.titleText.setText(bean.getValue());
            return null;
        }


        @Override
        public View createView(ViewGroup viewGroup, int i) {
            // Grid cells use a different item layout from the rows built in showList.
            View view = getInflater().inflate(R.layout.dialog_math_550_begin_item2, viewGroup, false);
            KeyValueItemHolder holder = new KeyValueItemHolder();
            holder.itemView = view;
            view.setTag(holder);
            holder.indexText = (TextView) holder.findView(view, R.id.tv_index);
            holder.titleText = (TextView) holder.findView(view, R.id.tv_title);
            return view;
        }

        private class KeyValueItemHolder extends RecyclerItemHolder {
            private TextView indexText, titleText;
        }
    }
}
