/*
 * Renders a preview row for one custom listening list as a three-column grid of its words.
 * createView does all the work: it inflates the row, caches the RecyclerView in a
 * PreviewViewHolder tagged on the root, and fills a nested WordListAdapter with the bean's
 * getSimplecrData strings. getView binds nothing, so the words shown are the ones present when the
 * view was created. Each word cell shows its 1-based number before the word, and its pretrain
 * block and pinyin text are hidden once, at creation.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.row;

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
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.education.niuwa.libwh.R;

public class ChinesePreviewAdapter extends BaseRow<ChineseCustomListenBean> {

    public ChinesePreviewAdapter(Context context, ChineseCustomListenBean customListenBean, int type) {
        super(context, customListenBean, type);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View v = getInflater().inflate(R.layout.item_chinese_preview_recycleview, null);
        PreviewViewHolder holder = new PreviewViewHolder();
        holder.rootView = v;
        holder.recyclerView = (RecyclerView) holder.findView(v, R.id.rvFull);
        // Storing the holder as the root's tag is what lets code that receives only the View get
        // back to the RecyclerView and its adapter.
        v.setTag(holder);

        // Three columns, so seven words fill rows of 3, 3 and 1.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        WordListAdapter adapter = new WordListAdapter(getContext());
        adapter.setItems(getData().getSimplecrData());
        // The holder keeps the adapter alongside the RecyclerView it was set on.
        holder.wordAdapter = adapter;
        holder.recyclerView.setAdapter(adapter);
        return v;
    }

    /**
     * Inner adapter over plain word strings; it uses the tag on each cell to pair views with its
     * WordViewHolder.
     */
    private class WordListAdapter extends RecyclerBaseAdapter<String> {

        public WordListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            // convertView must be a view made by createView below, since only those carry a
            // WordViewHolder tag.
            WordViewHolder holder = (WordViewHolder) convertView.getTag();
            String word = getItem(position);
            // Positions start at 0, so position 0 with word X shows "1. X". The other views in the
            // holder are never written here.
            holder.wordText.setText((position + 1) + ". " + word);
            return null;
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            // Cells are inflated through ThemeResources, not through the outer row's inflater.
            View v = ThemeResources.getInstance().inflate(R.layout.item_chinese_preview_cizu_row);
            WordViewHolder holder = new WordViewHolder();
            holder.itemView = v;
            holder.wordText = (TextView) holder.findView(v, R.id.tvWord);
            holder.synonymText = (TextView) holder.findView(v, R.id.tvTongYiCi);
            holder.antonymText = (TextView) holder.findView(v, R.id.tvFanYiCi);
            holder.pinyinText = (TextView) holder.findView(v, R.id.tvPingyin);
            holder.audioView = (AudioView) holder.findView(v, R.id.audioView);
            holder.wrongText = (TextView) holder.findView(v, R.id.tvWrong);
            holder.examText = (TextView) holder.findView(v, R.id.tvExam);
            holder.correctText = (TextView) holder.findView(v, R.id.tvCorrect);
            holder.pretrainLayout = holder.findView(v, R.id.llPretrain);
            v.setTag(holder);

            // These two are hidden only here, and getItemView never shows them again.
            holder.pretrainLayout.setVisibility(View.GONE);
            holder.pinyinText.setVisibility(View.GONE);
            return v;
        }

        private class WordViewHolder extends RecyclerBaseAdapter.RecyclerItemHolder {
            TextView wordText;
            TextView synonymText;
            TextView antonymText;
            TextView pinyinText;
            TextView wrongText;
            TextView examText;
            TextView correctText;
            AudioView audioView;
            View pretrainLayout;
        }
    }

    class PreviewViewHolder extends BaseRow.ViewHolder {
        RecyclerView recyclerView;
        WordListAdapter wordAdapter;
    }
}
