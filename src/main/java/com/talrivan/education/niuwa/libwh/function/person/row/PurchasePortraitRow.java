/*
 * Renders one purchasable portrait in a list. createView inflates the layout once and stores a
 * holder in the view's tag; getView reads that tag, so createView must run on a view before
 * getView binds it. A portrait with pid 0 is kept as an invisible placeholder. Otherwise the row
 * shows life, defense and price, and a predecessor portrait when there is one. It then switches
 * the button between upgrade and buy or get, grays the images and wires the button to
 * PortraitBuyClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.corefeature.education.datamodel.bean.PortraitBean;
import com.talrivan.education.niuwa.libwh.R;

public class PurchasePortraitRow extends BaseRow<PortraitBean> {
    /**
     * Caches the child views found in createView so getView does not search the layout on every
     * bind.
     */
    private class PortraitHolder extends BaseRow.ViewHolder {
        SmartImageView portraitImage;
        SmartImageView prePortraitImage;
        TextView moneyText;
        View levelUpLayout;
        View moneyLayout;
        View lifeLayout;
        TextView actionText;
        TextView lifeText;
        ImageView lifeIcon;
        TextView defendText;
        ImageView defendIcon;
        private PortraitHolder() {
        }
    }
    /**
     * Built once per row and reused for every bind; a saturation of 0 turns the filtered images
     * grayscale.
     */
    ColorMatrixColorFilter grayFilter ;
    public PurchasePortraitRow(Context context, PortraitBean obj, int position) {
        super(context, obj, position);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        grayFilter = new ColorMatrixColorFilter(cm);
    }

    @Override
    public View createView(ViewGroup viewGroup, int position) {
        View convertView = getInflater().inflate(R.layout.item_purchase_portrait_row, null);
        PortraitHolder viewHolder = new PortraitHolder();
        viewHolder.rootView = convertView;
        viewHolder.portraitImage = (SmartImageView) viewHolder.findView(convertView, R.id.ivPortrait);
        viewHolder.prePortraitImage = (SmartImageView) viewHolder.findView(convertView, R.id.ivPrePortrait);
        viewHolder.moneyText = (TextView) viewHolder.findView(convertView, R.id.tvMoney);
        viewHolder.actionText = (TextView) viewHolder.findView(convertView, R.id.tvAction);
        viewHolder.moneyLayout =   viewHolder.findView(convertView, R.id.llMoney);

        viewHolder.levelUpLayout =   viewHolder.findView(convertView, R.id.llLevelUp);

        viewHolder.lifeLayout =    viewHolder.findView(convertView, R.id.llLife);

        viewHolder.lifeText = (TextView) viewHolder.findView(convertView, R.id.tvLife);

        viewHolder.lifeIcon = (ImageView) viewHolder.findView(convertView, R.id.ivLife);

        viewHolder.defendText = (TextView) viewHolder.findView(convertView, R.id.tvDefend);

        viewHolder.defendIcon = (ImageView) viewHolder.findView(convertView, R.id.ivDefend);

        // getView casts this tag back to PortraitHolder, so every view passed to getView must come
        // from this createView.
        convertView.setTag(viewHolder);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PortraitHolder viewHolder = (PortraitHolder) convertView.getTag();
        PortraitBean portraitBean = getData();

        if(portraitBean.getPid()==0){//底层fake
            // INVISIBLE rather than GONE, so the placeholder still takes up its space in the
            // layout.
            viewHolder.rootView.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.rootView.setVisibility(View.VISIBLE);

            viewHolder.lifeText.setText(""+portraitBean.getLife());
            // The cast truncates the defense value, so 12.7 is shown as 12.
            viewHolder.defendText.setText(""+(int)portraitBean.getDefend());
            viewHolder.portraitImage.loadImage(portraitBean.picUrl(), R.drawable.bg_transparent, false);
            viewHolder.moneyText.setText(""+portraitBean.getMoney());
            // With a predecessor, the button becomes an upgrade button with no text and the
            // level-up area shows the old portrait.
            if(portraitBean.getPre()!=null){//如果有前驱可以升级的头像
                viewHolder.prePortraitImage.loadImage(portraitBean.getPre().picUrl());
                viewHolder.actionText.setText(null);
                viewHolder.actionText.setBackgroundResource(R.drawable.btn_upgrade_portrait);
                viewHolder.levelUpLayout.setVisibility(View.VISIBLE);
            }else{
                viewHolder.levelUpLayout.setVisibility(View.GONE);
                // Resets the predecessor image, so a reused view does not keep showing the image
                // from an earlier upgrade row.
                viewHolder.prePortraitImage.setImageResource(R.drawable.bg_transparent);
                viewHolder.actionText.setBackgroundResource(R.drawable.btn_purchase_portrait);
                // Free portraits show 获取 on the button and paid ones show 购买. Both use the same
                // purchase background and the same click handler.
                if(portraitBean.isFree()) {
                    viewHolder.actionText.setText("获取");
                }else{
                    viewHolder.actionText.setText("购买");
                }
            }



            // The gray filter is set on every bind, owned or not, so all three images always
            // appear grayscale.
            viewHolder.portraitImage.setColorFilter(grayFilter);
            viewHolder.lifeIcon.setColorFilter(grayFilter);
            viewHolder.defendIcon.setColorFilter(grayFilter);

            // A new listener is made on each bind, so a reused view's button always buys the
            // portrait it currently shows.
            viewHolder.actionText.setOnClickListener(new PortraitBuyClickListener(PurchasePortraitRow.this,portraitBean));

        }
        return null;
    }
}
