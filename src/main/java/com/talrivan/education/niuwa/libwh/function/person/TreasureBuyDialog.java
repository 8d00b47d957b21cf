/*
 * Shows a centred dialog that lists the treasures of one cup, each in a fixed slot of the inflated
 * layout, with a buy button on those that can be bought. onInitView inflates the layout and then
 * fills the slots. Each buyable slot gets a BuyClickListener, which reads cupBean back from this
 * dialog to send the purchase. A cup comes only through the one-argument constructor; with the
 * no-argument constructor cupBean stays null and no slot is filled.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.TreasureHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.draralia.module.common.handler.ImageHelper;

public class TreasureBuyDialog extends BaseDialogFragment
{
	/**
	 * Cup whose treasure list fills the slots; BuyClickListener also reads its unit key.
	 */
	CupBean	cupBean;
    public TreasureBuyDialog() {
    }

    public TreasureBuyDialog(CupBean cup) {
        this.cupBean = cup;
    }

    @Override
	protected void onInitView(final Bundle savedInstanceState)
	{
		inflateContent(R.layout.dialog_treasure_item_buy);
		setContentGravity(Gravity.CENTER);
		wrapContentWidth();
		prepareViews();
		fillTreasureItems();
        TrackManager.getInstance().trackDeviceInfo("打开购买宝物弹窗");
	}
    
    @Override
	protected float getDimAmount()
	{
		// The window behind the dialog is dimmed by 0.4.
		return 0.4f;
	}
	
	private void prepareViews()
	{
	}
	
	private void fillTreasureItems()
	{
		if(cupBean != null && cupBean.getTreasureList() != null)
		{
			for(int i=0; i<cupBean.getTreasureList().size(); i++)
			{
				SimpleTreasureBean simpleTreasure = cupBean.getTreasureList().get(i);
				TreasureBean treasure = TreasureHelper.getInstance().buildTreasure(simpleTreasure);
				// A treasure that buildTreasure returns as null is skipped, and its slot keeps the
				// look the layout gives it.
				if(treasure != null)
				{
					// Child i of the content view is treasure i's slot. Its child 0 wraps the
					// image, its child 1 holds the price text as its second child, and its child 2
					// is the action button, so the layout needs a slot for each treasure in the
					// list.
					ViewGroup parent = (ViewGroup) ((ViewGroup) getContentView()).getChildAt(i);
					SmartImageView image = (SmartImageView) ((ViewGroup) parent.getChildAt(0)).getChildAt(0);
					TextView valueText = (TextView) ((ViewGroup) parent.getChildAt(1)).getChildAt(1);
					TextView actionText = (TextView) parent.getChildAt(2);
					
					image.loadImage(treasure.picUrl(), R.drawable.bg_transparent, true, false, null);
					// Status 0 can be bought unless it is a coin treasure, status 1 shows 已选中 and
					// status 2 shows 已购买; any other status leaves the slot as laid out.
					if(simpleTreasure.getStatus() == 0)
					{
						if(TreasureHelper.getInstance().isCoinTreasure(simpleTreasure))
						{
							// Greys out the slot: a grey circle behind the image, a grey filter on
							// the image and a grey button. The price row becomes INVISIBLE, so it
							// still takes its space.
							parent.getChildAt(0).setBackgroundResource(R.drawable.shape_circle_grey_999999);
							image.setColorFilter(ImageHelper.getInstance().getLightGrayFilter());
							actionText.setBackgroundResource(R.drawable.shape_round_rect_grey_999999);
							((View) valueText.getParent()).setVisibility(View.INVISIBLE);
							actionText.setText("无法购买");
						}
						else
						{
							// For example, a selling rate of 5 shows " x 5".
							valueText.setText(" x " + treasure.getSellingrate());
							actionText.setBackgroundResource(R.drawable.shape_round_education_solid_green_light);
							actionText.setText("点击购买");
							Activity activity = getActivity();
							// The slot index i goes to the request as the treasure's position
							// within the cup.
							actionText.setOnClickListener(new BuyClickListener(this, simpleTreasure, activity, i));
						}
					}
					else if(simpleTreasure.getStatus() == 1)
					{
						parent.getChildAt(0).setBackgroundResource(R.drawable.shape_circle_grey_999999);
						image.setColorFilter(ImageHelper.getInstance().getLightGrayFilter());
						actionText.setBackgroundResource(R.drawable.shape_round_rect_grey_999999);
						((View) valueText.getParent()).setVisibility(View.INVISIBLE);
						actionText.setText("已选中");
					}
					else if(simpleTreasure.getStatus() == 2)
					{
						parent.getChildAt(0).setBackgroundResource(R.drawable.shape_circle_grey_999999);
						image.setColorFilter(ImageHelper.getInstance().getLightGrayFilter());
						actionText.setBackgroundResource(R.drawable.shape_round_rect_grey_999999);
						((View) valueText.getParent()).setVisibility(View.INVISIBLE);
						actionText.setText("已购买");
					}
				}
			}
		}
	}
}
