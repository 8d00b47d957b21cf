/*
 * Shows chengyu entries as a three-column grid inside one list row. createView inflates the row,
 * attaches a grid layout and a new ChengyuAdapter to its RecyclerView, and fills the grid through
 * reloadGames from EducationDataQuery.listChengyu. The inner adapter pads its count to whole rows
 * of three and blanks the filler cells. Each filled cell gets a ChengyuClickListener holding this
 * row and its entry. playChengyu passes an entry to ChengyuDownloader with a
 * ChengyuDownloadCallback bound to this row.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.download.ChengyuDownloader;

public class ChengyuGameRow extends BaseRow<String> {

    /**
     * Set only in createView, so reloadGames does nothing until a view has been created.
     */
    ChengyuAdapter adapter;
    Typeface typeface;

    class ChengyuHolder extends BaseRow.ViewHolder {
        RecyclerView recycler;
    }

    public ChengyuGameRow(Context context, String data, int underLineVisible) {
        super(context, data, underLineVisible);
        // The font is loaded once per row and reused for every cell that the adapter binds.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/hcao_simply.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Replaces the items with a fresh query and redraws the whole grid.
     */
    public void reloadGames() {
        if (adapter != null) {
            adapter.setItems(EducationDataQuery.getInstance().listChengyu());
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_chinese_chengyu_game, null);
        ChengyuHolder holder = new ChengyuHolder();
        holder.recycler = (RecyclerView) holder.findView(view, R.id.rvFastGame);
        view.setTag(holder);

        holder.recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Each createView makes a new adapter and overwrites this field, so reloadGames updates
        // only the most recently created grid.
        adapter = new ChengyuAdapter(getContext());
        holder.recycler.setAdapter(adapter);
        reloadGames();

        return view;
    }

    class ChengyuAdapter extends RecyclerBaseAdapter<Table_grade_chengyu> {


        public ChengyuAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // pad the count up to full rows of three
            int count = super.getItemCount();
            // Example: 7 items give 7 % 3 = 1, so the count becomes (7 / 3 + 1) * 3 = 9, which
            // adds two blank cells. 6 items stay at 6, and 0 items give 0.
            int mod = count % 3;
            if (mod != 0) {
                count = (count / 3 + 1) * 3;
            }
            return count;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            TextView textView = convertView.findViewById(R.id.tvCourseChild);
            // Positions from the real item count up to the padded count are filler cells. Clearing
            // their text and listener stops a reused view from showing or opening an old entry.
            if (position >= getItems().size()) {
                textView.setText(null);
                convertView.setOnClickListener(null);

            } else {
                final Table_grade_chengyu gradeChengyu = getItem(position);
                textView.setText(gradeChengyu.getName());

                // Names of four or more characters get size 16 and shorter names get 19. A null
                // name also gets 19.
                if (gradeChengyu.getName() != null && gradeChengyu.getName().length() >= 4) {
                    textView.setTextSize(16);
                } else {
                    textView.setTextSize(19);
                }
                textView.setTypeface(typeface, Typeface.BOLD);
                convertView.setOnClickListener(new ChengyuClickListener(ChengyuGameRow.this, gradeChengyu));
                convertView = null;
            }
            return convertView;
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            return getInflater().inflate(R.layout.item_chinese_game_row, null);
        }
    }

    void playChengyu(Table_grade_chengyu chengyu) {
        ChengyuDownloader.getInstance().downloadChengyu(getContext(), chengyu, new ChengyuDownloadCallback(this));
    }
}
