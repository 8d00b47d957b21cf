/*
 * Lays out a list of wrong-question records as a five-column grid of numbered cells. createView
 * inflates the row, tags a holder and adds a grid spacing decoration. getView sets a
 * GridLayoutManager and a new WrongQuestionAdapter filled with the row's list. The adapter numbers
 * the cells from 1 and styles each one by whether the record's Wrongable is correct. It also
 * attaches a QuestionNumberClickListener that opens a dialog for that single question.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.recyclerview.GridSpacingItemDecoration;
import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

public class WrongQuestionsRow extends BaseRow<List<Table_question_wrong>> {

    public WrongQuestionsRow(Context context, List<Table_question_wrong> item, int type) {
        super(context, item, type);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        WrongQuestionsHolder holder = (WrongQuestionsHolder) view.getTag();
        // getData() is cast through the raw List type to the record list that the constructor
        // received.
        List<Table_question_wrong> wrongs = (List) getData();
        // Layout manager and adapter are created again on every bind; the decoration is added
        // once in createView.
        holder.answersList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        WrongQuestionAdapter adapter = new WrongQuestionAdapter(getContext());
        adapter.setItems(wrongs);
        holder.answersList.setAdapter(adapter);
        return null;
    }

    /**
     * A non-static inner adapter. QuestionNumberClickListener takes it in order to reach
     * getFragmentManager. The convertView it binds comes from createView below and must contain
     * tvStatics and ivRight.
     */
    class WrongQuestionAdapter extends RecyclerBaseAdapter<Table_question_wrong> {
        public WrongQuestionAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            TextView statics = (TextView) convertView.findViewById(R.id.tvStatics);
            ImageView right = (ImageView) convertView.findViewById(R.id.ivRight);
            Table_question_wrong question = getItem(position);
            Wrongable wrongable = question.toWrongable();
            // The number is one-based and turned into a string by concatenation, so position 0
            // shows "1".
            statics.setText((position + 1) + "");

            // Both branches set the selected state, the tick visibility and the text colour. A
            // reused cell therefore keeps nothing from its previous question. Correct cells are
            // unselected with a tick and grey text; wrong cells are selected with no tick and
            // white text.
            if (wrongable.correct()) {
                statics.setSelected(false);
                right.setVisibility(View.VISIBLE);
                statics.setTextColor(Color.parseColor("#909090"));
            } else {
                right.setVisibility(View.GONE);
                statics.setTextColor(Color.parseColor("#ffffff"));
                statics.setSelected(true);
            }
            // The listener captures this position and record, so a tap opens the dialog for the
            // cell as it was bound.
            convertView.setOnClickListener(new QuestionNumberClickListener(this, position, question));
            return null;
        }

        @Override
        public View createView(ViewGroup viewGroup, int i) {
            return getInflater().inflate(R.layout.item_score_statics, null);
        }
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View view = getInflater().inflate(R.layout.row_consolidate_errors, null);
        WrongQuestionsHolder holder = new WrongQuestionsHolder();
        view.setTag(holder);
        holder.rootView = view;
        holder.answersList = (RecyclerView) holder.findView(view, R.id.rvAnswers);
        // RecyclerView accumulates decorations, so the decoration is added only here. Adding it in
        // getView would stack the spacing on each rebind.
        holder.answersList.addItemDecoration(new GridSpacingItemDecoration(10));
        return view;
    }


    private class WrongQuestionsHolder extends BaseRow.ViewHolder {
        private RecyclerView answersList;
    }
}
