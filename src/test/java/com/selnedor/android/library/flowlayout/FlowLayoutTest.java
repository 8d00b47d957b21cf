/*
 * Measures and lays out FlowLayout with fixed-size children to check line wrapping, margins and
 * single-line mode. It then checks that FlowLayoutAdapter fills the layout with one bound child
 * per item and passes child clicks to the item listener. Each layout test measures at an exact
 * width with an unspecified height, so the measured height equals the sum of the line heights.
 */
package com.selnedor.android.library.flowlayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Children get MarginLayoutParams so a test can set margins on them after they are added.
     */
    private FlowLayout layoutWithChildren(int count, int childWidth, int childHeight) {
        FlowLayout layout = new FlowLayout(context);
        for (int i = 0; i < count; i++) {
            View child = new View(context);
            layout.addView(child, new ViewGroup.MarginLayoutParams(childWidth, childHeight));
        }
        return layout;
    }

    private void measureAndLayout(FlowLayout layout, int width) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
    }

    @Test
    public void childrenThatDoNotFitStartANewLine() {
        // At width 300, three 100 px children fit on the first line, at lefts 0, 100 and 200. The
        // fourth wraps to left 0 and top 40, so the height is 2 × 40 = 80.
        FlowLayout layout = layoutWithChildren(4, 100, 40);
        measureAndLayout(layout, 300);

        assertEquals(80, layout.getMeasuredHeight());
        assertEquals(200, layout.getChildAt(2).getLeft());
        assertEquals(0, layout.getChildAt(2).getTop());
        assertEquals(0, layout.getChildAt(3).getLeft());
        assertEquals(40, layout.getChildAt(3).getTop());
    }

    @Test
    public void marginsCountTowardsTheLineWidth() {
        FlowLayout layout = layoutWithChildren(3, 100, 40);
        ((ViewGroup.MarginLayoutParams) layout.getChildAt(1).getLayoutParams()).leftMargin = 10;
        // The 10 px left margin makes the first three need 100 + 110 + 100 = 310 px, more than
        // 300. The second child therefore sits at 110 and the third wraps to top 40.
        measureAndLayout(layout, 300);

        assertEquals(110, layout.getChildAt(1).getLeft());
        assertEquals(40, layout.getChildAt(2).getTop());
    }

    @Test
    public void singlelineShowsOnlyTheFirstLine() {
        FlowLayout layout = layoutWithChildren(4, 100, 40);
        layout.setSingleline(true);
        measureAndLayout(layout, 300);

        assertEquals(40, layout.getMeasuredHeight());
        // In single-line mode the child that would wrap is laid out with zero width instead of on
        // a second line. The height stays at one line of 40.
        assertEquals(0, layout.getChildAt(3).getWidth());
        assertEquals(100, layout.getChildAt(2).getWidth());
    }

    @Test
    public void adapterBuildsOneBoundChildPerItemAndReportsClicks() {
        final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
        FlowLayout layout = new FlowLayout(context);
        // simple_list_item_1 inflates to a TextView, which the cast in bindView relies on.
        FlowLayoutAdapter<String> adapter = new FlowLayoutAdapter<String>(context, items, android.R.layout.simple_list_item_1) {
            @Override
            public void bindView(int position, String item, View view) {
                ((TextView) view).setText(item);
            }
        };
        final List<Integer> clicked = new ArrayList<>();
        layout.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                clicked.add(position);
            }
        });
        layout.setFlowLayoutAdapter(adapter);

        assertEquals(3, layout.getChildCount());
        assertEquals("b", ((TextView) layout.getChildAt(1)).getText().toString());
        layout.getChildAt(1).performClick();
        // The listener receives the child's index in the layout, which equals the item's position.
        assertEquals(Arrays.asList(1), clicked);

        items.add("d");
        // The adapter holds this same list, so adding to it and notifying rebuilds the children to
        // four.
        adapter.notifyDataSetChanged();
        assertEquals(4, layout.getChildCount());
    }
}
