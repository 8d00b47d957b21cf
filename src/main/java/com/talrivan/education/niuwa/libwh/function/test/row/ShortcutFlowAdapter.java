/*
 * Flow-layout adapter that shows each shortcut string in a text view and makes the tag clickable,
 * sending taps back to the owning ShortcutEditRow.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class ShortcutFlowAdapter extends FlowLayoutAdapter<String> {
    final ShortcutEditRow owner;

    ShortcutFlowAdapter(ShortcutEditRow owner, Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
        this.owner = owner;
    }

    @Override
    public void bindView(int position, String s, View convertView) {
        TextView tv = (TextView) convertView.findViewById(R.id.flow_item_text);
        tv.setText(s);
        // Each tag gets its own listener, which carries that tag's string.
        convertView.setOnClickListener(new ShortcutItemClickListener(this,s));
    }
}
