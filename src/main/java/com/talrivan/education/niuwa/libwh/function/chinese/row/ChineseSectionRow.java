/*
 * Builds a section header row. The header shows the row's string as its title, an optional
 * training progress cup, and optional edit and more actions with caller-supplied listeners. All
 * content is set in createView; getView returns the view it is given. The created holder is kept
 * in a field and exposed through getSectionHolder, so callers can reach the public edit and more
 * views afterwards.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.view.CupView;

public class ChineseSectionRow extends BaseRow<String> {

    String editText;
    String moreText;

    Table_chinese_unit unit;
    /**
     * 0 hides the progress cup; any other value is used with unit to look up training statistics.
     */
    int trainMode;

    View.OnClickListener editListener;
    View.OnClickListener moreListener;

    /**
     * Holds the holder from the latest createView call and is replaced on each call.
     */
    SectionViewHolder sectionHolder;

    public ChineseSectionRow(Context context, String data,
                             Table_chinese_unit unit, int trainMode, String editText, View.OnClickListener editListener,
                             String moreText, View.OnClickListener moreListener, int viewType) {
        super(context, data, viewType);
        this.editText = editText;
        this.moreText = moreText;
        this.editListener = editListener;
        this.moreListener = moreListener;
        this.trainMode = trainMode;
        this.unit = unit;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view is returned unchanged because all of its content was set when it was created.
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_row_chinese_preview_section, null);
        sectionHolder = new SectionViewHolder();
        sectionHolder.rootView = view;
        sectionHolder.titleView = (TextView) sectionHolder.findView(view, R.id.tvSectionTitle);
        sectionHolder.editView = (TextView) sectionHolder.findView(view, R.id.tvSectionEdit);
        sectionHolder.moreView = (TextView) sectionHolder.findView(view, R.id.tvSectionMore);
        sectionHolder.separatorView = (TextView) sectionHolder.findView(view, R.id.tvSeperate);
        sectionHolder.progressView = (CupView) sectionHolder.findView(view, R.id.cupView);
        view.setTag(sectionHolder);
        sectionHolder.titleView.setText(getData());


        if (trainMode != 0) {
            TrainStaticsBean bean = TrainStaticsManager.getInstance().getChineseUnitBean(unit, trainMode, false);
            // The cup's drawables are reset before the new percentage is applied.
            sectionHolder.progressView.resetDrawables();
            // The cup shows the progress value taken from the TrainStaticsBean for this unit and
            // mode.
            sectionHolder.progressView.setPercent(bean.getProgress());
        } else {
            sectionHolder.progressView.setVisibility(View.GONE);
        }

        // The edit action is shown only when editText passes CommonUtil.isValid; otherwise it is
        // hidden and editListener is never attached.
        if (CommonUtil.isValid(this.editText)) {
            sectionHolder.editView.setVisibility(View.VISIBLE);
            sectionHolder.editView.setText(this.editText);
            sectionHolder.editView.setOnClickListener(editListener);
        } else {
            sectionHolder.editView.setVisibility(View.GONE);
        }

        if (CommonUtil.isValid(moreText)) {
            // The separator is made visible only together with the more action; in the else branch
            // its visibility is left as the layout defines it.
            sectionHolder.separatorView.setVisibility(View.VISIBLE);
            sectionHolder.moreView.setVisibility(View.VISIBLE);
            sectionHolder.moreView.setText(moreText);
            sectionHolder.moreView.setOnClickListener(moreListener);
        } else {
            sectionHolder.moreView.setVisibility(View.GONE);
        }


        return view;
    }

    /**
     * Returns null until createView has run.
     */
    public SectionViewHolder getSectionHolder() {
        return sectionHolder;
    }

    /**
     * moreView and editView are public so that code outside the package can reach them through
     * getSectionHolder.
     */
    public class SectionViewHolder extends BaseRow.ViewHolder {

        TextView titleView;
        public TextView moreView;
        public TextView editView;
        CupView progressView;
        TextView separatorView;
    }
}
