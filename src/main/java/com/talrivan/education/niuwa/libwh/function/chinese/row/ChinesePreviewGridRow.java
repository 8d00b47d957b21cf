/*
 * Shows a list of ChineseWord items as a numbered grid inside one row. createView inflates a
 * RecyclerView, gives it 12 dp of top and right padding and a GridLayoutManager with columnCount
 * columns, and fills a GridWordAdapter with the row's data. Each cell shows its number and getN()
 * and sets an audio path. Tapping a cell opens a dialog through GridListenClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.cache.ThemeResources;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

public class ChinesePreviewGridRow extends BaseRow<List<ChineseWord>> {

    /**
     * Number of grid columns. It is read only when createView builds the layout manager, so
     * changing it later does not reflow a view that already exists.
     */
    int columnCount;

    public ChinesePreviewGridRow(Context context, List<ChineseWord> datas, int columnCount, int type) {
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
        GridRecyclerHolder holder = new GridRecyclerHolder();
        holder.recyclerView = (RecyclerView)holder.findView(view, R.id.rvFull);

        view.setTag(holder);

        holder.recyclerView.setPadding(0, DensityUtils.dpToPx(12), DensityUtils.dpToPx(12), 0);
        // For example, with columnCount 3 and 7 words, the grid fills rows of 3, 3 and 1 cells.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
        GridWordAdapter adapter = new GridWordAdapter(getContext());
        adapter.setItems(getData());
        holder.recyclerView.setAdapter(adapter);
        return view;
    }

    class GridWordAdapter extends RecyclerBaseAdapter<ChineseWord>{

        public GridWordAdapter(Context context) {
            super(context);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            // convertView must carry the GridWordHolder tag set in createView; any other tag fails
            // this cast.
            GridWordHolder holder = (GridWordHolder)convertView.getTag();
            ChineseWord word = getItem(position);
            // Numbering starts at 1: position 0 shows "1. " followed by getN().
            holder.titleView.setText((position+1)+". "+word.getN());
            holder.audioView.playPath(word.getN() + ".mp3");
            // the arrow stays hidden whether or not pinyin is present
            if(CommonUtil.isValid(word.getP())){
                holder.arrowView.setVisibility(View.GONE);
            }else{
                holder.arrowView.setVisibility(View.GONE);
            }
            // A new listener is made on every bind and holds this holder and word, so a reused
            // cell opens the word it now shows.
            holder.itemView.setOnClickListener(new GridListenClickListener(this, holder, word));
            return null;
        }

        @Override
        public View createView(ViewGroup parent, int position) {
            // The position argument is not read. Every cell inflates the same layout and keeps its
            // views in a GridWordHolder stored as the tag.
            View view = ThemeResources.getInstance().inflate(R.layout.item_chinese_preview_listen_row);
            GridWordHolder holder = new GridWordHolder();
            holder.itemView = view;
            holder.titleView = (TextView) holder.findView(view, R.id.tvWord);
            holder.arrowView = (ImageView) holder.findView(view, R.id.ivArrow);
            holder.audioView = (AudioView) holder.findView(view, R.id.audioView);
            view.setTag(holder);

            return view;
        }

        class GridWordHolder extends RecyclerItemHolder{
            TextView titleView;
            ImageView arrowView;
            AudioView audioView;

            private GridWordHolder() {}
        }
    }




    class GridRecyclerHolder extends ViewHolder{
        RecyclerView recyclerView;
    }
}
