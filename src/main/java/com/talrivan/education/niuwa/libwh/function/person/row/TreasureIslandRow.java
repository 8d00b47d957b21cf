/*
 * Renders one cup as a treasure island: a title and subject initial from the cup's unit key, a
 * strip of treasure icons, and a main island image. getView rebuilds the strip from scratch on
 * each bind, then chooses the island image from the first treasure with status 1. If such a
 * treasure exists, a click opens the buy dialog; otherwise the island shows the closed box icon
 * and a click opens the treasure popup.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TreasureHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.handler.ImageHelper;

public class TreasureIslandRow extends BaseRow<CupBean> {
    /**
     * One weighted params object, with width 0 and weight 1, is shared by every icon, so the icons
     * split the strip's width equally.
     */
    LinearLayout.LayoutParams itemParams;

    public TreasureIslandRow(Context context, CupBean obj, int position) {
        super(context, obj, position);
        itemParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        itemParams.weight = 1;
    }

    private class TreasureIslandHolder extends BaseRow.ViewHolder {
        TextView titleText;
        TextView unitKeyText;
        SmartImageView islandImage;
        LinearLayout treasureContainer;
    }

    @Override
    public View getView(int pos, View v, ViewGroup par) {
        // The tag must be the TreasureIslandHolder set in createView.
        TreasureIslandHolder h = (TreasureIslandHolder) v.getTag();
        final CupBean bean = getData();
        TreasureBean lightestTreasure = findFirstTreasure(bean);
        h.titleText.setText(EducationDataQuery.getInstance().describeTitleWithDetail(bean.unitKeyValue()));
        h.unitKeyText.setText(EducationDataQuery.getInstance().subjectInitial(bean.unitKeyValue()));
        // Clears the icons from a previous bind, since a reused view would otherwise pile up
        // icons.
        h.treasureContainer.removeAllViews();
        boolean haveLocked= false;
        if(bean.getTreasureList()!=null) {
            for (SimpleTreasureBean t : bean.getTreasureList()) {
                TreasureBean tb = TreasureHelper.getInstance().buildTreasure(t);
                // Treasures that buildTreasure cannot resolve are skipped, so they neither add an
                // icon nor count as locked.
                if (tb != null) {
                    SmartImageView iv = new SmartImageView(getContext());
                    // Treasures with a positive status, or coin treasures, get the light gray
                    // filter. Any other treasure counts as locked.
                    if (t.getStatus() > 0 || TreasureHelper.getInstance().isCoinTreasure(t)) {//有一些可以显示出来
                        iv.setColorFilter(ImageHelper.getInstance().getLightGrayFilter());
                    }else{
                        haveLocked = true;
                    }
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    h.treasureContainer.addView(iv, itemParams);
                    iv.loadImage(tb.picUrl(), R.drawable.bg_transparent, false);
                }
            }
        }
        if(lightestTreasure!=null) {//有宝箱
            // If any icon counted as locked, the island is shown without a filter. If none did, it
            // gets the same light gray filter.
            if(haveLocked){
                h.islandImage.setColorFilter(null);
            }else {
                h.islandImage.setColorFilter(ImageHelper.getInstance().getLightGrayFilter());
            }
            h.islandImage.loadImage(lightestTreasure.picUrl(), R.drawable.bg_transparent, false);
            h.rootView.setOnClickListener(new TreasureIslandClickListener(TreasureIslandRow.this,bean));
        }else{//还没有
            // The filter is cleared so a reused view does not keep a gray filter from an earlier
            // cup.
            h.islandImage.setColorFilter(null);
            h.islandImage.setImageResource(R.drawable.icon_treasure_box_close);
            h.rootView.setOnClickListener(new TreasureIslandCloseListener(TreasureIslandRow.this,bean));
        }
        return v;
    }

    @Override public View createView(ViewGroup par, int position) {
        View v = getInflater().inflate(R.layout.item_treasure_island, null);
        TreasureIslandHolder h = new TreasureIslandHolder();
        h.rootView = v;
        h.titleText = (TextView) h.findView(v, R.id.tvTitle);
        h.unitKeyText=(TextView)h.findView(v, R.id.tv_unitkey);
        h.islandImage =(SmartImageView)h.findView(v,R.id.ivChoose);
        h.treasureContainer=(LinearLayout)h.findView(v,R.id.llTreasureList);
        v.setTag(h);
        h.titleText.setTypeface(ImageHelper.getInstance().getFszFont());
        h.unitKeyText.setTypeface(ImageHelper.getInstance().getFszFont());
        return v;
    }

    /**
     * Returns the first entry with status exactly 1, built into a TreasureBean; for statuses [0,
     * 1, 2] that is the second. Returns null when the list is null or has no such entry.
     */
    private TreasureBean findFirstTreasure(CupBean bean){
        if(bean.getTreasureList()!=null){
            for(SimpleTreasureBean b : bean.getTreasureList()){
                if(b.getStatus()==1){
                    return TreasureHelper.getInstance().buildTreasure(b);
                }
            }
        }
        return null;
    }
};
