/*
 * Shows recite groups as one horizontal strip inside a list: this outer row holds a RecyclerView,
 * and each group becomes an inner ReciteGroupRow. On first bind it builds a NiuwaCommonAdapter,
 * adds a back item if the parameter history is non-empty, then adds one row per entry of
 * param.groups(). Each inner row picks its icon, label and handlers from the group's tag or
 * content. Those handlers either push groups onto the shared history and post codes through
 * SystemEventBus, or call downloadBook on this outer row.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.datamodel.view.LongRectProgressView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.corefeature.education.datamodel.bean.ReciteParamBean;
import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.download.DictBookLoader;

import java.util.List;

public class RecitePreTrainGroupGalleryRow extends BaseRow<String> {

    /**
     * Shared with every inner item's listeners through galleryRow.param. They push onto its
     * history, and its groups fill the strip.
     */
    ReciteParamBean param;

    public RecitePreTrainGroupGalleryRow(Context _context, String data, ReciteParamBean param, int parentType) {
        super(_context, data, parentType);
        this.param = param;
    }

    @Override
    public View getItemView() {
        // Null until getView has bound a holder.
        if (holder != null) {
            return holder.rootView;
        }
        return null;
    }

    /**
     * Holder from the most recent getView call.
     */
    GalleryHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = (GalleryHolder) convertView.getTag();
        // The strip is built only when no adapter exists yet; later getView calls on the same row
        // skip this block and keep the adapter already built.
        if (adapter == null) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
            holder.recyclerView.setPadding(0, 0, 0, 0);
            adapter = new NiuwaCommonAdapter(this.getContext());
            // The back item goes first, so it sits at the left of the strip ahead of the groups.
            if (param.getHistory().size() > 0) {
                adapter.getRowList().append(new ReciteGroupRow(this.getContext(), new ReciteGroupBean("@@back_icon@@"), adapter.nextTypeId()));
            }
            List<ReciteGroupBean> groups = param.groups();
            for (ReciteGroupBean group : groups) {
                adapter.getRowList().append(new ReciteGroupRow(this.getContext(), group, adapter.nextTypeId()));
            }
            holder.recyclerView.setAdapter(adapter);
        }
        return null;
    }

    /**
     * Null until the first getView call creates it.
     */
    NiuwaCommonAdapter adapter;

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.row_recite_pretrain_group_gallery, null);
        GalleryHolder holder = new GalleryHolder();
        holder.rootView = view;
        holder.recyclerView = (RecyclerView) holder.findView(view, R.id.rvMain);
        view.setTag(holder);
        return view;
    }

    private class GalleryHolder extends ViewHolder {
        RecyclerView recyclerView;
    }

    /**
     * One item of the horizontal strip. galleryRow gives listeners access to param and
     * downloadBook on the outer row.
     */
    class ReciteGroupRow extends BaseRow<ReciteGroupBean> {
        // outer row, used by the click listeners of this item
        final RecitePreTrainGroupGalleryRow galleryRow = RecitePreTrainGroupGalleryRow.this;

        public ReciteGroupRow(Context _context, ReciteGroupBean data, int parentType) {
            super(_context, data, parentType);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast relies on convertView coming from this class's createView.
            ReciteGroupRowHolder holder = (ReciteGroupRowHolder) convertView.getTag();
            ReciteGroupBean data = getData();

            // Every bind first resets text, colour, icon, listeners, progress visibility and bold
            // text. Inner views are recycled across item kinds, and without the reset a unit item
            // could keep a folder's long-press handler.
            holder.text.setText(null);
            holder.text.setTextColor(Color.parseColor("#404040"));
            holder.icon.setImageResource(R.drawable.bg_transparent);
            holder.rootView.setOnClickListener(null);
            holder.rootView.setOnLongClickListener(null);
            holder.progress.setVisibility(View.VISIBLE);
            holder.text.getPaint().setFakeBoldText(false);

            // Resets the icon to 27dp each bind because the add-book branch enlarges it to 38dp.
            LayoutHelper.getInstance().setSize(holder.icon, DensityUtils.dpToPx(27), DensityUtils.dpToPx(27));

            // Checks run in order and the first match wins: four special tags, then folder, then a
            // non-null book, then a non-null unit, then the generic case. A folder that also has a
            // book is treated as a folder.
            if ("@@back_icon@@".equals(data.getTag())) {
                holder.progress.setVisibility(View.GONE);
                holder.icon.setImageResource(R.drawable.icon_recite_pretrain_back);
                holder.text.setText("返回");
                holder.rootView.setOnClickListener(new ReciteBackClickListener(this));
            } else if ("@@add_book_icon@@".equals(data.getTag())) {
                holder.progress.setVisibility(View.GONE);
                holder.icon.setImageResource(R.drawable.icon_recite_pretrain_add_book);
                LayoutHelper.getInstance().setSize(holder.icon, DensityUtils.dpToPx(38), DensityUtils.dpToPx(38));
                holder.text.setText("添加词书");
                holder.text.getPaint().setFakeBoldText(true);
                holder.rootView.setOnClickListener(new ReciteAddBookClickListener(this));
            } else if ("@@add_add_word_icon@@".equals(data.getTag())) {
                holder.progress.setVisibility(View.GONE);
                holder.icon.setImageResource(R.drawable.icon_add_words);
                holder.text.setText("添加单词");
                holder.rootView.setOnClickListener(new ReciteAddWordClickListener(this));
            } else if ("@@master@@".equals(data.getTag())) {
                holder.progress.setVisibility(View.GONE);
                // Label joins name and mastered count, e.g. name "A" with 12 mastered gives
                // "A：12".
                holder.text.setText(data.getName() + "：" + data.masterNum());
                holder.text.setTextColor(Color.parseColor("#00c64e"));
                holder.icon.setImageResource(R.drawable.icon_recite_pretrain_master);
                holder.rootView.setOnClickListener(new ReciteMasterClickListener(this, data));
            } else if (data.isFolder()) {
                holder.text.setText(data.getName());
                holder.icon.setImageResource(R.drawable.icon_recite_pretrain_folder);
                holder.rootView.setOnClickListener(new ReciteFolderClickListener(this, data));
                holder.rootView.setOnLongClickListener(new ReciteFolderLongClickListener(this, data));
            } else if (data.getBook() != null) {
                holder.text.setText(data.getName());
                // Loads the cover from the book's cover filename, passing bg_default_plan as the
                // default image resource.
                holder.icon.loadImage(data.getBook().getCover_filename(), R.drawable.bg_default_plan, true, true, null);
                holder.rootView.setOnClickListener(new ReciteGroupClickListener(this, data));
                holder.rootView.setOnLongClickListener(new ReciteGroupLongClickListener(this, data));
            } else if (data.getUnit() != null) {
                holder.text.setText(data.getName());
                holder.icon.setImageResource(R.drawable.icon_recite_pretrain_unit);
                holder.rootView.setOnClickListener(new ReciteGroupPushClickListener(this, data));
            } else {
                holder.text.setText(data.getName());
                holder.icon.setImageResource(R.drawable.icon_recite_pretrain_other);
                holder.rootView.setOnClickListener(new ReciteOtherClickListener(this, data));
            }

            // Progress values are set in every branch, even where the bar is hidden; 12 mastered
            // of 40 gives inner text "12/40".
            holder.progress.setmPercentage(data.progress());
            holder.progress.setInnerText(data.masterNum() + "/" + data.allNum());
            return null;
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            // Unlike the outer row, this inflates against the parent without attaching, so the
            // item's layout_ attributes apply inside the RecyclerView.
            View view = getInflater().inflate(R.layout.row_recite_pretrain_group_gallery_myrow, parent, false);
            ReciteGroupRowHolder holder = new ReciteGroupRowHolder();
            holder.rootView = view;
            holder.text = (TextView) holder.findView(view, R.id.tvName);
            holder.icon = (SmartImageView) holder.findView(view, R.id.ivIcon);
            holder.progress = (LongRectProgressView) holder.findView(view, R.id.progress);
            view.setTag(holder);
            return view;
        }

        private class ReciteGroupRowHolder extends ViewHolder {
            TextView text;
            SmartImageView icon;
            LongRectProgressView progress;
        }
    }

    /**
     * Called from the master click when needUpdateBook is true. It passes this row and the group
     * to PreTrainGroupCallback.
     */
    void downloadBook(ReciteGroupBean group) {
        DictBookLoader.getInstance().downloadWithDialog(group.getBook(), getContext(), new PreTrainGroupCallback(this, group));
    }
}
