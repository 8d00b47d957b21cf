/*
 * Shows a bottom sheet with an optional title, a list of item rows and a cancel row. The provider
 * turns each item into a label when the view is built, and a click passes the item's position and
 * the item back to the provider before the sheet closes. Labels are read as HTML, and a
 * StyledMenuItemProvider may also style each row.
 */
package com.draralia.module.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.recyclerview.DividerDecoration;
import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the item type, and the provider converts each T to a row label.
 */
public class IosMenuDialog<T> extends BaseDialogFragment {
    private String label;
    /**
     * Held only in a field and not in the arguments. ItemClickListener reads from it by position,
     * so its order must match labels.
     */
    List<T> items;
    /**
     * Filled in onInitView, one label per item in order.
     */
    private List<String> labels = new ArrayList<>();
    MenuItemProvider<T> itemProvider;

    /**
     * Creates each row as a fixed 50 dp white TextView with centered black 18 sp text.
     */
    private class MenuAdapter extends RecyclerBaseAdapter<String> {

        public MenuAdapter(Context context) {
            super(context);
        }

        @Override
        public View getItemView(int position, View existingView, ViewGroup parent) {
            TextView textView = (TextView) existingView;
            // Labels are parsed as HTML, so tags inside a label are shown as formatting.
            textView.setText(Html.fromHtml(getItem(position)));
            // A styled provider gets the row's index, its raw label string and the TextView after
            // the text is set, so it can change the text or its look. The view it returns is not
            // used.
            if(itemProvider!=null&&itemProvider instanceof StyledMenuItemProvider){
                ((StyledMenuItemProvider)itemProvider).bindItemView(position, getItem(position), textView);
            }
            return textView;
        }

        @Override
        public View createView(ViewGroup parent, int itemType) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(18);
            textView.setPadding(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(Color.WHITE);
            textView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50)));
            return textView;
        }
    }


    /**
     * Only the title goes into the Bundle, while items and provider are set straight on the
     * instance.
     */
    public static <T> IosMenuDialog create(String label, List<T> items, MenuItemProvider<T> itemProvider) {
        IosMenuDialog dialog = new IosMenuDialog();
        dialog.items = items;
        dialog.itemProvider = itemProvider;
        Bundle bundle = new Bundle();
        bundle.putString("LABEL", label);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void readArguments() {
        // No arguments leaves label null, and the title is then hidden.
        if (getArguments() != null) {
            this.label = getArguments().getString("LABEL");
        }
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        readArguments();
        inflateContent(R.layout.dialog_iphone_menu);
        setContentGravity(Gravity.BOTTOM);
        TextView tvTitle = (TextView) findContentView(R.id.tvTitle);
        // An empty or invalid title hides the title view instead of showing a blank row.
        if (CommonUtil.isValid(label)) {
            tvTitle.setText(label);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        TextView tvCancel = (TextView) findContentView(R.id.tvCancel);

        tvCancel.setOnClickListener(new CancelClickListener(this));

        // With no provider or no items, no labels are built and the list shows no rows.
        if (itemProvider != null && items != null) {
            for (T t : items) {
                labels.add(itemProvider.toLabel(t));
            }
        }
        RecyclerView rvMenu = (RecyclerView) findContentView(R.id.rvMenu);
        rvMenu.setPadding(0,0,0,0);

        rvMenu.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        rvMenu.addItemDecoration(new DividerDecoration());
        // show at most four rows and a half before scrolling
        if (labels.size() > 4) {
            // With more than 4 labels the list is 50 × 4 + 25 = 225 dp tall, so 6 items show four
            // full rows and half of the fifth and then scroll. With 4 or fewer, the list keeps its
            // height from the layout.
            rvMenu.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50) * 4 + DensityUtils.dp2px(25)));
        }

        MenuAdapter adapter = new MenuAdapter(this.getActivity());
        adapter.setItems(labels);
        // Clicks are handled by ItemClickListener, which uses the same position to read from
        // items.
        adapter.setOnItemClickListener(new ItemClickListener(this));
        rvMenu.setAdapter(adapter);

    }
}
