/*
 * Renders one user recite entry as a list row: a numbered word line, a second text line, and read
 * and master icons. createView inflates the layout and stores a holder in the root view's tag.
 * getView reads that holder back, fills texts and icons, and attaches listeners that receive this
 * row. The last bound holder is kept in a field, so showExplainDialog and getItemView act on the
 * most recently bound views. setPosition and setTopRow should be called before getView, since the
 * number and the top styling read those fields.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseListAdapter;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.SimpleStringDialog;
import com.draralia.module.common.handler.ImageHelper;

import java.util.ArrayList;
import java.util.List;

public class ReciteBookReadRow extends BaseRow<Table_user_recite> {

    BaseListAdapter reciteHost;
    RecyclerView recyclerView;

    public void setTopRow(boolean topRow) {
        this.topRow = topRow;
    }

    boolean topRow;
    ReciteBookRowHolder holder;

    public void setPosition(int position) {
        this.position = position;
    }

    int position;

    class ReciteBookRowHolder extends ViewHolder {
        TextView tvWord;
        View llMark, ivMaster, ivRead, container, line;
        AudioView audioView;
        TextView tvAddMeans;

        private ReciteBookRowHolder() {}
    }

    Callback<Table_user_recite> callback;

    public ReciteBookReadRow(Context context, Table_user_recite data, RecyclerView recyclerView, BaseListAdapter reciteHost, Callback<Table_user_recite> callback, int parentType) {
        super(context, data, parentType);
        this.reciteHost = reciteHost;
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    @Override
    public String getKey() {
        // Concatenates type, name, question uuid and update time, so an entry whose updatetime
        // changes gets a different key.
        return getData().getType() + getData().getName() + getData().getQuestion_uuid() + getData().getUpdatetime();
    }

    /**
     * Both icons have their visibility set explicitly either way, because a recycled view would
     * otherwise keep the previous entry's icons.
     */
    private void updateIconVisibility(ReciteBookRowHolder holder, Table_user_recite t) {
        if (t.getIsMarked() == 1) {
            holder.ivRead.setVisibility(View.VISIBLE);
        } else {
            holder.ivRead.setVisibility(View.GONE);
        }
        // An isDelete of 1, 2, 3 or 4 shows ivMaster, and any other value hides it. An isMarked of
        // 1 shows ivRead.
        if (t.getIsDelete() == 2 || t.getIsDelete() == 3) {
            holder.ivMaster.setVisibility(View.VISIBLE);
        } else if (t.getIsDelete() == 4) {
            holder.ivMaster.setVisibility(View.VISIBLE);
        } else if (t.getIsDelete() == 1) {
            holder.ivMaster.setVisibility(View.VISIBLE);
        } else {
            holder.ivMaster.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on convertView coming from this class's createView, which put a
        // ReciteBookRowHolder in the tag. The holder is also saved in the field for later use by
        // showExplainDialog and getItemView.
        holder = (ReciteBookRowHolder) convertView.getTag();
        Table_user_recite data = getData();
        updateIconVisibility(holder, data);
        // Only the top row gets the rounded-top background and hides the separator line; other
        // rows get a plain white background with the line shown.
        if (topRow) {
            holder.container.setBackgroundResource(R.drawable.shape_round_top_white);
            holder.line.setVisibility(View.GONE);
        } else {
            holder.container.setBackgroundColor(Color.WHITE);
            holder.line.setVisibility(View.VISIBLE);
        }

        String rightText = "";
        if (!CommonUtil.isEmptyObject(data.icibaBean().getPic())) {
            rightText = "  [pic]";
        }
        // The number comes from the position field, not from the getView parameter. Integer
        // addition runs first, so position 4 with name "apple" and a picture gives "5. apple
        // [pic]".
        String str = this.position + 1 + ". " + data.getName() + rightText;

        List<SpannableBean> spannableBeen = new ArrayList<>();
        spannableBeen.add(new SpannableBean(data.getName(), str, 0, true, false, null));
        // The "  [pic]" span is added only when that marker was appended, and it is drawn at 0.6
        // of the font size.
        if (str.indexOf("  [pic]") >= 0) {
            spannableBeen.add(new SpannableBean("  [pic]", str, 0, false, false, null).valueFontRatio(0.6f));
        }
        // An isMarked of 2 appends the re-read note to the string. The added span targets the
        // whole new string in red, e.g. "5. apple（需重读）".
        if (data.getIsMarked() == 2) {
            str = str + "（需重读）";
            spannableBeen.add(new SpannableBean(str, str, Color.RED, false, false, null));
        }
        holder.tvWord.setText(TextViewUtil.toSpannable(str, spannableBeen, null));

        // Shows the getPs text when it is non-empty. Otherwise it shows simple_explain, falling
        // back to chineseMeaning when that is empty too.
        if (!CommonUtil.isEmptyObject(data.icibaBean().getPs())) {
            holder.tvAddMeans.setText(data.icibaBean().getPs());
        } else {
            String str1 = data.getSimple_explain();
            if (CommonUtil.isEmptyObject(str1)) {
                str1 = data.icibaBean().chineseMeaning();
            }
            holder.tvAddMeans.setText(str1);
        }
        holder.tvAddMeans.setTextColor(Color.BLUE);
        // New listeners are attached on every bind so a recycled view never keeps handlers
        // pointing at an earlier entry. Each gets this row, and three also get the data bound now.
        holder.tvAddMeans.setOnClickListener(new ReciteBookReadClickListener(this, data));
        holder.tvAddMeans.setOnLongClickListener(new ReciteBookReadLongClickProxy(this));
        holder.rootView.setOnClickListener(new ReciteBookReadRootClickListener(this, data));
        holder.rootView.setOnLongClickListener(new ReciteBookReadActionListener(this, data));
        return null;
    }

    /**
     * Plays audio through the AudioView in the last bound holder, so getView must have run first.
     * It then shows the entry's HTML explanation in a dialog on the row's fragment manager.
     */
    void showExplainDialog(Table_user_recite data) {
        holder.audioView.playWithName(data.icibaBean().toVoicePath(), data.icibaBean().voiceUrl());
        SimpleStringDialog stringDialog = SimpleStringDialog.create(data.icibaBean().toHtml());
        stringDialog.setCallback(new ReciteBookReadTextStyle(this));
        stringDialog.show(getFragmentManagerOrDefault(), null);
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the XML root are not
        // applied against a parent.
        View view = getInflater().inflate(R.layout.item_recite_book_read_row, null);
        ReciteBookRowHolder holder = new ReciteBookRowHolder();
        holder.rootView = view;
        // The tag is how getView gets this holder back when the view is reused.
        holder.rootView.setTag(holder);
        holder.container = holder.findView(view, R.id.llContainer);
        holder.line = holder.findView(view, R.id.line);
        holder.tvWord = (TextView) holder.findView(view, R.id.tvWord);
        holder.audioView = (AudioView) holder.findView(view, R.id.audioView);
        holder.tvAddMeans = (TextView) holder.findView(view, R.id.tvAddMeans);
        holder.tvWord.setTypeface(ImageHelper.getInstance().getTnrFont());
        holder.llMark = holder.findView(view, R.id.llMark);
        holder.ivMaster = holder.findView(view, R.id.ivMaster);
        holder.ivRead = holder.findView(view, R.id.ivRead);
        return view;
    }

    @Override
    public View getItemView() {
        // Returns null until getView has bound a holder at least once.
        if (holder != null) {
            return holder.container;
        }
        return null;
    }
}
