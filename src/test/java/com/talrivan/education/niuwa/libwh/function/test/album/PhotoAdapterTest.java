/*
 * Checks with Robolectric that clearing a multi-select photo adapter drops the color filter from
 * every cell that clicks had checked, reading the cells through a lookup helper.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.talrivan.education.niuwa.libwh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoAdapterTest {

    // Clearing a multi-select grid takes the check mark's dim overlay off every checked cell.
    @Test
    public void clearingAMultiSelectionRedrawsTheCheckedCells() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 4));
        PhotoAdapter adapter = new PhotoAdapter(activity, true);
        // Three paths give four positions, so positions 1 and 2 are the first two photos.
        adapter.setItems(new ArrayList<>(Arrays.asList("/photos/a.jpg", "/photos/b.jpg", "/photos/c.jpg")));
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        // Idling the looper lets the grid lay out and bind its holders; before that, the helper
        // finds no holder and throws.
        shadowOf(Looper.getMainLooper()).idle();
        // position 0 is the take-photo cell
        ImageView first = image(grid, 1);
        ImageView second = image(grid, 2);
        first.performClick();
        second.performClick();
        assertNotNull(first.getColorFilter());
        assertNotNull(second.getColorFilter());

        // The idle after clearSelection makes sure a redraw queued on the main looper has run
        // before the checks.
        adapter.clearSelection();
        shadowOf(Looper.getMainLooper()).idle();

        // The holders are looked up again rather than reused from above, since the redraw may bind
        // these positions into other holders.
        assertNull(image(grid, 1).getColorFilter());
        assertNull(image(grid, 2).getColorFilter());
    }

    private static ImageView image(RecyclerView grid, int position) {
        return (ImageView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.id_item_image);
    }
}
