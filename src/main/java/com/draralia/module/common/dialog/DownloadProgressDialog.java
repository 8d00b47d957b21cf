/*
 * Shows a progress alert that can hold any number of horizontal progress bars, each stored under a
 * string key. addProgressBar builds a bar, appends it to the progress container and records it in
 * the map, and callers then fetch it by key to update it.
 */
package com.draralia.module.common.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.dialog.ProgressAlertDialog;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.app.R;

import java.util.HashMap;
import java.util.Map;

public class DownloadProgressDialog extends ProgressAlertDialog {
    /**
     * Maps each key to its bar. A repeated key adds another bar to the layout, and the map keeps
     * only the newest one.
     */
    Map<String, ProgressBar> bars = new HashMap<>();
    LinearLayout progressContainer;

    public DownloadProgressDialog(Context context) {
        super(context);
        progressContainer=(LinearLayout)contentView.findViewById(R.id.llProgress);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.alertdialog_download_progress;
    }

    public ProgressBar getProgressBar(String key) {
        // Returns null for a key that was never added.
        return bars.get(key);
    }

    public void addProgressBar(String key) {
        // The horizontal style attribute makes the bar a determinate one that can show a progress
        // value.
        ProgressBar progressBar = new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.layerlist_progress));
        // Bars stack in the container in the order they are added. Each is 4 dp tall, full width
        // and 8 dp below the one before.
        progressContainer.addView(progressBar);
        LayoutHelper.getInstance().setSize(progressBar, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(4));
        LayoutHelper.getInstance().setMargins(progressBar, 0,DensityUtils.dp2px(8),0,0);
        // Every new bar starts at 50.
        progressBar.setProgress(50);
        bars.put(key,progressBar);
    }

    /**
     * The confirm button, hidden unless a caller shows it.
     */
    public Button getPositiveButton() {
        // The button is looked up in the content view on each call and not cached.
        return (Button) contentView.findViewById(R.id.btnPositive);
    }

    /**
     * The text under the bars: percent, progress message or hint.
     */
    public TextView getMessageView() {
        return (TextView) contentView.findViewById(R.id.tvMessage);
    }
}
