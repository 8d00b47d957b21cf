/*
 * Shows new Chinese characters in a three-column grid inside one row. createView inflates a
 * RecyclerView container, sets the grid and padding, and fills a ShengziWordAdapter with the row's
 * words. The adapter shows either a picture or the large character for each word, plus pinyin,
 * audio, mastery marks and an exam highlight. Its ShengziWordClickListener opens a preview dialog.
 * getView binds nothing, so the list is set once at creation.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.handler.ImageHelper;

import java.util.List;

/**
 *
 * 语文--生字
 *
 */
public class ChineseShengziPreviewRow extends BaseRow<List<ChineseWord>> {


    public ChineseShengziPreviewRow(Context context, List<ChineseWord> data, int viewType) {
        super(context, data, viewType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Nothing is rebound here; the grid is filled only in createView.
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_chinese_preview_recycleview, null);

        ShengziRecyclerHolder shengziListHolder = new ShengziRecyclerHolder();
        shengziListHolder.recyclerView = (RecyclerView) shengziListHolder.findView(view, R.id.rvFull);
        view.setTag(shengziListHolder);

        shengziListHolder.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Padding is 10dp on top, 12dp on the right, and none on the left or bottom.
        shengziListHolder.recyclerView.setPadding(0, DensityUtils.dpToPx(10), DensityUtils.dpToPx(12), 0);
        ShengziWordAdapter adapter = new ShengziWordAdapter(getContext());
        adapter.setItems(getData());
        shengziListHolder.recyclerView.setAdapter(adapter);


        return view;
    }

    /**
     * Holder stored as the container view's tag, giving access to the inner RecyclerView.
     */
    class ShengziRecyclerHolder extends BaseRow.ViewHolder {
        RecyclerView recyclerView;
    }

    /**
     * Adapter for the character cells; each cell's view is inflated through ThemeResources.
     */
    class ShengziWordAdapter extends RecyclerBaseAdapter<ChineseWord> {

        public ShengziWordAdapter(Context context) {
            super(context);
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            View view = ThemeResources.getInstance().inflate(R.layout.item_chinese_preview_shengzi_row);
            ShengziViewHolder shengziViewHolder = new ShengziViewHolder();
            shengziViewHolder.rootView = view;
            shengziViewHolder.wordView = (TextView) shengziViewHolder.findView(view, R.id.tvWord);
            shengziViewHolder.pinyinView = (TextView) shengziViewHolder.findView(view, R.id.tvPingyin);
            shengziViewHolder.cizuView = (TextView) shengziViewHolder.findView(view, R.id.tvCizu);
            shengziViewHolder.audioView = (AudioView) shengziViewHolder.findView(view, R.id.audioView);
            shengziViewHolder.wrongView = (TextView) shengziViewHolder.findView(view, R.id.tvWrong);
            shengziViewHolder.examView = (TextView) shengziViewHolder.findView(view, R.id.tvExam);
            shengziViewHolder.correctView = (TextView) shengziViewHolder.findView(view, R.id.tvCorrect);
            shengziViewHolder.picView = (SmartImageView) shengziViewHolder.findView(view, R.id.ivPic);
            // The style is applied once when the cell is created, so later binds do not repeat it.
            TextViewUtil.applyStyle(shengziViewHolder.cizuView);


            view.setTag(shengziViewHolder);
            return view;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            // Relies on createView having stored the ShengziViewHolder as the tag.
            ShengziViewHolder viewHolder = (ShengziViewHolder) convertView.getTag();
            ChineseWord current = getItem(position);

            // With a valid picture path, the image replaces the large character, and the pinyin
            // line carries both the character and its pinyin with two spaces between, as in "春
            // chūn". Without one, the character is shown and the line holds only the pinyin.
            if(CommonUtil.isValid(current.picPath())){
                viewHolder.wordView.setVisibility(View.GONE);
                viewHolder.picView.setVisibility(View.VISIBLE);
                ImageHelper.getInstance().loadImageDefault(viewHolder.picView, current.picPath());
                viewHolder.pinyinView.setText(current.getN() + "  " + current.getP());
            }else{
                viewHolder.wordView.setVisibility(View.VISIBLE);
                viewHolder.picView.setVisibility(View.GONE);
                viewHolder.wordView.setText(current.getN());
                viewHolder.pinyinView.setText(current.getP());
            }

            // A fresh listener per bind ties a recycled cell to the word it now shows.
            viewHolder.rootView.setOnClickListener(new ShengziWordClickListener(this, current, viewHolder));

            // The audio key is the character text plus ".mp3".
            viewHolder.audioView.playByKey(current.getN() + ".mp3");

            if (current.masterStatus() == 1) {
            }

            // 0 hides both marks, 1 shows only the correct mark and 2 shows only the wrong mark.
            // Other values leave whatever a previous binding of this recycled cell set.
            switch (current.masterStatus()) {
                case 0:
                    viewHolder.correctView.setVisibility(View.GONE);
                    viewHolder.wrongView.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.correctView
                            .setVisibility(View.VISIBLE);
                    viewHolder.wrongView
                            .setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.correctView
                            .setVisibility(View.GONE);
                    viewHolder.wrongView
                            .setVisibility(View.VISIBLE);
                    break;
            }

            // Both branches set the text color, because recycled cells would otherwise keep green
            // from an earlier exam word. Non-exam words get the opaque grey 0xff404040, and the
            // exam label stays INVISIBLE so it keeps its space.
            if(current.exam()){
                viewHolder.wordView.setTextColor(getContext().getResources().getColor(R.color.green_light));
                viewHolder.examView.setVisibility(View.VISIBLE);
            }else{
                viewHolder.wordView.setTextColor(0xff404040);
                viewHolder.examView.setVisibility(View.INVISIBLE);
            }


            return null;
        }

        /**
         * Extends BaseRow.ViewHolder; rootView is the click target set in createView.
         */
        class ShengziViewHolder extends BaseRow.ViewHolder {
            TextView wordView;
            TextView pinyinView;
            TextView cizuView;
            AudioView audioView;

            TextView wrongView;
            TextView examView;
            TextView correctView;

            SmartImageView picView;

            private ShengziViewHolder() {}
        }
    }
}
