package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * 拖拽后进行物品的位置修改
 */
public class DragItemTouchCallback extends android.support.v7.widget.a.a.a_2 {

    private Context context;
    private final ValueChangeListener itemAdapter;
    private boolean dragged = false;

    public DragItemTouchCallback(ValueChangeListener adapter, Context context) {
        itemAdapter = adapter;
        this.context = context;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public int a(RecyclerView recyclerView, RecyclerView.u viewHolder) {// 对不能长按的位置进行屏弊
        // Rows that are not long clickable return 0 and so cannot move.
        if (!viewHolder.a_4.isLongClickable()) {
            return 0;
        }
        // Allows drag in flags 15 and swipe in 16 for every long clickable row.
        return b(15, 16);
    }

    @Override
    public float b(RecyclerView.u viewHolder) {
        return super.b(viewHolder);
    }

    @Override
    public float a(RecyclerView.u viewHolder) {
        return super.a(viewHolder);
    }

    @Override
    public long a(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // 8: drag animation
        if (animationType == 8) {
            // Drag animations last 200 ms; all others last 350 ms.
            return 200;
        }
        return 350;
    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.u source, RecyclerView.u target) {

        // Moves only between rows of the same item view type.
        if (source.i() != target.i()) {
            return false;
        }
        itemAdapter.onRangeChanged(source.f(), target.f());
        // Marked so the end of the interaction can tell a real move from a plain pick up.
        dragged = true;
        return true;
    }

    @Override
    public void a(RecyclerView.u viewHolder, int direction) {
        itemAdapter.onIndexChanged(viewHolder.f());
    }

    @Override
    public void b(RecyclerView.u viewHolder, int actionState) {
        // 0: idle state
        if (actionState != 0) {
            ((BoxPopupCallback) viewHolder).onShow(context);
        }

        super.b(viewHolder, actionState);
    }

    @Override
    public void c(RecyclerView recyclerView, RecyclerView.u viewHolder) {
        // Parent clears the view first, then the row is told whether a move happened.
        super.c(recyclerView, viewHolder);

        ((BoxPopupCallback) viewHolder).onShowAnimated(context, dragged);
        // Reset so the next drag starts unmoved.
        dragged = false;
    }
}
