/*
 * Shows a list of choice questions as one small cell per question inside a row. In index mode a
 * cell shows the question's recorded result in green, or its 1-based number in brown when there is
 * no valid result. In the other mode it shows the result in white on a green background if the
 * answer is correct and on red otherwise. A tap on a cell goes to ChoiceItemClickListener. That
 * listener either reports to the registered OnItemClickListener or opens a question pager dialog,
 * and when the dialog is dismissed the outer adapter held in refresher is redrawn.
 */
package com.draralia.module.common.row.english;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvavik.util.CommonUtil;
import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.row.BaseRow;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;

import java.util.List;

public class ChoiceAdapter extends BaseRow<List<ChoiceTiku>> {

    /**
     * Outer list adapter that ChoiceDialogCallback tells to redraw after the question pager dialog
     * closes.
     */
    RecyclerBaseAdapter refresher;

    /**
     * Chooses the cell style in getView and is also passed to the question pager dialog.
     */
    boolean indexMode;

    /**
     * When true, cell taps go to onItemClickListener instead of opening the pager dialog.
     */
    boolean callbackMode;

    OnItemClickListener onItemClickListener;

    public void setCallbackMode(boolean callbackMode) {
        this.callbackMode = callbackMode;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ChoiceAdapter(Context context, List<ChoiceTiku> dataList, boolean indexMode, RecyclerBaseAdapter refresher, int viewType) {
        super(context, dataList, viewType);
        this.refresher = refresher;
        this.indexMode = indexMode;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Relies on createView having stored a ChoiceViewHolder as the view's tag.
        ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) view.getTag();
        final ChoiceTiku tiku = getData().get(position);
        if (indexMode) {
            // answered questions show their result, the others their number
            if (CommonUtil.isValid(tiku.getResult())) {
                choiceViewHolder.text.setText(tiku.getResult());
                choiceViewHolder.text.setTextColor(getContext().getResources().getColor(R.color.green_text));
                choiceViewHolder.text.setBackgroundResource(R.drawable.shape_rect_round_education_stroke_green_text);
            } else {
                // Unanswered questions are numbered from 1, so position 0 shows "1.".
                choiceViewHolder.text.setText((position + 1) + ".");
                choiceViewHolder.text.setTextColor(getContext().getResources().getColor(R.color.brown_special));
                choiceViewHolder.text.setBackgroundResource(R.drawable.shape_rect_round_education_stroke_brown_special);
            }

        } else {
            choiceViewHolder.text.setTextColor(Color.WHITE);
            choiceViewHolder.text.setText(tiku.getResult());
            if (tiku.correct()) {
                choiceViewHolder.text.setBackgroundColor(getContext().getResources().getColor(R.color.green_normal));
            } else {
                choiceViewHolder.text.setBackgroundColor(Color.RED);
            }
        }
        // A new listener is made on each bind and captures the current question and position, so a
        // recycled cell never keeps an earlier question.
        choiceViewHolder.rootView.setOnClickListener(new ChoiceItemClickListener(this ,tiku ,position));
        return null;
    }

    @Override
    public View createView(ViewGroup viewGroup, int position) {
        View view = getInflater().inflate(R.layout.item_reading_simple_choice, null);
        ChoiceViewHolder choiceViewHolder = new ChoiceViewHolder();
        choiceViewHolder.rootView = view;
        choiceViewHolder.text = (TextView) choiceViewHolder.findView(view, R.id.tvQuestion);
        view.setTag(choiceViewHolder);
        return view;
    }

    private class ChoiceViewHolder extends BaseRow.ViewHolder {
        TextView text;

    }

    /**
     * Receives the tapped question and its position when callbackMode is on.
     */
    public interface OnItemClickListener{
        void onItemClick(ChoiceTiku tiku, int position);
    }

}
