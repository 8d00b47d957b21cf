/*
 * Keeps horizontal scroll views in step. Views in one group share the same list object, and a
 * horizontal scroll of any member pushes its x offset onto all the others. The syncing flag marks
 * a scroll pushed from elsewhere so it is not broadcast again.
 */
package com.selnedor.android.library.hscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动的横向滚动视图：同一组里任何一个横向滚动，其余的都滚到同一位置（表头和各行一起左右滚动）
 */
public class HScrollView extends HorizontalScrollView {

    private List<HScrollView> group = new ArrayList<>();
    private boolean syncing;

    public HScrollView(Context context) {
        super(context);
        group.add(this);
    }

    public HScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        group.add(this);
    }

    public HScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        group.add(this);
    }

    /**
     * 把 other 加入本组，并滚到本组当前位置
     */
    public void link(HScrollView other) {
        if (other == null || other.group == group) {
            return;
        }
        // Only other leaves its old group; views that stayed there remain linked to each other but
        // not to this group.
        other.group.remove(other);
        other.group = group;
        group.add(other);
        other.syncing = true;
        other.scrollTo(getScrollX(), 0);
        other.syncing = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A scroll pushed by another member stops here; without this check every pushed scroll
        // would broadcast again and members would keep calling each other.
        if (syncing) {
            return;
        }
        // Loops over a snapshot so changes to the shared group during the loop cannot disturb the
        // iteration.
        for (HScrollView view : new ArrayList<>(group)) {
            if (view != this && view.getScrollX() != l) {
                view.syncing = true;
                view.scrollTo(l, 0);
                view.syncing = false;
            }
        }
    }
}
