/*
 * Drives a recycler adapter from a NodeChain of RowTemplate rows, where each row supplies its own
 * view type and views. Positions map straight to chain nodes, so item count, item, id and view
 * type all read the chain. When the base asks for a view of a type, createView finds the first row
 * with that type and lets it build the view. Divider rows get fresh type ids from a counter
 * starting after 999.
 */
package com.selnedor.android.library.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.lorvavik.chain.NodeChain;
import com.lorvavik.util.FatalLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * recycleview row 适配器，用于控制多类型 RowTemplate 的布局，RowTemplate 用于内部实现布局的需求处理
 * <p/>
 * 本类用于减少适配器不同类型布局的重复代码
 */
public class BaseListAdapter extends RecyclerBaseAdapter {
    protected Map<Integer, ConcurrentLinkedQueue<View>> viewPools = new HashMap();
    private NodeChain itemTypes = new NodeChain();
    /**
     * nextTypeId pre-increments, so the first id is 1000, then 1001, keeping divider types apart
     * from one another.
     */
    int typeCounter = 999;

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    public BaseListAdapter(Context context) {
        super(context);
    }

    public NodeChain getRowList() {
        return itemTypes;
    }

    @Override
    public int getItemCount() {
        return itemTypes.size();
    }

    public RowTemplate getRow(int position) {
        return (RowTemplate) itemTypes.getNode(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes.getNode(position).getIndex();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        return ((RowTemplate) itemTypes.getNode(position)).obtainView(convertView, position, getContext());
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        int position = findPositionForType(viewType);
        return ((RowTemplate) itemTypes.getNode(position)).createView(parent, viewType);
    }

    private int findPositionForType(int viewType) {
        // Linear scan; a type shared by several rows resolves to the first such row, whose
        // createView builds views for all of them.
        for (int i = 0, l = getItemCount(); i < l; i++) {
            if (viewType == getItemViewType(i)) {
                return i;
            }
        }
        FatalLog.logFatal("RowRecycleAdapter getPositionByType error: not find type");
        return -1;
    }

    public void refresh() {
        // Clears the rows but leaves typeCounter as is, so ids keep rising across refreshes.
        getRowList().clear();
    }

    public int nextTypeId() {
        return ++typeCounter;
    }

    public void addRow(int space) {
        getRowList().append(new DividerRow(getContext(), space, nextTypeId()));
    }
}
