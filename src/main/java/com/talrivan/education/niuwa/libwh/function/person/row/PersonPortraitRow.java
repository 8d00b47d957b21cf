/*
 * Displays a portrait row with a character's life and defense. The row's data is a
 * PortraitInfoBean that is bound to a PortraitView. The CharacterBean given to the constructor
 * supplies the two stats. createView inflates the layout and tags a holder, and getView reads the
 * holder back, binds the values and sets a PersonPortraitClickListener on the whole row.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.bean.CharacterBean;
import com.talrivan.corefeature.education.datamodel.bean.PortraitInfoBean;
import com.draralia.module.common.view.PortraitView;
import com.talrivan.education.niuwa.libwh.R;

public class PersonPortraitRow extends BaseRow<PortraitInfoBean> {

    /**
     * Kept separately from the row data. getView dereferences it, so it must not be null when the
     * row is bound.
     */
    CharacterBean character;

    public PersonPortraitRow(Context context, PortraitInfoBean portraitInfo, CharacterBean character, int viewType) {
        super(context, portraitInfo, viewType);
        this.character = character;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PortraitViewHolder viewHolder = (PortraitViewHolder) convertView.getTag();

        PortraitInfoBean portraitInfo = this.getData();

        viewHolder.sectionMoreView.setText("选择人物");
        viewHolder.portraitView.bindPortrait(this.getData());

        // A new listener is created on each bind and ties the click to this row.
        viewHolder.rootView.setOnClickListener(new PersonPortraitClickListener(this));

        // Life is shown as a plain number.
        viewHolder.lifeText.setText("" + character.life());
        // Defense keeps one decimal, so a value of 3 shows as 3.0.
        viewHolder.defendText.setText(String.format("%.1f", character.defend()));

        return null;
    }


    @Override
    public View createView(ViewGroup parent, int viewType) {
        View convertView = getInflater().inflate(R.layout.item_personal_portrait_row, null);
        PortraitViewHolder viewHolder = new PortraitViewHolder();
        viewHolder.rootView = convertView;

        viewHolder.portraitView = (PortraitView) viewHolder.findView(convertView, R.id.ivPortrait);
        viewHolder.lifeLayout = viewHolder.findView(convertView, R.id.llLife);
        viewHolder.lifeText = (TextView) viewHolder.findView(convertView, R.id.tvLife);
        viewHolder.lifeIcon = (ImageView) viewHolder.findView(convertView, R.id.ivLife);
        viewHolder.defendText = (TextView) viewHolder.findView(convertView, R.id.tvDefend);
        viewHolder.defendIcon = (ImageView) viewHolder.findView(convertView, R.id.ivDefend);

        viewHolder.sectionMoreView = (TextView) viewHolder.findView(convertView, R.id.tvSectionMore);

        // getView reads this holder back from the tag.
        convertView.setTag(viewHolder);
        return convertView;
    }

    /**
     * View references filled once in createView and reused on every bind.
     */
    private class PortraitViewHolder extends ViewHolder {
        TextView sectionMoreView;
        View lifeLayout;
        TextView lifeText;
        ImageView lifeIcon;
        TextView defendText;
        ImageView defendIcon;
        PortraitView portraitView;
    }
}
