/*
 * Renders one treasure in a grid as an icon with a count badge. It also shows an equip label when
 * UserDataManager reports that tid as chosen, and a check mark when the item's selected flag is
 * set. Each bind builds a TreasureBean from the simple bean and hands it to
 * TreasureItemClickListener, so a click reports that treasure to the row's callback.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.BadgeView;
import com.selnedor.android.library.view.SmartImageView;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.corefeature.education.handler.TreasureHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.handler.ImageHelper;

public class TreasureItemRow extends BaseRow<SimpleTreasureBean> {
    class TreasureItemHolder extends BaseRow.ViewHolder {
        SmartImageView icon;
        BadgeView countBadge;
        ImageView selectedIcon;
        TextView equipText;
    }

    /**
     * May be null; TreasureItemClickListener checks it before calling.
     */
    Callback<TreasureBean> callback;

    public TreasureItemRow(Context context, SimpleTreasureBean obj, Callback<TreasureBean> callback, int position) {
        super(context, obj, position);
        this.callback = callback;
    }

    @Override
    public View getView(int pos, View v, ViewGroup par) {
        // The tag must be the TreasureItemHolder set in createView.
        TreasureItemHolder h = (TreasureItemHolder) v.getTag();
        SimpleTreasureBean bean = getData();
        TreasureBean tb = TreasureHelper.getInstance().buildTreasure(bean);


        // The equip label shows only for the tid UserDataManager reports through hasChosenWing.
        if (UserDataManager.getInstance().hasChosenWing(bean.getTid())) {
            h.equipText.setVisibility(View.VISIBLE);
        } else {
            h.equipText.setVisibility(View.GONE);
        }

        h.icon.loadImage(tb.picUrl(), R.drawable.bg_transparent, true, true, null);
        // The badge shows the built treasure's count, not a count taken from the simple bean.
        h.countBadge.setText(tb.getNum() + "");
        // Reads the flag that TreasureBoxRow.markSelected sets through valueSelected.
        if (bean.selectedValue()) {
            h.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            h.selectedIcon.setVisibility(View.GONE);
        }
        // A new listener is made on each bind, so a reused view reports the treasure it currently
        // shows.
        h.rootView.setOnClickListener(new TreasureItemClickListener(this, tb));
        return null;
    }

    @Override
    public View createView(ViewGroup par, int position) {
        View v = getInflater().inflate(R.layout.item_treasure_item_row, null);

        TreasureItemHolder h = new TreasureItemHolder();
        h.rootView = v;
        h.icon = (SmartImageView) h.findView(v, R.id.ivIcon);
        h.countBadge = (BadgeView) h.findView(v, R.id.tvNum);
        h.selectedIcon = (ImageView) h.findView(v, R.id.ivSelected);
        h.equipText = (TextView) h.findView(v, R.id.tvEquip);
        v.setTag(h);
        h.equipText.setTypeface(ImageHelper.getInstance().getFszFont());
        h.countBadge.setBadgeBackgroundColor(getContext().getResources().getColor(R.color.brown_special));
        return v;
    }
}
