/*
 * Shows a list of ChineseWord items as a vertical list inside one row. createView builds a
 * RecyclerView with a vertical LinearLayoutManager and a WordListAdapter that holds the row's
 * data. Each item spreads getN() over four character views and shows getMeans() and getHistory()
 * as HTML. It also sets an audio path and mastery marks, and opens an explanation dialog through
 * WordExplainClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.cache.ThemeResources;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.List;

public class ChinesePreviewListRow extends BaseRow<List<ChineseWord>> {
    int columnCount;

    public ChinesePreviewListRow(Context context, List<ChineseWord> datas, int columnCount, int type) {
        super(context, datas, type);
        this.columnCount = columnCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View view = getInflater().inflate(R.layout.item_chinese_preview_recycleview, null);
        RecyclerHolder holder = new RecyclerHolder();
        holder.recyclerView = (RecyclerView)holder.findView(view, R.id.rvFull);

        view.setTag(holder);

        // The list is vertical and not reversed; columnCount plays no part in this layout.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        WordListAdapter adapter = new WordListAdapter(getContext());
        adapter.setItems(getData());
        holder.recyclerView.setAdapter(adapter);
        return view;
    }

    class WordListAdapter extends RecyclerBaseAdapter<ChineseWord>{

        public WordListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            // The tag must be the WordListHolder that createView stored.
            WordListHolder holder = (WordListHolder)convertView.getTag();
            ChineseWord word = getItem(position);
            new ArrayList<>();
            // Exactly four characters are written, one into each of the first four children of
            // charLayout. This needs getN() to have at least four characters and charLayout to
            // have at least four TextView children. A shorter getN() makes substring throw
            // StringIndexOutOfBoundsException, and characters after the fourth are not shown.
            for(int i=0;i<4;i++){
                TextView view = (TextView) holder.charLayout.getChildAt(i);
                view.setText(word.getN().substring(i, i+1));
            }

            holder.meansView.setVisibility(View.VISIBLE);
            // Both fields are parsed as HTML, so any tags in getMeans() and getHistory() render as
            // formatting.
            holder.meansView.setText(Html.fromHtml(word.getMeans()));
            holder.historyView.setVisibility(View.VISIBLE);
            holder.historyView.setText(Html.fromHtml(word.getHistory()));
            holder.audioView.playPath(word.getN() + ".mp3");
            // A new listener is made on every bind, tying the click to the word this reused holder
            // currently shows.
            holder.itemView.setOnClickListener(new WordExplainClickListener(this, holder, word));

            // masterStatus 1 shows the correct mark, 2 the wrong mark and 0 neither. Any other
            // value leaves both marks as an earlier bind set them. examView is cached in the
            // holder but never changed here.
            switch (word.masterStatus()){
                case 0:
                    holder.correctView.setVisibility(View.GONE);
                    holder.wrongView.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.correctView.setVisibility(View.VISIBLE);
                    holder.wrongView.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.correctView.setVisibility(View.GONE);
                    holder.wrongView.setVisibility(View.VISIBLE);
                    break;
            }


            return null;
        }

        @Override
        public View createView(ViewGroup parent, int position) {
            // Caches charLayout, the two text views, the audio view and the three mark views in a
            // WordListHolder stored as the tag, which getItemView reads back.
            View view = ThemeResources.getInstance().inflate(R.layout.item_chinese_preview_cizu_row2);
            WordListHolder holder = new WordListHolder();
            holder.itemView = view;
            holder.charLayout = (LinearLayout) holder.findView(view, R.id.llWord);
            holder.meansView = (TextView) holder.findView(view, R.id.tvMeans);
            holder.historyView = (TextView) holder.findView(view, R.id.tvHistory);
            holder.audioView = (AudioView) holder.findView(view, R.id.audioView);
            holder.wrongView = (TextView) holder.findView(view, R.id.tvWrong);
            holder.examView = (TextView) holder.findView(view, R.id.tvExam);
            holder.correctView = (TextView) holder.findView(view, R.id.tvCorrect);

            view.setTag(holder);
            return view;
        }

        class WordListHolder extends RecyclerItemHolder{
            LinearLayout charLayout;
            TextView meansView;
            TextView historyView;
            AudioView audioView;
            TextView wrongView;
            TextView examView;
            TextView correctView;

            private WordListHolder() {}
        }
    }

    class RecyclerHolder extends ViewHolder{
        RecyclerView recyclerView;
    }
}
