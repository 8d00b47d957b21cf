/*
 * Popup filter menu that shows the given items in a vertical RecyclerView through a FilterAdapter,
 * which also receives the selection callback. The constructor stores the items and the callback
 * before building views, because the adapter is created from both. The list height is capped when
 * there are more than six items, and a positive-button click listener can be attached afterwards.
 */
package com.draralia.module.common.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.popupmenu.WindowMenu;
import com.selnedor.android.library.row.DensityUtils;
import com.draralia.module.common.dialog.filter.FilterAdapter;
import com.talrivan.app.R;

import java.util.List;

public class FilterWindowMenu<T> extends WindowMenu {

    RecyclerView recyclerView;
    TextView positiveView;
    FilterAdapter<T> adapter;
    FilterAdapter.FilterCallback<T> filterCallback;
    List<T> items;

    /**
     * 实例化一个筛选菜单
     *
     * @param context
     */
    public FilterWindowMenu(Context context, List<T> items, FilterAdapter.FilterCallback<T> onFilterItemSelectedListener) {
        super(context);
        this.items = items;
        this.filterCallback = onFilterItemSelectedListener;
        this.initViews();
    }

    @Override
    protected int getLayout() {
        return R.layout.popupmenu_english_filter;
    }

    private void initViews() {
        this.recyclerView = (RecyclerView) this.findViewById(R.id.rvMain);
        this.recyclerView.setPadding(0, 0, 0, 0);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.adapter = new FilterAdapter<T>(this.getContext(), this.filterCallback);
        this.adapter.setItems(this.items);
        this.recyclerView.setAdapter(this.adapter);
        // items must be non-null. With seven or more items the list is fixed at six 45dp rows plus
        // 22dp, so with 10 items six rows are visible. Six or fewer items keep the layout's own
        // height.
        if (this.items.size() > 6) {
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6 * DensityUtils.dpToPx(45) + DensityUtils.dpToPx(22));
            this.recyclerView.setLayoutParams(l);
        }
        this.positiveView = (TextView) this.findViewById(R.id.tvPositive);
    }

    public void setOnPositiveClickListener(View.OnClickListener onPositiveClickListener) {
        // The listener goes on the flPositive container, not on the tvPositive text, and is
        // wrapped together with this menu.
        this.findViewById(R.id.flPositive).setOnClickListener(new FilterClickListener(this, onPositiveClickListener));
    }
}
