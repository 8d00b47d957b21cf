/*
 * Recycler adapter for editing a list of Chinese words. Each word row shows a 1-based number, the
 * word text and an audio view, and one extra add row follows the words. Long-pressing a word
 * highlights it, shows its delete button and starts an ItemTouchHelper drag. Inserts, moves and
 * removals change the backing list, notify the view and then call fireChanged so the EditListener
 * hears of every change. TouchOutsideListener drops the highlight when a touch ends outside it.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.EditChineseCustomListenActivity;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.row.CustomListenAddRow;
import com.talrivan.education.niuwa.libwh.function.chinese.view.BoxPopupCallback;
import com.talrivan.education.niuwa.libwh.function.chinese.view.DragItemTouchCallback;
import com.talrivan.education.niuwa.libwh.function.chinese.view.ValueChangeListener;

import java.util.Collections;

public class ChineseCustomListenEditAdapter extends RecyclerBaseAdapter<ChineseWord> implements ValueChangeListener {

    /**
     * Bounds of the word row that was last long-pressed; null means no row is highlighted.
     */
    Rect highlightRect;
    /**
     * Called by AddClickListener when the add row is clicked; it may be null.
     */
    EditChineseCustomListenActivity.DoneListener addListener;
    /**
     * May be null; every place in these files that uses it checks for null first.
     */
    EditListener listener;
    RecyclerView recyclerView;
    /**
     * Created in createView for the add row and reused by getItemView to bind that row, so binding
     * the add row depends on createView having run for type 1.
     */
    CustomListenAddRow rowFactory;
    /**
     * WordLongClickListener uses this to start dragging a row.
     */
    ItemTouchHelper touchHelper;

    public void setListener(EditListener listener) {
        this.listener = listener;
    }
    /**
     * Called at the end of insertWord, onRangeChanged and onIndexChanged, so the owner hears of
     * each list change.
     */
    public void fireChanged() {
        if (this.listener != null) {
            this.listener.onChanged();
        }
    }

    public ChineseCustomListenEditAdapter(Context context, RecyclerView recyclerView, EditChineseCustomListenActivity.DoneListener addListener) {
        super(context);
        this.recyclerView = recyclerView;
        // The drag callback gets this adapter, which as a ValueChangeListener provides the move
        // and removal methods.
        DragItemTouchCallback callback =new DragItemTouchCallback(this, context);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(this.recyclerView);
        this.addListener = addListener;

        // The touch listener sits on the whole RecyclerView, so a touch anywhere in the list can
        // clear the highlight.
        this.recyclerView.setOnTouchListener(new TouchOutsideListener(this));
    }

    @Override
    public int getItemCount() {
        // The extra one is the add row after the words. For example, three words give a count of
        // 4, and position 3 is the add row.
        return super.getItemCount() + 1;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Type 0 is a word row; every other type is the add row.
        if (getItemViewType(position) == 0) {
            // createView stored this holder as the view's tag.
            WordViewHolder holder = (WordViewHolder)convertView.getTag();
            // A recycled view may still have the highlight colour and the visible delete button
            // from a long press, so both are reset on each bind.
            holder.itemView.setBackgroundColor(Color.WHITE);
            // Numbers are 1-based: position 0 shows "1. " followed by the word text.
            holder.contentView.setText((position + 1) + ". " + getItem(position).getN());
            holder.deleteView.setVisibility(View.GONE);

            // A new long-click listener is attached on each bind and captures this holder and
            // position.
            holder.itemView.setOnLongClickListener(new WordLongClickListener(this, holder, position));

            ChineseWord v2 = getItem(position);
            // The audio file path is the word text followed by ".mp3".
            holder.audioView.playPath(v2.getN() + ".mp3");
            // WordClickListener gets the word and holder so it can show the word's details or
            // start this row's audio.
            holder.itemView.setOnClickListener(new WordClickListener(this, v2, holder));
        } else {
            rowFactory.getView(position, convertView, parent);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside the word list are word rows, and the position just past them is the add
        // row. For example, with 3 words, positions 0 to 2 give 0 and position 3 gives 1.
        if (position < getItems().size()) {
            return 0;
        }
        return 1;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {
            view = getInflater().inflate(R.layout.item_custom_chinese_phrase, parent, false);

            WordViewHolder holder = new WordViewHolder();
            holder.itemView = view;
            holder.contentView = (TextView) holder.findView(view, R.id.tvContent);
            holder.deleteView = holder.findView(view, R.id.flDelete);
            holder.audioView = (AudioView) holder.findView(view, R.id.audioView);

            view.setTag(holder);
        } else {
            // A new row factory is made each time an add-row view is created, and the field keeps
            // the latest one.
            rowFactory  = new CustomListenAddRow(getContext());
            view = rowFactory.createView(parent, viewType);
            // The add row does not respond to long presses; its clicks go to AddClickListener.
            view.setLongClickable(false);
            view.setOnClickListener(new AddClickListener(this));
        }

        return view;
    }

    @Override
    protected RecyclerViewHolder newViewHolder(View itemView, ViewGroup parent) {
        return new PhraseViewHolder(itemView, parent);
    }

    class PhraseViewHolder extends RecyclerViewHolder implements BoxPopupCallback {

        public PhraseViewHolder(View itemView, ViewGroup parent) {
            super(itemView, parent);
        }

        @Override
        public void onShow(Context context) {

        }

        @Override
        public void onShowAnimated(Context context, boolean fromRight) {

        }
    }

    /**
     * Holds a word row's text, delete and audio views, looked up once in createView and stored as
     * the view's tag.
     */
    class WordViewHolder extends RecyclerItemHolder {
        TextView contentView;
        View deleteView;
        AudioView audioView;
    }

    /**
     * The index must lie between 0 and the list size, because List.add throws
     * IndexOutOfBoundsException for any other value.
     */
    public void insertWord(String text,int index) {
        ChineseWord word = new ChineseWord();
        word.setN(text);
        getItems().add(index, word);
        notifyItemInserted(index);

        // A full refresh is needed because every row after the insert point shows its position
        // number, and those numbers all change.
        notifyDataSetChanged();

        fireChanged();
    }

    /**
     * Moves one item from fromIndex to toIndex by swapping neighbours, keeping the others in
     * order. For example, [A,B,C,D] moved from 0 to 2 becomes [B,A,C,D] and then [B,C,A,D].
     */
    @Override
    public void onRangeChanged(int fromIndex, int toIndex) {
        if (fromIndex < toIndex) {
            for(int i = fromIndex; i < toIndex; i ++) {
                Collections.swap(this.getItems(), i, i + 1);
            }
        } else {
            for(int i = fromIndex; i > toIndex; i --) {
                Collections.swap(this.getItems(), i, i - 1);
            }
        }
        notifyItemMoved(fromIndex, toIndex);

        fireChanged();
    }

    /**
     * Removes the word at this index; the full refresh that follows renumbers the rows below it.
     */
    @Override
    public void onIndexChanged(int invalidatedIndex) {
        this.getItems().remove(invalidatedIndex);
        notifyItemRemoved(invalidatedIndex);

        notifyDataSetChanged();

        fireChanged();
    }

    /**
     * Callbacks to the owner: onChanged after each list change, onSave from the save prompt, and
     * isEditable to decide whether an unsaved word shows that prompt.
     */
    public interface EditListener {
        void onChanged();
        void onSave();
        boolean isEditable();
    }

    /**
     * The text passes through GradeLabels.validateChineseName. A null result rejects the word and
     * returns false; otherwise the validated text, not the raw input, is inserted. A negative
     * index returns true without inserting anything.
     */
    public boolean addWordFromText(String w, int index) {
        String w2 = GradeLabels.validateChineseName(w);
        if (w2 == null) {
            return false;
        }
        if (index >= 0) {
            insertWord(w2, index);
            // The list scrolls to the new word, and then a message naming the word reports
            // success.
            recyclerView.scrollToPosition(index);
            ErrorDisplayUtils.showMessage("添加'" + w2 + "'成功");
        }

        return true;
    }

    public void scrollToItem(int toIndex) {
        recyclerView.scrollToPosition(toIndex);
    }
}
