/*
 * Shows a list of Chinese phrases as a grid inside one row. createView inflates a RecyclerView
 * container, gives it a GridLayoutManager with spanCount columns, and fills a CizuWordAdapter with
 * the row's data. The adapter binds each phrase's text, audio key, mastery marks and exam mark.
 * Its CizuWordClickListener opens an explanation dialog. All setup happens when the view is
 * created; getView does nothing.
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
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.cache.ThemeResources;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

/**
 *
 * 语文--词组
 *
 */
public class ChinesePreviewCizuRow extends BaseRow<List<ChineseWord>> {
    /**
     * Number of grid columns; GridLayoutManager rejects a value below 1.
     */
    int spanCount;
    public ChinesePreviewCizuRow(Context context, List<ChineseWord> data, int spanCount, int viewType) {
        super(context, data, viewType);
        this.spanCount = spanCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Nothing is rebound here, so data changes after createView do not reach the grid.
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_chinese_preview_recycleview, null);

        RecyclerHolder cizuListHolder = new RecyclerHolder();
        cizuListHolder.recyclerView = (RecyclerView) cizuListHolder.findView(view, R.id.rvFull);
        view.setTag(cizuListHolder);

        cizuListHolder.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        CizuWordAdapter adapter = new CizuWordAdapter(getContext());
        // The row's list is handed to the adapter once, at creation.
        adapter.setItems(getData());
        cizuListHolder.recyclerView.setAdapter(adapter);


        return view;
    }

    public String getRowName() {
        return "ChinesePreviewCizuXunlianRow";
    }

    /**
     * Holder stored as the container view's tag, giving access to the inner RecyclerView.
     */
    class RecyclerHolder extends BaseRow.ViewHolder {
        RecyclerView recyclerView;
    }
    /**
     * Adapter for the phrase cells; each cell's view is inflated through ThemeResources rather
     * than the row's inflater.
     */
    class CizuWordAdapter extends RecyclerBaseAdapter<ChineseWord> {
        public CizuWordAdapter(Context context) {
            super(context);
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            View view = ThemeResources.getInstance().inflate(R.layout.item_chinese_preview_cizu_row);
            CizuViewHolder cizuViewHolder = new CizuViewHolder();
            cizuViewHolder.itemView = view;
            cizuViewHolder.wordText = (TextView) cizuViewHolder.findView(view, R.id.tvWord);
            cizuViewHolder.synonymText = (TextView) cizuViewHolder.findView(view, R.id.tvTongYiCi);
            cizuViewHolder.antonymText = (TextView) cizuViewHolder.findView(view, R.id.tvFanYiCi);
            cizuViewHolder.pinyinText = (TextView) cizuViewHolder.findView(view, R.id.tvPingyin);
            cizuViewHolder.audioView = (AudioView) cizuViewHolder.findView(view, R.id.audioView);
            cizuViewHolder.wrongText = (TextView) cizuViewHolder.findView(view, R.id.tvWrong);
            cizuViewHolder.examText = (TextView) cizuViewHolder.findView(view, R.id.tvExam);
            cizuViewHolder.correctText = (TextView) cizuViewHolder.findView(view, R.id.tvCorrect);
            view.setTag(cizuViewHolder);
            return view;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            // Relies on createView having stored the CizuViewHolder as the tag.
            CizuViewHolder viewHolder = (CizuViewHolder) convertView.getTag();
            ChineseWord current = getItem(position);
            viewHolder.wordText.setText(current.getN());
            viewHolder.pinyinText.setText(current.getP());
            // The pinyin text is filled in but the view is hidden in this grid.
            viewHolder.pinyinText.setVisibility(View.GONE);

            // The audio key is the phrase text plus ".mp3"; for example, the phrase 春天 gives
            // "春天.mp3".
            viewHolder.audioView.playByKey(current.getN() + ".mp3");

            // A fresh listener per bind keeps a recycled cell tied to the phrase it now shows.
            viewHolder.itemView.setOnClickListener(new CizuWordClickListener(this, viewHolder, current));

            // 0 hides both marks, 1 shows only the correct mark and 2 shows only the wrong mark.
            // Any other value leaves the marks as a previous binding of this recycled cell set
            // them.
            switch (current.masterStatus()) {
                case 0:
                    viewHolder.correctText
                            .setVisibility(View.GONE);
                    viewHolder.wrongText
                            .setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.correctText
                            .setVisibility(View.VISIBLE);
                    viewHolder.wrongText
                            .setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.correctText
                            .setVisibility(View.GONE);
                    viewHolder.wrongText
                            .setVisibility(View.VISIBLE);
                    break;
            }

            // INVISIBLE rather than GONE keeps the exam label's space, so cells keep their layout
            // whether or not the phrase is an exam item.
            if(current.exam()){
                viewHolder.examText.setVisibility(View.VISIBLE);
            }else{
                viewHolder.examText.setVisibility(View.INVISIBLE);
            }

            return null;
        }

        /**
         * Its itemView field comes from RecyclerItemHolder and is the target of the click
         * listener.
         */
        class CizuViewHolder extends RecyclerBaseAdapter.RecyclerItemHolder {
            TextView synonymText;
            TextView wordText;
            TextView antonymText;
            TextView pinyinText;
            TextView examText;
            AudioView audioView;

            TextView wrongText;
            TextView correctText;

            private CizuViewHolder() {}
        }
    }
}
