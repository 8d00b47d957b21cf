/*
 * Callback contract reporting which chart point was selected, by index and value.
 */
package com.selnedor.android.library.linechart.listener;

import com.selnedor.android.library.linechart.model.PointValue;

public interface ValueSelectionListener {

    public void onValueSelected(int position, PointValue selectedPoint);

}
