/*
 * Binds each recite word of a WrongQuestionRow into a flow layout item as a read-only label whose
 * colour shows its delete state. Each label gets click and long-click handlers that carry this
 * adapter and the word, so they can reach the row and its holder.
 */
package com.draralia.module.common.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;

import java.util.List;

class ReciteFlowAdapter extends FlowLayoutAdapter<Table_user_recite> {
    final WrongQuestionRow.WrongQuestionHolder listener;
    final WrongQuestionRow row;

    ReciteFlowAdapter(WrongQuestionRow wrongQuestionRow, Context context, List<Table_user_recite> list, int id, WrongQuestionRow.WrongQuestionHolder wrongQuestionHolder) {
        super(context, list, id);
        row = wrongQuestionRow;
        listener = wrongQuestionHolder;
    }

    @Override
    public void bindView(int position, Table_user_recite recite, View view) {
        EditText editText = (EditText) view.findViewById(R.id.tvFlowTitle);
        TextView addText = (TextView) view.findViewById(R.id.tvAdd);
        // The first item's label is kept on the row because ReciteWordClickListener reads
        // row.label when a word is tapped, so position 0 must have been bound before any tap.
        if(position == 0) {
            row.label = editText;
        }
        editText.setText(recite.getName());
        // Both focus flags are turned off so the EditText acts as a tappable label and does not
        // open the keyboard.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        addText.setVisibility(View.GONE);
        // isDelete 1 gives grey text; any other value gives the orange_normal colour.
        if(recite.getIsDelete() == 1) {
            editText.setTextColor(Color.parseColor("#aaaaaa"));
            editText.setBackgroundDrawable(null);
        }
        else {
            editText.setTextColor(this.row.getContext().getResources().getColor(R.color.orange_normal));
            editText.setBackgroundDrawable(null);
        }
        editText.setOnClickListener(new ReciteWordClickListener(this, recite));
        editText.setOnLongClickListener(new ReciteWordLongClickListener(this, recite));
    }
}
