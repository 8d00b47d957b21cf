/*
 * Shows the signed-in user's id in a single row. createView inflates the layout and stores the id
 * label, switch label and arrow in a holder set as the view's tag. getView fills the id from the
 * current user session and hands row taps to SwitchAccountClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.client.UserSession;
import com.talrivan.education.niuwa.libwh.R;

public class NiuwaIdRowAdapter extends BaseRow {

    public NiuwaIdRowAdapter(Context context, Object data, int convertType) {
        super(context, data, convertType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NiuwaIdRowHolder holder = (NiuwaIdRowHolder) convertView.getTag();
        // The id is read from UserSession at each bind, not from the row's data, so the row
        // reflects whichever user is active when it is drawn.
        holder.idView.setText("牛娃号: " + UserSession.getInstance().getUid());
        holder.rootView.setOnClickListener(new SwitchAccountClickListener(this));

        return null;
    }

    @Override
    public View createView(ViewGroup parent, int convertType) {
        final View v = getInflater().inflate(R.layout.item_niuwa_id_row, null);
        NiuwaIdRowHolder holder = new NiuwaIdRowHolder();
        holder.rootView = v;
        holder.idView = (TextView) holder.findView(v, R.id.tvId);
        holder.switchIdView = (TextView) holder.findView(v, R.id.tvSwitchId);
        holder.arrowView = (ImageView) holder.findView(v, R.id.ivSectionArrow);
        v.setTag(holder);
        return v;
    }

    private class NiuwaIdRowHolder extends BaseRow.ViewHolder {

        TextView idView;
        TextView switchIdView;
        ImageView arrowView;

    }
}
