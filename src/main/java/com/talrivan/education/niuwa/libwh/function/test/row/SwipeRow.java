/*
 * Concrete swipe row that shows a String title in its content and gets one right-side menu item
 * from SwipeRowMenuBuilder. createContent keeps a text holder as the tag of the content frame.
 * getView records the position, sets the title from the row data, then defers to
 * SwipeItemRow.getView to store the data on the holder.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.view.swipe.SwipeMenuBuilder;

public class SwipeRow extends SwipeItemRow<String> {


    public SwipeRow(Context context, String s, int viewType) {
        super(context, s, viewType);
    }

    @Override
    public View createContent(SwipeItemHolder holder) {
        View content;
        SwipeTextHolder contentHolder;
        content = this.getInflater().inflate(R.layout.item_swipe_test, null);
        contentHolder = new SwipeTextHolder();
        contentHolder.rootView = content;
        // Tagging the content frame lets getView find the title view later without another lookup.
        holder.contentLayout.setTag(contentHolder);
        contentHolder.title = (TextView) contentHolder.findView(content, R.id.tv_title);

        return content;
    }

    @Override
    public SwipeMenuBuilder createSwipeMenuBuilder() {
        return new SwipeRowMenuBuilder(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeItemHolder holder = (SwipeItemHolder) convertView.getTag();
        holder.setPosition(position);
        SwipeTextHolder contentHolder = (SwipeTextHolder) holder.contentLayout.getTag();
        String text = getData();
        contentHolder.title.setText(text);

        return super.getView(position, convertView, parent);
    }

    private class SwipeTextHolder extends SwipeItemHolder {
        private TextView title;
    }
}
