/*
 * Binds one Table_user_recite record into a list item. The item shows a numbered word, how long
 * ago it was updated, book and unit tags, a meaning line, read and master icons, and a count of
 * past wrong answers. getView saves the bound holder in a field, which getItemView and
 * showExplainDialog read later. Wrong-answer uuids come from every record that the recite storage
 * lists for the same name and type. Clicks on the item, the meaning line, the wrong-answer line
 * and the toggle text go to listener objects that receive this row and the record.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseListAdapter;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.TimeFormatter;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.SimpleKeyValueBean;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.dialog.SimpleStringDialog;
import com.draralia.module.common.handler.ImageHelper;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.List;

public class ReciteBookRow extends BaseRow<Table_user_recite> {

    /**
     * Display index used only for the number prefix; it is set through setPosition and is separate
     * from the position given to the constructor.
     */
    int position;
    public void setPosition(int position) {
        this.position = position;
    }
    RecyclerView recyclerView;
    BaseListAdapter reciteHost;
    Callback<Table_user_recite> callback;
    public ReciteBookRow(Context context, Table_user_recite recite, RecyclerView recyclerView
            , BaseListAdapter reciteHost, Callback<Table_user_recite> callback, int position) {
        super(context, recite, position);
        this.reciteHost = reciteHost;
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    @Override
    public String getKey() {
        // The key joins type, name, question uuid and update time, so any change to one of them
        // yields a different key.
        return getData().getType()+getData().getName()+ getData().getQuestion_uuid()+getData().getUpdatetime();
    }

    private void updateIconVisibility(ReciteBookViewHolder holder, Table_user_recite recite) {
        // The read icon is shown only when isMarked is exactly 1.
        if (recite.getIsMarked() == 1) {
            holder.readIcon.setVisibility(View.VISIBLE);
        } else {
            holder.readIcon.setVisibility(View.GONE);
        }
        // The master icon is shown when isDelete is 1, 2, 3 or 4; any other value, including 0,
        // hides it.
        if(recite.getIsDelete() == 2 || recite.getIsDelete() == 3|| recite.getIsDelete() == 4|| recite.getIsDelete() == 1){
            holder.masterIcon.setVisibility(View.VISIBLE);
        }else{
            holder.masterIcon.setVisibility(View.GONE);
        }
    }

    ReciteBookViewHolder holder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReciteBookViewHolder holder = (ReciteBookViewHolder) convertView.getTag();
        // Kept so that getItemView and showExplainDialog can reach the most recently bound views.
        this.holder = holder;
        Table_user_recite recite = getData();
        updateIconVisibility(holder, recite);

        List<Table_user_recite> answers = StorageManager.getInstance().getReciteStorage().listByNameAndType(recite);
        holder.yourAnswerText.setText(null);
        holder.timeText.setText(TimeFormatter.formatTimeAgo(recite.getUpdatetime()));
        // With position 0 and name "apple" this gives "1. apple"; highlight is then applied to the
        // name inside that string.
        String name = (this.position + 1) + ". " + recite.getName();
        holder.wordText.setText(ActivityUtils.TextViewUtil.highlight(recite.getName(),name, 1, true));
        // without a simple explanation, fall back to the first dictionary explanation minus its 【...】 notes
        String means = recite.getSimple_explain();
        if (CommonUtil.isEmptyObject(means) && !CommonUtil.isEmptyObject(recite.icibaBean().getExplains())) {
            SimpleKeyValueBean kv = recite.icibaBean().getExplains().get(0);
            means = CommonUtil.nullToEmpty(kv.getKey()) + " " + CommonUtil.nullToEmpty(kv.getValue());
            // The regex removes any whitespace before 【 and everything through the last 】. For
            // example, "n. apple 【note】" becomes "n. apple".
            means = means.replaceAll("\\s*【.*】", "");
        }
        String bookName = CommonUtil.nullToEmpty(recite.bookUI());
        String unitName = CommonUtil.nullToEmpty(recite.unitUI());
        if (!CommonUtil.isEmptyObject(bookName)) {
            holder.bookTag.setText(bookName);
            holder.bookTag.setVisibility(View.VISIBLE);
        } else {
            holder.bookTag.setVisibility(View.GONE);
        }
        if (!CommonUtil.isEmptyObject(unitName)) {
            holder.unitTag.setText(unitName);
            holder.unitTag.setVisibility(View.VISIBLE);
        } else {
            holder.unitTag.setVisibility(View.GONE);
        }
        // The meaning text is set every bind, even when it is empty, while the title is always
        // hidden.
        holder.addMeansTitle.setVisibility(View.GONE);
        holder.addMeansText.setText(means);
        ActivityUtils.TextViewUtil.applyTextStyle(holder.addMeansText);
        holder.addMeansText.setTextColor(Color.BLUE);
        holder.addMeansLayout.setOnClickListener(new EditNoteClickListener(this, recite));
        holder.addMeansLayout.setOnLongClickListener(new ProxyLongClickListener(this));
        List<String> wrongUuids = new ArrayList<>();
        for(Table_user_recite answer : answers){
            // Only answers with a valid wrong_uuid are counted; the others add nothing to the
            // list.
            if(CommonUtil.isValid(answer.getWrong_uuid())){
                wrongUuids.add(answer.getWrong_uuid());
            }
        }

        // With no wrong uuids, both the text and its parent are hidden and the old click listener
        // is cleared, so a recycled view can't open another word's history.
        if(CommonUtil.isEmptyObject(wrongUuids)){
            ((View)holder.yourAnswerText.getParent()).setVisibility(View.GONE);
            holder.yourAnswerText.setVisibility(View.GONE);
            holder.yourAnswerText.setOnClickListener(null);
        }else{
            ((View)holder.yourAnswerText.getParent()).setVisibility(View.VISIBLE);
            holder.yourAnswerText.setVisibility(View.VISIBLE);
            String content = "共 " + wrongUuids.size() + " 道历史错题，点击查看";
            String content2 = " " + wrongUuids.size() + " ";
            // With 3 uuids, the highlighted part is " 3 ", scaled by 1.5 in #19b167. The underline
            // then covers the four characters of 点击查看, located by indexOf in the same content
            // string.
            SpannableString html = ActivityUtils.TextViewUtil.highlightWithColor(content2, content, 1.5f, false, Color.parseColor("#19b167"));
            html.setSpan(new UnderlineSpan(), content.indexOf("点击查看"),
                    content.indexOf("点击查看") + "点击查看".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.yourAnswerText.setText(html);
            holder.yourAnswerText.setOnClickListener(new ShowWrongHistoryClickListener(this, recite, wrongUuids));
        }
        ((View)holder.markText.getParent()).setVisibility(View.GONE);
        // The toggle label depends only on whether isDelete equals 1.
        holder.deleteText.setText(recite.getIsDelete() == 1 ? "恢复未掌握" : "掌握");
        holder.deleteText.setOnClickListener(new ToggleDeleteClickListener(this, recite));
        holder.rootView.setOnClickListener(new RootViewClickListener(this, recite));
        holder.rootView.setOnLongClickListener(new ItemLongClickDialogListener(this, recite));

        return null;
    }

    /**
     * Uses the holder field that getView sets, so it must only be called after the row has been
     * bound at least once.
     */
    void showExplainDialog(Table_user_recite recite) {
        //播放音频
        holder.audioView.playWithName(recite.icibaBean().toVoicePath(), recite.icibaBean().voiceUrl());
        // The dialog shows the iciba bean rendered as HTML, and its callback gets a
        // ReciteBookRowTextStyle tied to this row.
        SimpleStringDialog dialog = SimpleStringDialog.create(recite.icibaBean().toHtml());
        dialog.setCallback(new ReciteBookRowTextStyle(this));
        dialog.show(getFragmentManagerOrDefault(), null);
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        // The holder is tagged onto the root view right after creation, because getView casts
        // convertView.getTag() to this holder.
        View view = getInflater().inflate(R.layout.item_new_recite_book_row, null);
        ReciteBookViewHolder holder = new ReciteBookViewHolder();
        holder.rootView = view;
        holder.rootView.setTag(holder);
        holder.container = holder.findView(view, R.id.llContainer);
        holder.wordText = (TextView) holder.findView(view, R.id.tvWord);
        holder.audioView = (AudioView) holder.findView(view, R.id.audioView);
        holder.meansText = (TextView) holder.findView(view, R.id.tvMeans);
        holder.timeText = (TextView) holder.findView(view, R.id.tvTime);
        holder.yourAnswerText = (TextView) holder.findView(view, R.id.tvYourAnswer);
        holder.addMeansText = (TextView) holder.findView(view, R.id.tvAddMeans);
        holder.unitTag = (TextView) holder.findView(view, R.id.tv_unitTag);
        holder.bookTag = (TextView) holder.findView(view, R.id.tv_bookTag);

        holder.functionLayout = (LinearLayout) holder.findView(view, R.id.llFunction);
        holder.markText = (TextView) holder.findView(view, R.id.tvMark);
        holder.deleteText = (TextView) holder.findView(view, R.id.tvDelete);
        holder.addMeansTitle = (TextView) holder.findView(view, R.id.tvAddMeansTitle);
        holder.addMeansLayout = (LinearLayout) holder.findView(view, R.id.llAddMeans);
        holder.markLayout = (LinearLayout) holder.findView(view, R.id.llMark);
        holder.masterIcon = holder.findView(view, R.id.ivMaster);
        holder.readIcon = holder.findView(view, R.id.ivRead);
        // The word text always uses the font returned by ImageHelper.getTnrFont.
        holder.wordText.setTypeface(ImageHelper.getInstance().getTnrFont());
        return view;
    }

    @Override
    public View getItemView() {
        // Returns the inner container rather than the root, and null before the first bind.
        return holder!=null?holder.container:null;
    }

    class ReciteBookViewHolder extends BaseRow.ViewHolder {
        View container;
        //播放音频
        AudioView audioView;
        TextView wordText;
        TextView meansText;
        //更新时间
        TextView timeText;
        //您的回答
        TextView yourAnswerText;
        //你的注解
        TextView addMeansText;
        TextView unitTag;
        TextView bookTag;
        LinearLayout functionLayout;
        TextView markText;
        TextView deleteText;
        //添加注解布局
        TextView addMeansTitle;
        LinearLayout addMeansLayout;
        //标记布局
        LinearLayout markLayout;
        /**
         * Shown or hidden by updateIconVisibility according to isDelete.
         */
        View masterIcon;
        /**
         * Shown only when isMarked equals 1.
         */
        View readIcon;

        private ReciteBookViewHolder() {}
    }

}
