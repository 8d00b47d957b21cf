/*
 * Tests BaseListAdapter under Robolectric with TextRow, a row that tags each view it creates with
 * its own data and sets its own data as text when binding. Rows are added through getRowList. The
 * tests call the adapter's methods directly, or through a real RecyclerView laid out at 360×640.
 * They check view types, which row creates a holder and which binds it, the types and heights of
 * spacers added with addRow, and the position a click reports after an insert.
 */
package com.selnedor.android.library.row;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Row adapter: each row's view type is the type it was built with, a view for a type is created
 * by the first row of that type, spacer rows each get a type of their own, and a tapped row
 * reports the position it shows now.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseListAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * getView only sets text on convertView, which must be the TextView that createView made.
     */
    static class TextRow extends BaseRow<String> {
        TextRow(Context context, String data, int viewType) {
            super(context, data, viewType);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ((TextView) convertView).setText(getData());
            return convertView;
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            TextView view = new TextView(getContext());
            // The tag records which row created the view, so a test can tell the creating row
            // apart from the binding row.
            view.setTag("created by " + getData());
            return view;
        }
    }

    @Test
    public void viewTypesComeFromTheRows() {
        BaseListAdapter adapter = new BaseListAdapter(context);
        adapter.getRowList().append(new TextRow(context, "a", 3));
        adapter.getRowList().append(new TextRow(context, "b", 5));
        adapter.getRowList().append(new TextRow(context, "c", 3));

        // Each row's type passes through unchanged (3, 5, 3), and two rows may share a type.
        assertEquals(3, adapter.getItemCount());
        assertEquals(3, adapter.getItemViewType(0));
        assertEquals(5, adapter.getItemViewType(1));
        assertEquals(3, adapter.getItemViewType(2));
    }

    @Test
    public void holderForATypeIsCreatedByTheFirstRowOfThatTypeAndBoundByItsOwnRow() {
        BaseListAdapter adapter = new BaseListAdapter(context);
        adapter.getRowList().append(new TextRow(context, "a", 3));
        adapter.getRowList().append(new TextRow(context, "b", 5));
        adapter.getRowList().append(new TextRow(context, "c", 3));
        FrameLayout parent = new FrameLayout(context);

        // A holder for type 3 is created by "a", the first row of that type, not by "c".
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 3);
        assertEquals("created by a", holder.itemView.getTag());

        // Binding position 2 runs row c's getView on the view that a created, so the text becomes
        // "c".
        adapter.onBindViewHolder(holder, 2);
        assertEquals("c", ((TextView) holder.itemView).getText().toString());
    }

    @Test
    public void spacerRowsGetFreshTypesAndAPixelHeight() {
        BaseListAdapter adapter = new BaseListAdapter(context);
        adapter.getRowList().append(new TextRow(context, "a", 0));
        // Each spacer's argument is its height in pixels; spacer types start at 1000 and go up by
        // one per spacer, giving 1000 and 1001.
        adapter.addRow(12);
        adapter.addRow(20);

        assertEquals(1000, adapter.getItemViewType(1));
        assertEquals(1001, adapter.getItemViewType(2));
        // Type 1001 belongs to the second spacer, so its view gets that spacer's height of 20.
        RecyclerView.ViewHolder spacer = adapter.onCreateViewHolder(new FrameLayout(context), 1001);
        assertEquals(20, spacer.itemView.getLayoutParams().height);

        // refresh empties the rows, but the spacer type count goes on from where it was, so the
        // next spacer gets 1002 and no type number is reused.
        adapter.refresh();
        assertEquals(0, adapter.getItemCount());
        adapter.addRow(5);
        assertEquals(1002, adapter.getItemViewType(0));
    }

    @Test
    public void tappedRowShiftedByAnInsertReportsItsCurrentPosition() {
        BaseListAdapter adapter = new BaseListAdapter(context);
        adapter.getRowList().append(new TextRow(context, "a", 3));
        adapter.getRowList().append(new TextRow(context, "b", 3));
        final List<Integer> tapped = new ArrayList<Integer>();
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tapped.add(position);
            }
        });
        RecyclerView list = new RecyclerView(context);
        // With no item animator the insert is applied at the next layout, with no animation to
        // wait for.
        list.setItemAnimator(null);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        layOut(list);

        // The rows below the new one move down without being bound again.
        adapter.getRowList().insert(0, new TextRow(context, "new", 3));
        adapter.notifyItemInserted(0);
        layOut(list);

        for (int i = 0; i < list.getChildCount(); i++) {
            // b was bound at position 1 and now sits at 2; it is found by its text because child
            // order alone does not show which row it holds.
            if ("b".equals(((TextView) list.getChildAt(i)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        // The click reports 2, the current position, not the 1 that b had when it was bound.
        assertEquals("[2]", tapped.toString());
    }

    private static void layOut(RecyclerView list) {
        // Exact specs for measure, then layout, create and place the children without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
    }
}
