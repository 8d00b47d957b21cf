/*
 * Exercises EditableRecyclerAdapter with three rows: A (type 1, deletable), B (type 2, not
 * deletable) and C (type 3, deletable). The listener writes every move and removal into events, so
 * a test can check their order. rowTexts() reads the adapter's order. bind() builds a holder
 * outside any layout, and shown() lays out the real RecyclerView so click handlers work on the
 * views the list shows. Drags are simulated with onRangeChanged; deletes are done by clicking
 * flDelete.
 */
package com.talrivan.education.niuwa.libwh.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EditableRecyclerAdapterTest {

    /**
     * A minimal row whose view is a bare TextView showing its string; whether it can be deleted is
     * fixed when it is built, which lets one list hold both kinds.
     */
    static class TextRow extends BaseRow<String> {
        final boolean deletable;

        TextRow(Context context, String text, int viewType, boolean deletable) {
            super(context, text, viewType);
            this.deletable = deletable;
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            return new TextView(getContext());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ((TextView) convertView).setText(getData());
            return convertView;
        }

        @Override
        public boolean isDeletable() {
            return deletable;
        }
    }

    /**
     * Holds listener calls as "moved s>e" and "removed p" strings, in call order.
     */
    final List<String> events = new ArrayList<>();
    EditableRecyclerAdapter adapter;
    RecyclerView recyclerView;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new EditableRecyclerAdapter(activity, recyclerView, new EditableRecyclerAdapter.EditableItemListener() {
            @Override
            public void onItemRemoved(int position) {
                events.add("removed " + position);
            }

            @Override
            public void onItemMoved(int start, int end) {
                events.add("moved " + start + ">" + end);
            }
        });
        adapter.getRowList().append(new TextRow(activity, "A", 1, true));
        adapter.getRowList().append(new TextRow(activity, "B", 2, false));
        adapter.getRowList().append(new TextRow(activity, "C", 3, true));
    }

    /**
     * Concatenates each row's string in adapter order, so the state after setUp reads "ABC".
     */
    private String rowTexts() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            sb.append(((TextRow) adapter.getRow(i)).getData());
        }
        return sb.toString();
    }

    /**
     * Creates and binds a holder for one position without attaching it to the list, which is
     * enough to inspect visibility and the wrapped row view.
     */
    private View bind(int position) {
        RecyclerBaseAdapter.RecyclerViewHolder holder = adapter.createHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindHolder(holder, position);
        return holder.itemView;
    }

    /** The row at this position as the list shows it: the adapter set on the list and laid out. */
    private View shown(int position) {
        // Lays the list out at a fixed 480x800; the child index equals the position only while the
        // laid-out rows start at the top and none is scrolled away.
        recyclerView.setAdapter(adapter);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView.getChildAt(position);
    }

    @Test
    public void dragMovesTheRowStepByStepAndDeleteRemovesIt() {
        // Moving 0 to 2 takes A out and puts it last (ABC becomes BCA); moving 2 to 0 puts it back
        // first.
        adapter.onRangeChanged(0, 2);
        assertEquals("BCA", rowTexts());
        adapter.onRangeChanged(2, 0);
        assertEquals("ABC", rowTexts());

        adapter.setEditMode(true);
        // Clicking C's delete button at position 2 removes C and reports position 2.
        shown(2).findViewById(R.id.flDelete).performClick();
        assertEquals("AB", rowTexts());
        assertEquals("[moved 0>2, moved 2>0, removed 2]", events.toString());
    }

    @Test
    public void deleteAfterADragRemovesTheDraggedRow() {
        adapter.setEditMode(true);
        View a = shown(0);
        // A is dragged to the end; the move does not bind the rows again
        adapter.onRangeChanged(0, 2);
        assertEquals("BCA", rowTexts());

        // After the drag, A sits at position 2, so its delete button must remove A (leaving BC),
        // not the row at the position it was bound at.
        a.findViewById(R.id.flDelete).performClick();
        assertEquals("BC", rowTexts());
    }

    @Test
    public void deleteShowsOnlyForDeletableRowsInEditMode() {
        View row = bind(0);
        ViewGroup container = (ViewGroup) row.findViewById(R.id.flEditableContainer);
        assertEquals("A", ((TextView) container.getChildAt(0)).getText().toString());
        // Outside edit mode the delete button stays hidden even for a deletable row; the row's own
        // view sits inside flEditableContainer.
        assertEquals(View.GONE, row.findViewById(R.id.flDelete).getVisibility());

        adapter.setEditMode(true);
        assertEquals(View.VISIBLE, bind(0).findViewById(R.id.flDelete).getVisibility());
        // B is not deletable, so edit mode leaves its delete button hidden.
        assertEquals(View.GONE, bind(1).findViewById(R.id.flDelete).getVisibility());
    }
}
