/*
 * Renders one list row that hosts a vertical RecyclerView of recite group entries, each an inner
 * PretrainGalleryItemRow. createView inflates the row and tags the view with its holder, and
 * getView reads that tag back. Only on the first bind, getView fills a NiuwaCommonAdapter in this
 * order: back entry, add-book entries, add-word entry, then the remaining groups. Each item row
 * clears its recycled views and then picks an icon, a label and click and long-click listeners
 * from the group's tag or kind. Listeners such as GalleryUnitClickListener, and openBook after a
 * download, push groups onto the shared ReciteParamBean history and call isValidCode on the
 * SystemEventBus instance.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ReciteParamBean;
import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.download.DictBookLoader;
import com.draralia.module.common.system_event_module.SystemEventBus;

import java.util.Arrays;

public class PretrainGalleryRow extends BaseRow<String> {

    public PretrainGalleryRow(Context context, String param, ReciteParamBean param2, int position) {
        super(context, param, position);
        this.param = param2;
    }

    /**
     * Shared state for the gallery: the groups to list, the history stack, the keyword and the
     * folder-creation flag, all read while the adapter is built.
     */
    ReciteParamBean param;

    @Override
    public View getItemView() {
        // Returns null until getView has run once, because holder is assigned only there.
        return holder!=null?holder.rootView:null;
    }

    /**
     * Created lazily on the first getView; while it is non-null, later binds reuse the existing
     * item rows and do not rebuild them.
     */
    NiuwaCommonAdapter adapter;
    PretrainGalleryViewHolder holder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The convertView must come from createView, since the cast depends on the holder that
        // createView stored as the view's tag.
        PretrainGalleryViewHolder holder = (PretrainGalleryViewHolder) convertView.getTag();
        this.holder = holder;
        if (this.adapter == null) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            holder.recyclerView.setPadding(0, 0, 0, 0);
            adapter = new NiuwaCommonAdapter(getContext());
            // A back entry is added only when the history holds at least one group.
            if (param.getHistory().size() > 0) {
                adapter.getRowList().append(new PretrainGalleryItemRow(getContext(), new ReciteGroupBean("@@back_icon@@"), param, adapter.nextTypeId()));
            }
            // add-book entries come first, the other groups after the add-word entry
            for (ReciteGroupBean group : param.groups()) {
                if ("@@add_book_icon@@".equals(group.getTag())) {
                    adapter.getRowList().append(new PretrainGalleryItemRow(getContext(), group, param, adapter.nextTypeId()));
                }
            }
            // The add-word entry appears only when there is no keyword and param allows folder
            // creation. For example, with history size 2, groups [A tagged add_book, B, C], an
            // empty keyword and canCreateFolder true, the rows are back, A, add-word, B, C.
            if (CommonUtil.isEmptyObject(param.getKeyword()) && param.canCreateFolder()) {
                adapter.getRowList().append(new PretrainGalleryItemRow(getContext(), new ReciteGroupBean("@@add_add_word_icon@@"), param, adapter.nextTypeId()));
            }
            // Second pass over the same groups, taking every group the first pass skipped, so
            // add-book entries always come before the rest.
            for (ReciteGroupBean group : param.groups()) {
                if (!"@@add_book_icon@@".equals(group.getTag())) {
                    adapter.getRowList().append(new PretrainGalleryItemRow(getContext(), group, param, adapter.nextTypeId()));
                }
            }
            // The first row hides its divider line, whichever kind of entry it is.
            if (adapter.getRowList().size() > 0) {
                ((PretrainGalleryItemRow) adapter.getRowList().getNode(0)).hideLine();
            }
            holder.recyclerView.setAdapter(adapter);
        }

        // Binding is done on the recycled view, so this returns null rather than a view.
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        // Inflates with no parent, so layout params from the XML root are not applied here; the
        // margin set below is added directly.
        View view = getInflater().inflate(R.layout.row_recite_pretrain_group_gallery, null);
        PretrainGalleryViewHolder holder = new PretrainGalleryViewHolder();
        holder.rootView = view;
        holder.recyclerView = (RecyclerView) holder.findView(view, R.id.rvMain);
        view.setTag(holder);
        holder.recyclerView.setBackgroundResource(R.drawable.shape_rect_round_2d77de);
        LayoutHelper.getInstance().setMargins(holder.recyclerView, 0, DensityUtils.dpToPx(10), 0, 0);
        return view;
    }

    private class PretrainGalleryViewHolder extends BaseRow.ViewHolder {
        RecyclerView recyclerView;
    }

    /**
     * One entry inside the gallery's RecyclerView, backed by a ReciteGroupBean whose tag or kind
     * chooses how it is drawn and what a click does.
     */
    class PretrainGalleryItemRow extends BaseRow<ReciteGroupBean> {
        // outer row, used by the click listeners of this item
        final PretrainGalleryRow outer = PretrainGalleryRow.this;

        /**
         * Set to false by hideLine before binding; getView shows the divider only while this stays
         * true.
         */
        boolean showLine = true;

        public PretrainGalleryItemRow hideLine() {
            this.showLine = false;
            return this;
        }

        /**
         * Each item row gets its own view type id from adapter.nextTypeId(), passed here as the
         * position.
         */
        public PretrainGalleryItemRow(Context context, ReciteGroupBean pageAudioRecord, ReciteParamBean param, int position) {
            super(context, pageAudioRecord, position);
            this.param = param;
        }

        ReciteParamBean param;
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PretrainGalleryItemViewHolder holder = (PretrainGalleryItemViewHolder) convertView.getTag();
            ReciteGroupBean item = getData();
            // Every field and listener is reset first, because a recycled view still carries the
            // previous entry's text, icon, colour and listeners.
            holder.nameText.setText(null);
            holder.nameText.setTextColor(Color.parseColor("#ffffff"));
            holder.iconImage.setImageResource(R.drawable.bg_transparent);
            holder.rootView.setOnClickListener(null);
            holder.rootView.setOnLongClickListener(null);
            holder.lineView.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.nameText.getPaint().setFakeBoldText(false);
            if (showLine) {
                holder.lineView.setVisibility(View.VISIBLE);
            }
            // Special entries are matched by exact tag string. Each of them hides the progress
            // block and attaches its own listener.
            if ("@@back_icon@@".equals(item.getTag())) {
                holder.progressLayout.setVisibility(View.GONE);
                holder.iconImage.setImageResource(R.drawable.icon_recite_pretrain_back);
                holder.nameText.setText("返回");
                holder.rootView.setOnClickListener(new GalleryBackClickListener(this));
            } else if ("@@add_create_folder_icon@@".equals(item.getTag())) {
                holder.progressLayout.setVisibility(View.GONE);
                holder.iconImage.setImageResource(R.drawable.icon_recite_pretrain_add_folder);
                holder.nameText.setText("创建目录");
                holder.rootView.setOnClickListener(new AddFolderClickListener(this));
            } else if ("@@add_add_word_icon@@".equals(item.getTag())) {
                holder.progressLayout.setVisibility(View.GONE);
                holder.iconImage.setImageResource(R.drawable.icon_add_words);
                holder.nameText.setText("添加单词");
                holder.rootView.setOnClickListener(new PostEvent2ClickListener(this));
            } else if ("@@add_book_icon@@".equals(item.getTag())) {
                holder.progressLayout.setVisibility(View.GONE);
                holder.iconImage.setImageResource(R.drawable.icon_recite_pretrain_add_book);
                holder.nameText.setText("添加词书");
                holder.nameText.getPaint().setFakeBoldText(true);
                holder.rootView.setOnClickListener(new PostEvent3ClickListener(this));
            } else if ("@@master@@".equals(item.getTag())) {
                holder.progressLayout.setVisibility(View.GONE);
                holder.nameText.setText(item.getName() + "：" + item.masterNum());
                holder.nameText.setTextColor(Color.parseColor("#00c64e"));
                holder.iconImage.setImageResource(R.drawable.icon_recite_pretrain_master);
                holder.rootView.setOnClickListener(new GroupUpdateOrOpenListener(this, item));
            } else {
                // Untagged groups are tested in this order: folder, then book, then unit, then
                // anything else. Only folders and books get a long-click delete listener.
                if (item.isFolder()) {
                    holder.nameText.setText(item.getName());
                    holder.iconImage.setImageResource(R.drawable.icon_recite_pretrain_folder);
                    holder.rootView.setOnClickListener(new GroupOpenClickListener(this, item));
                    holder.rootView.setOnLongClickListener(new DeleteFolderLongClickListener(this, item));
                } else if (item.getBook() != null) {
                    holder.nameText.setText(item.getName());
                    // A book entry loads its cover file into the SmartImageView, with
                    // bg_default_plan as the placeholder.
                    holder.iconImage.loadImage(item.getBook().getCover_filename(), R.drawable.bg_default_plan, true, true, null);
                    holder.rootView.setOnClickListener(new GroupUpdateOrOpenClickListener(this, item));
                    holder.rootView.setOnLongClickListener(new DeleteWordLongClickListener(this, item));
                } else if (item.getUnit() != null) {
                    holder.nameText.setText(item.getName());
                    holder.iconImage.setImageResource(R.drawable.icon_recite_pretrain_unit);
                    holder.rootView.setOnClickListener(new GalleryUnitClickListener(this, item));
                } else {
                    holder.nameText.setText(item.getName());
                    holder.iconImage.setImageResource(R.drawable.icon_recite_pretrain_other);
                    holder.rootView.setOnClickListener(new GroupPushClickListener(this, item));
                }

            }

            // Progress reads master/all. For example, masterNum 3 and allNum 10 give "3/10", with
            // the "3/" prefix styled in #00c64e at font ratio 1.2.
            String content = item.masterNum() + "/" + item.allNum();
            SpannableBean spanableBean = new SpannableBean(item.masterNum() + "/", content, Color.parseColor("#00c64e"), false, false, null);
            spanableBean.setFontRatio(1.2f);
            holder.progressText.setText(ActivityUtils.TextViewUtil.applySpans(content, Arrays.asList(spanableBean), null));
            // When nothing is mastered the styled text is replaced by the plain string, such as
            // "0/10", so the span is not shown.
            if (item.masterNum() == 0) {
                holder.progressText.setText(content);
            }
            return null;
        }

        @Override
        public View createView(ViewGroup parent, int position) {
            // Unlike the outer row, this row inflates against the RecyclerView parent with
            // attachToRoot false, so the item's layout params are kept.
            View view = getInflater().inflate(R.layout.row_recite_read_pretrain_group_gallery_myrow, parent, false);
            PretrainGalleryItemViewHolder holder = new PretrainGalleryItemViewHolder();
            holder.rootView = view;
            holder.nameText = (TextView) holder.findView(view, R.id.tvName);
            holder.iconImage = (SmartImageView) holder.findView(view, R.id.ivIcon);
            holder.lineView = holder.findView(view, R.id.viewLine);
            holder.progressText = (TextView) holder.findView(view, R.id.tvProgress);
            holder.progressLayout = holder.findView(view, R.id.llProgress);
            view.setTag(holder);
            return view;
        }

        private class PretrainGalleryItemViewHolder extends BaseRow.ViewHolder {
            TextView nameText;
            SmartImageView iconImage;
            View lineView;
            TextView progressText;
            View progressLayout;
        }

    }

    /**
     * Opens a book group: the book is downloaded through DictBookLoader with a progress dialog,
     * and the group is opened only from the callback.
     */
    void openBook(final Context context, final ReciteGroupBean reciteGroupBean) {
        DictBookLoader.getInstance().downloadWithDialog(reciteGroupBean.getBook(), context, new Callback<Boolean>() {
            @Override
            public void execute(Boolean object) {
                // The Boolean passed to execute is not read; the push and the event happen
                // whenever the callback runs.
                param.getHistory().push(reciteGroupBean);
                SystemEventBus.getInstance().isValidCode(1);
            }
        });
    }
}
