/*
 * Shows a list row for a failed load, holding a message and a retry button, with a height in
 * pixels taken from the row's data. createView inflates the layout and keeps the text view and
 * button in a tagged holder. getView sizes the view, sets the message, and hides the button when
 * retry is turned off.
 */
package com.draralia.module.common.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.app.R;

public class LoadFailRow extends BaseRow<Integer> {

    boolean showRetryButton;
    String message;

    public LoadFailRow(Context context, int heightInPixels, String message, boolean showRetryButton, int viewType) {

        super(context, heightInPixels, viewType);

        this.message = message;
        this.showRetryButton = showRetryButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A height of 0 means the view has not been laid out yet, so the fixed height is applied;
        // for example, data of 600 gives a match-parent width and a height of 600 px.
        if (convertView.getHeight() == 0) {
            LayoutHelper.getInstance().setSize(convertView, ViewGroup.LayoutParams.MATCH_PARENT, getData());
        }

        LoadFailHolder holder = (LoadFailHolder) convertView.getTag();

        holder.tipsView.setText(message);

        if (!showRetryButton) {
            // INVISIBLE rather than GONE keeps the button's space, so the message does not shift.
            holder.retryButton.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {

        View convertView = getInflater().inflate(R.layout.page_load_fail, null);

        LoadFailHolder holder = new LoadFailHolder();

        holder.tipsView = (TextView) holder.findView(convertView, R.id.tvLoadFailTips);
        holder.retryButton = (Button) holder.findView(convertView, R.id.btnReloadPage);

        convertView.setTag(holder);

        return convertView;
    }

    private class LoadFailHolder extends BaseRow.ViewHolder {

        TextView tipsView;
        Button retryButton;
    }
}
