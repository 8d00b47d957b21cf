/*
 * Builds the pages of ReadSliderRow's pager, one per reading item. Each page shows a coloured page
 * counter, the item's title and content texts, an audio player and an optional picture; text sizes
 * and layout depend on whether a picture exists. Each page view is its own key object:
 * instantiateItem adds it to the container and destroyItem removes it.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.selnedor.android.util.ImageManager;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuReadItemBean;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.view.AudioPlayView;

import java.util.ArrayList;
import java.util.List;

class ReadSlidePagerAdapter extends PagerAdapter {
    final ReadSliderRow owner;
    /**
     * Raw list; every element must be a TikuReadItemBean, or the cast in instantiateItem throws.
     */
    final List items;

    ReadSlidePagerAdapter(ReadSliderRow readSliderRow, List list) {
        owner = readSliderRow;
        items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        if (view == object) {
            return true;
        }
        return false;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int index) {
        // Inflated without a parent and added to viewGroup below, since PagerAdapter requires the
        // adapter to add its page.
        View rowView = owner.getInflater().inflate(R.layout.row_voa_read_train_item, null);
        TextView tv_english_content = (TextView) rowView.findViewById(R.id.tv_english_content);
        TextView tv_chinese_content = (TextView) rowView.findViewById(R.id.tv_chinese_content);
        TextView tvPageNum = (TextView) rowView.findViewById(R.id.tvPageNum);
        AudioPlayView audioPlayView = (AudioPlayView) rowView.findViewById(R.id.audioPlayView);
        SmartImageView ivPic = (SmartImageView) rowView.findViewById(R.id.ivPic);
        View llEng = rowView.findViewById(R.id.llEng);

        // Example: index 2 with 5 items gives "3/5", and the span pairs "3" with that label and a
        // fixed colour.
        String pageNum = (index + 1) + "/" + getCount();
        List<SpannableBean> spans = new ArrayList();
        spans.add(new SpannableBean("" + (index + 1), pageNum, Color.parseColor("#ff2d3c"), false, false, null));
        tvPageNum.setText(TextViewUtil.buildSpannable(pageNum, spans, null));
        tvPageNum.setVisibility(View.VISIBLE);
        llEng.setBackgroundResource(R.drawable.shape_round_white);
        final TikuReadItemBean item = (TikuReadItemBean) items.get(index);
        if (CommonUtil.isEmptyObject(item.getTitle())) {
            tv_english_content.setVisibility(View.GONE);
        } else {
            tv_english_content.setVisibility(View.VISIBLE);
            tv_english_content.setText(item.getTitle());
        }
        if (CommonUtil.isEmptyObject(item.getContent())) {
            tv_chinese_content.setVisibility(View.GONE);
        } else {
            tv_chinese_content.setVisibility(View.VISIBLE);
            tv_chinese_content.setText(item.getContent());
        }
        // With no songs, the player is hidden. Otherwise the player gets the songs directly when
        // the unit key's type is 102 or the item type is 517. Any other item gets a fixed label
        // and a click that opens PlayAudioDialog.
        if (CommonUtil.isEmptyObject(item.getSongList())) {
            audioPlayView.setVisibility(View.GONE);
        } else {
            audioPlayView.setVisibility(View.VISIBLE);
            boolean isStateTrain = TrainHelper.KeyBuilder.typeOf(item.getUnitKey()) == 102;
            if (isStateTrain || item.getType() == 517) {
                audioPlayView.setData(item.getSongList());
            } else {
                audioPlayView.getTvRecordTime().setText("播放");
                audioPlayView.setOnClickListener(new ReadItemClickListener(this, item));
            }
        }
        // Without a picture, the texts take the space: the title is 132dp high at size 30 and the
        // content is at size 20. With a picture, a 150dp square image is shown, the content text
        // is hidden and the title drops to size 25 in black.
        if (CommonUtil.isEmptyObject(item.getPic())) {
            ivPic.setVisibility(View.GONE);
            LayoutHelper.getInstance().setSize(tv_english_content, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(132));
            tv_english_content.setTextSize(30F);
            tv_english_content.setGravity(Gravity.CENTER_VERTICAL);
            tv_english_content.getPaint().setFakeBoldText(true);
            tv_chinese_content.setTextSize(20F);
        } else {
            int picSize = DensityUtils.dp2px(150);
            LayoutHelper.getInstance().setSize(ivPic, picSize, picSize);
            ivPic.setVisibility(View.VISIBLE);
            tv_chinese_content.setVisibility(View.GONE);
            tv_english_content.setTextColor(Color.BLACK);
            tv_english_content.setTextSize(25F);
            tv_english_content.setGravity(Gravity.CENTER_VERTICAL);
            tv_english_content.getPaint().setFakeBoldText(true);

            // The bitmap loads through the image manager from the picture turned into a full URL;
            // SliderImageSizeCallback receives the result together with the image view.
            ImageManager.getInstance().loadBitmap(UserDataManager.getInstance().toFullUrl(item.getPic()), new SliderImageSizeCallback(this,ivPic));
        }
        viewGroup.addView(rowView);
        // Every page starts at 90% of its size.
        rowView.setScaleX(0.9F);
        rowView.setScaleY(0.9F);
        return rowView;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int index, Object object) {
        viewGroup.removeView((View) object);
    }
}
