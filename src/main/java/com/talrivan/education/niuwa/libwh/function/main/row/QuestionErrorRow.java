/*
 * List row showing one reported question error: its grammar question, the reporter and time, the
 * reason, and three click targets. createView inflates the layout and stores a ViewHolder as the
 * root's tag. getView reads that holder back from convertView, so it needs a view made by
 * createView. Each bind rebuilds the question text and creates new listeners for confirm, ignore
 * and the whole row, all sharing this row and its item.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseListAdapter;
import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.QuestionErrorBean;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.selnedor.android.util.TimeFormatter;
import com.talrivan.education.niuwa.libwh.R;

public class QuestionErrorRow extends BaseRow<QuestionErrorBean> {
    BaseListAdapter listener;


    public QuestionErrorRow(Context context, QuestionErrorBean questionErrorBean, BaseListAdapter baseListAdapter, int viewType) {
        super(context, questionErrorBean, viewType);
        this.listener = baseListAdapter;

    }

    /**
     * The key comes from this row object's hash code turned into a string, not from the item's
     * data.
     */
    @Override
    public String getKey() {
        return hashCode() + "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final QuestionErrorBean item = getData();
        EnglishGrammarBean englishGrammarBean = item.englishGrammarBean();

        // Both calls change the item's bean on every bind: the question string is generated and
        // the result is overwritten with a fixed value before the HTML below is built from it.
        englishGrammarBean.generationQuestionStr();
        englishGrammarBean.setResult("xxxx");
        // The book is looked up by a key built from the bean. A null result would throw at the
        // title line, where getName is called on it.
        Table_english_grammar_vocabulary_book book = EducationDataQuery.getInstance().findGrammarBook(TrainHelper.KeyBuilder.englishGrammarTypeKey(englishGrammarBean));

        // Reporter line: "uid:" plus the uid, a run of spaces, then the relative creation time.
        viewHolder.reporterView.setText("uid:" + item.getUid() + "            " + TimeFormatter.formatTimeAgo(item.getCreatetime()));
        viewHolder.reasonView.setText(item.getReason());
        // The title is the question-and-answer HTML, two line breaks, then the book name followed
        // by id, course, book id, unit id and display order, all joined by "/". E.g. a book named
        // Grammar with values 12, 3, 4, 5, 6 gives "Grammar/12/3/4/5/6".
        viewHolder.titleView.setText(Html.fromHtml(item.englishGrammarBean().questionAndAnswerHTML() + "<br/><br/>" + book.getName() + "/" + item.englishGrammarBean().get_id() + "/" + item.englishGrammarBean().getCourse() + "/" + item.englishGrammarBean().getBookid() + "/" + item.englishGrammarBean().getUnitid() + "/" + item.englishGrammarBean().getDisplayOrder()));

        // Confirm opens the custom reason dialog. Ignore and the whole row get their own listeners
        // with the same row and item.
        viewHolder.confirmView.setOnClickListener(new CustomReasonClickListener(this, item));
        viewHolder.ignoreView.setOnClickListener(new QuestionErrorClickListener(this, item));
        viewHolder.rootView.setOnClickListener(new GrammarClickListener(this, item));

        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View v = getInflater().inflate(R.layout.item_question_error_confirm_row, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.rootView = v;
        viewHolder.titleView = (TextView) viewHolder.findView(v, R.id.tvTitle);
        viewHolder.reasonView = (TextView) viewHolder.findView(v, R.id.tvReason);
        viewHolder.ignoreView = (TextView) viewHolder.findView(v, R.id.tvIgnore);
        viewHolder.reporterView = (TextView) viewHolder.findView(v, R.id.tvReporter);
        viewHolder.confirmView = (TextView) viewHolder.findView(v, R.id.tvConfirm);
        v.setTag(viewHolder);

        return v;
    }

    /**
     * Also holds rootView, inherited and set in createView; the row listener is attached to it.
     */
    private class ViewHolder extends BaseRow.ViewHolder {
        TextView titleView;
        TextView reporterView;
        TextView reasonView;
        TextView confirmView;
        TextView ignoreView;
    }
}
