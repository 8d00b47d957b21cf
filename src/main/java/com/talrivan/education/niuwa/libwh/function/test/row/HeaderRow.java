/*
 * Shows a fixed header layout that binds no data. createView inflates it and tags it with an empty
 * holder, and getView reads that tag and returns the given view unchanged. The String passed to
 * the constructor goes to the base row and is not displayed here.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;

public class HeaderRow extends BaseRow<String> {

    public HeaderRow(Context context, String data, int layout) {
        super(context, data, layout);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder = (HeaderHolder) convertView.getTag();
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.row_edit_homework_head, null);
        HeaderHolder holder = new HeaderHolder();
        view.setTag(holder);
        holder.rootView = view;
        return view;
    }

    private class HeaderHolder extends ViewHolder {
    }

}
