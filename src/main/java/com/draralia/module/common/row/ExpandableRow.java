/*
 * Base row that remembers which positions are expanded and fills container views with reusable
 * child rows. bindExpandState attaches an ExpandStateListener and restores the stored state each
 * time a layout is bound, and toggleExpand flips membership through collapse or expand.
 * bindChildren grows a container to fit the data list and binds each child row through the row
 * object stored in its tag.
 */
package com.draralia.module.common.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.Transformer;
import com.talrivan.app.R;

import java.util.HashSet;
import java.util.List;

public abstract class ExpandableRow<T> extends com.selnedor.android.library.row.BaseRow<T> {

    /**
     * State is kept by position rather than in the views, so it survives when a recycled layout is
     * rebound to another position.
     */
    private HashSet<Integer> expandedPositions = new HashSet<>();
    LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public ExpandableRow(Context context, T data, int type) {
        super(context, data, type);
    }

    // reuses child rows kept in the view tags, creating only the missing ones
    protected <DATA> void bindChildren(ViewGroup container, List<DATA> datas, Transformer<BaseRow<DATA>, DATA> transformer) {
        // For example, 5 items in a container of 3 children creates 2 more children. With fewer
        // items than children, none are created and the loop below hides the extras.
        int toCreateCount = datas.size() - container.getChildCount();
        if (toCreateCount > 0) {
            for (int i = 0; i < toCreateCount; i++) {
                // The transformer is called with null to get an empty row; the real data is
                // assigned in the loop below.
                BaseRow<DATA> rowChild = transformer.execute(null);
                View childView = rowChild.createView(container, 0);
                // Storing the row in the tag lets later binds reuse it without calling the
                // transformer again.
                childView.setTag(R.id.tag_expandable_recycleRow, rowChild);
                container.addView(childView, childLayoutParams);
            }
        }

        for (int i = 0; i < container.getChildCount(); i++) {
            View childView = container.getChildAt(i);
            // Children beyond the data size are kept but set to GONE, ready for reuse when the
            // list grows.
            if (i < datas.size()) {
                BaseRow<DATA> rowChild = (BaseRow<DATA>) childView.getTag(R.id.tag_expandable_recycleRow);
                rowChild.setData(datas.get(i));
                rowChild.getView(0, childView, container);
                childView.setVisibility(View.VISIBLE);
            } else
                childView.setVisibility(View.GONE);
        }
    }

    protected void bindExpandState(ExpandableLayout expandableLayout, int position){
        expandableLayout.setOnExpandListener(new ExpandStateListener(this, position));
        // The expanded state is restored from the set on every bind, so a reused layout shows the
        // state for its new position.
        expandableLayout.setExpand(expandedPositions.contains(position));
    }

    protected void toggleExpand(int position){
        if (expandedPositions.contains(position))
            collapse(position);
        else
            expand(position);
    }

    protected void collapse(int position){
        expandedPositions.remove(position);
    }

    protected void expand(int position){
        expandedPositions.add(position);
    }

}
