/*
 * Static row that inflates a fixed organization layout and binds nothing. The String bean is never
 * read here, and getView returns the view unchanged.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;

public class OrganizationItemRow extends BaseRow<String> {

    public OrganizationItemRow(Context context, String bean, int resid) {
        super(context, bean, resid);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return view;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View convertView = getInflater().inflate(R.layout.organization_item_row, null);
        OrganizationItemHolder holder = new OrganizationItemHolder();
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Empty holder, set as the view tag so the view carries a holder of this row's own type.
     */
    private class OrganizationItemHolder extends ViewHolder {

    }
}
