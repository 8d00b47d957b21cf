/*
 * Binds one stored recite entry to a word-list row and wires every tap on it. getView shows the
 * position and word, the time since the last update and a mark icon. It also shows the user's note
 * or a generated meaning, with the book and unit of a related row, and a link to past wrong
 * questions gathered from all related rows. The listeners it creates hold this row and its holder,
 * and they use dataHost, recyclerView and onRemoveCallback to remove the row, redraw the list or
 * report a removal. Mode 1 switches to a large-word layout in which a tap only plays the voice.
 */
package com.draralia.module.common.row.english;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseListAdapter;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.TimeFormatter;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.handler.ImageHelper;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ReciteBookAdapter extends BaseRow<Table_user_recite> {

    /**
     * Host list adapter that owns this row; listeners remove the row from its row list and call
     * notifyDataSetChanged on it.
     */
    BaseListAdapter dataHost;

    /**
     * Scrolled by one pixel by the listeners after each list change.
     */
    RecyclerView recyclerView;

    /**
     * Only the value 1 is checked; any other value keeps the default layout.
     */
    int mode;

    /**
     * Receives the entry after a long-press action removes the row; may be null, which the caller
     * checks.
     */
    Callback<Table_user_recite> onRemoveCallback;

    public ReciteBookAdapter(Context context, Table_user_recite reciteBean, RecyclerView listView, BaseListAdapter dataHost, Callback<Table_user_recite> onRemoveCallback, int viewType) {
        super(context, reciteBean, viewType);
        this.dataHost = dataHost;
        this.recyclerView = listView;
        this.onRemoveCallback = onRemoveCallback;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String getKey() {
        // Joins type, name, question uuid and update time, so the same word gets a new key once
        // its update time changes.
        return getData().getType() + getData().getName() + getData().getQuestion_uuid() + getData().getUpdatetime();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The holder is null only for a view whose tag was not set by createView, and such a view
        // is returned unbound.
        ReciteViewHolder reciteBookContentViewHolder = (ReciteViewHolder) view.getTag();
        final Table_user_recite recite;
        if (reciteBookContentViewHolder != null) {
            recite = getData();
            // These related rows feed both the book and unit text and the wrong-question count
            // below.
            List<Table_user_recite> rowList = StorageManager.getInstance().getUserReciteDao().listByNameAndType(recite);
            // Clears reused state first, so a recycled view does not keep the previous entry's
            // icon or answer text.
            reciteBookContentViewHolder.examIcon.setVisibility(View.GONE);
            reciteBookContentViewHolder.yourAnswerText.setText(null);
            if (recite.getIsMarked() == 1) {
                reciteBookContentViewHolder.examIcon.setVisibility(View.VISIBLE);
            } else {
                reciteBookContentViewHolder.examIcon.setVisibility(View.GONE);
            }
            reciteBookContentViewHolder.timeText.setText(TimeFormatter.formatTimeAgo(recite.getUpdatetime()));
            // Position 0 for the name "apple" gives "1. apple", and the highlight is then applied
            // to the name within that text.
            final String word = (position + 1) + ". " + recite.getName();
            reciteBookContentViewHolder.wordText.setText(ActivityUtils.TextViewUtil.highlight(recite.getName(), word, 1.0f, true));
            String meaningText = recite.getSimple_explain();
            // Falls back to a meaning built from recite.icibaBean() when no note is stored.
            if (CommonUtil.isEmptyObject(meaningText)) {
                meaningText = ReciteTestBean.chineseMeaning(recite.icibaBean());
            }
            String bookText = "";
            String unitText = "";
            // book and unit of the first related row that belongs to a book
            for (Table_user_recite row : rowList) {
                bookText = CommonUtil.nullToEmpty(row.bookUI());
                if (!CommonUtil.isEmptyObject(bookText)) {
                    unitText = CommonUtil.nullToEmpty(row.unitUI());
                    break;
                }
            }
            reciteBookContentViewHolder.addMeansTitleText.setVisibility(View.GONE);
            // Book and unit stay empty when no related row has a book, leaving the meaning
            // followed by blank lines and spaces.
            reciteBookContentViewHolder.meansText.setText(meaningText + "\n\n" + unitText + "           " + bookText);
            ActivityUtils.TextViewUtil.applyStyle(reciteBookContentViewHolder.meansText);
            reciteBookContentViewHolder.meansText.setTextColor(Color.BLUE);
            reciteBookContentViewHolder.addMeansLayout.setOnClickListener(new AddNoteClickListener(this ,recite));

            // Keeps every valid wrong-question uuid, duplicates included, so two rows with the
            // same uuid count as 2.
            List resultUuidList = new ArrayList();
            for (Table_user_recite row : rowList) {
                if (CommonUtil.isValid(row.getWrong_uuid())) {
                    resultUuidList.add(row.getWrong_uuid());
                }
            }
            // With no uuids, the text and its parent container are hidden and any earlier click
            // listener is cleared.
            if (CommonUtil.isEmptyObject(resultUuidList)) {
                ((View) reciteBookContentViewHolder.yourAnswerText.getParent()).setVisibility(View.GONE);
                reciteBookContentViewHolder.yourAnswerText.setVisibility(View.GONE);
                reciteBookContentViewHolder.yourAnswerText.setOnClickListener(null);
            } else {
                ((View) reciteBookContentViewHolder.yourAnswerText.getParent()).setVisibility(View.VISIBLE);
                reciteBookContentViewHolder.yourAnswerText.setVisibility(View.VISIBLE);
                String text = "共 " + resultUuidList.size() + " 道历史错题，点击查看";
                // For 3 uuids the text contains " 3 ", which is enlarged 1.5 times in green; the
                // next line underlines only the trailing four-character link phrase, from its
                // indexOf to that index plus its length.
                SpannableString span = ActivityUtils.TextViewUtil.highlightWithColor(" " + resultUuidList.size() + " ", text ,1.5f ,false ,Color.parseColor("#19b167"));
                span.setSpan(new UnderlineSpan(), text.indexOf("点击查看"), text.indexOf("点击查看") + "点击查看".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                reciteBookContentViewHolder.yourAnswerText.setText(span);
                reciteBookContentViewHolder.yourAnswerText.setOnClickListener(new WrongAnswerClickListener(this ,recite ,reciteBookContentViewHolder ,resultUuidList));
            }

            ((View) reciteBookContentViewHolder.markText.getParent()).setVisibility(View.GONE);
            reciteBookContentViewHolder.deleteText.setText(recite.getIsDelete() == 1 ? "恢复未掌握" : "掌握");
            reciteBookContentViewHolder.deleteText.setOnClickListener(new MasteryClickListener(this ,reciteBookContentViewHolder ,recite));
            reciteBookContentViewHolder.rootView.setOnClickListener(new ExplainClickListener(this ,recite ,reciteBookContentViewHolder));
            // The long-press dialog's callback can remove this row and notify onRemoveCallback.
            reciteBookContentViewHolder.rootView.setOnLongClickListener(new ReciteLongClickListener(this ,recite));
            // mode 1: large word with its explanation, tapping the row plays the voice
            if (mode == 1) {
                reciteBookContentViewHolder.functionLayout.setVisibility(View.GONE);
                reciteBookContentViewHolder.rootView.setOnClickListener(new PlayVoiceClickListener(this ,reciteBookContentViewHolder ,recite));
                reciteBookContentViewHolder.explainText.setText(Html.fromHtml(recite.icibaBean().toSimpleHtml()));
                reciteBookContentViewHolder.timeText.setVisibility(View.GONE);
                reciteBookContentViewHolder.meansText.setTextColor(Color.BLUE);
                reciteBookContentViewHolder.wordText.setText(recite.getName());
                reciteBookContentViewHolder.wordText.setTextSize(30f);
                reciteBookContentViewHolder.explainText.setTextSize(18f);
                reciteBookContentViewHolder.explainText.setVisibility(View.VISIBLE);
                reciteBookContentViewHolder.examIcon.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public View createView(ViewGroup viewGroup, int position) {
        // Inflated with a null parent, so the layout's root layout attributes are not resolved
        // against the list.
        View view = getInflater().inflate(R.layout.item_recite_book_row, null);
        ReciteViewHolder reciteBookContentViewHolder = new ReciteViewHolder();
        reciteBookContentViewHolder.rootView = view;
        reciteBookContentViewHolder.wordText = (TextView) reciteBookContentViewHolder.findView(view, R.id.tvWord);
        reciteBookContentViewHolder.audioView = (AudioView) reciteBookContentViewHolder.findView(view, R.id.audioView);
        reciteBookContentViewHolder.explainText = (TextView) reciteBookContentViewHolder.findView(view, R.id.tvMeans);
        reciteBookContentViewHolder.timeText = (TextView) reciteBookContentViewHolder.findView(view, R.id.tvTime);
        reciteBookContentViewHolder.examIcon = (ImageView) reciteBookContentViewHolder.findView(view, R.id.ivExam);
        reciteBookContentViewHolder.yourAnswerText = (TextView) reciteBookContentViewHolder.findView(view, R.id.tvYourAnswer);
        reciteBookContentViewHolder.meansText = (TextView) reciteBookContentViewHolder.findView(view, R.id.tvAddMeans);
        reciteBookContentViewHolder.functionLayout = (LinearLayout) reciteBookContentViewHolder.findView(view, R.id.llFunction);
        reciteBookContentViewHolder.markText = (TextView) reciteBookContentViewHolder.findView(view, R.id.tvMark);
        reciteBookContentViewHolder.deleteText = (TextView) reciteBookContentViewHolder.findView(view, R.id.tvDelete);
        reciteBookContentViewHolder.addMeansTitleText = (TextView) reciteBookContentViewHolder.findView(view, R.id.tvAddMeansTitle);
        reciteBookContentViewHolder.addMeansLayout = (LinearLayout) reciteBookContentViewHolder.findView(view, R.id.llAddMeans);
        // getView reads this tag back, and binding is skipped when it is missing.
        view.setTag(reciteBookContentViewHolder);
        // Only the word text gets the font from ImageHelper.
        reciteBookContentViewHolder.wordText.setTypeface(ImageHelper.getInstance().getTnrFont());
        return view;
    }

    /**
     * Views of one row, created in createView and shared with the click listeners, which use
     * audioView, deleteText and yourAnswerText.
     */
    class ReciteViewHolder extends BaseRow.ViewHolder {

        TextView wordText;

        TextView explainText;

        TextView timeText;

        ImageView examIcon;

        TextView yourAnswerText;

        TextView meansText;

        LinearLayout functionLayout;

        TextView markText;

        TextView deleteText;

        AudioView audioView;

        TextView addMeansTitleText;

        LinearLayout addMeansLayout;

        private ReciteViewHolder() {}
    }
}
