/*
 * Builds a grammar point's preview panel: a grid of numbered question cells, a flow of
 * question-count choices, a tip line, a close icon and a start button. createView inflates the
 * panel, sizes the grid to the screen and calls refreshAll. refreshAll rebuilds one PreviewItemRow
 * per question and re-binds the count selector. setData with a wrong-answer map swaps in new
 * questions and refreshes again, and a count tap goes through this path. Each cell colours itself
 * by mastery status and opens the wrong-answer dialog when it has wrong records.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.draralia.module.common.adapter.LibcoreCommonAdapter;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrammarPreviewRow extends BaseRow<List<EnglishGrammarBean>> {

    LibcoreCommonAdapter adapter;
    EnglishGrammarBean grammar;
    int index;
    /**
     * Run by the close icon through ExecuteClickListener. It may be null.
     */
    ActionListener callback;
    FlowLayout flowLayout;
    /**
     * Maps a question uuid to its wrong records. It starts empty so cell lookups work before
     * setData supplies a map.
     */
    Map<String, List<Table_question_wrong>> wrongMap = new HashMap<>();
    /**
     * Passed to the quiz on start. bindCountSelector sets its question count.
     */
    TrainSettingBean trainSetting = new TrainSettingBean();

    /**
     * Static entry point that lets QuestionCountClickListener re-run the private count binding on
     * its layout.
     */
    static void bindCountSelectorFor(GrammarPreviewRow row, FlowLayout layout) {
        row.bindCountSelector(layout);
    }

    public GrammarPreviewRow(Context context, EnglishGrammarBean bean, ActionListener execute, int idx, int rowId) {
        super(context, null, rowId);
        this.grammar = bean;
        this.index = idx;
        this.callback = execute;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View contentView = getInflater().inflate(R.layout.item_english_grammar_preview_row, null);
        adapter = new LibcoreCommonAdapter(getContext());
        final RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rvRecycler);
        flowLayout = (FlowLayout) contentView.findViewById(R.id.flow_layout);
        Button btnStart = (Button) contentView.findViewById(R.id.btnStart);
        TextView tvTips = (TextView) contentView.findViewById(R.id.tvTips);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        String note = "小贴士：红色方块可点击, 括号里的数字表示错误次数";
        tvTips.setText(note);

        ivClose.setOnClickListener(new ExecuteClickListener(this));
        btnStart.setOnClickListener(new StartQuizClickListener(this));
        int s = ActivityUtils.KeyboardUtil.getScreenWidth(getContext());
        // The column count is the screen width divided by 50 dp in pixels, using integer division.
        // For example, 1080 px at 3x density gives 1080 / 150 = 7 columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), s / DensityUtils.dpToPx(50)));
        recyclerView.setAdapter(adapter);
        // Runs here because setData may have been called before the view existed, when the adapter
        // and flowLayout were still null.
        refreshAll();
        return contentView;
    }

    private void bindCountSelector(FlowLayout flowLayout) {
        // With zero or one question there is nothing to choose, so the selector is hidden and the
        // count is fixed at 1.
        if (getData().size() <= 1) {
            flowLayout.setVisibility(View.GONE);
            trainSetting.setNum(1);
        } else {
            List<Integer> list = new ArrayList<>();
            // Each option appears once the list passes the option below it. For example, 3
            // questions give [5], 7 give [5, 10] and 12 give [5, 10, 20].
            if (getData().size() > 1) list.add(5);
            if (getData().size() > 5) list.add(10);
            if (getData().size() > 10) list.add(20);
            // The saved user choice is applied even when it is not among the offered options.
            trainSetting.setNum(UserDataManager.getInstance().getGrammarChoiceTrainNum());
            flowLayout.setFlowLayoutAdapter(new QuestionCountAdapter(this, getContext(), list, R.layout.flow_item_english_grammar_preview_selection, flowLayout));
        }
    }

    private void refreshAll() {
        if (adapter != null) {

            adapter.refresh();
            if (getData() != null) {
                for (EnglishGrammarBean baseBean : getData()) {
                    adapter.getRowList().append(new PreviewItemRow(getContext(), baseBean, 101));
                }

            }
            adapter.notifyDataSetChanged();
        }

        // Both checks are needed, because flowLayout is null before createView and the data is
        // null before setData.
        if (getData() != null && flowLayout != null) {
            bindCountSelector(flowLayout);
        }
    }

    public void setData(List<EnglishGrammarBean> datas,Map<String, List<Table_question_wrong>> wrongMap) {
        setData(datas);
        this.wrongMap = wrongMap;
        refreshAll();
    }

    /**
     * One grid cell. Its number is the adapter position plus one, and its wrong records are looked
     * up by the question's uuid.
     */
    class PreviewItemRow extends BaseRow<EnglishGrammarBean> {

        public PreviewItemRow(Context context, EnglishGrammarBean data, int rowId) {
            super(context, data, rowId);
        }

        GrammarPreviewRow getOwner() {
            return GrammarPreviewRow.this;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tvStatics = (TextView) convertView.findViewById(R.id.tvStatics);
            TextView tvExam = (TextView) convertView.findViewById(R.id.tvExam);
            ImageView ivRight = (ImageView) convertView.findViewById(R.id.ivRight);
            ImageView ivMark = (ImageView) convertView.findViewById(R.id.ivMark);

            EnglishGrammarBean bean = getData();
            tvStatics.setText((position + 1) + "");
            List<Table_question_wrong> wrongs = wrongMap.get(bean.getUuid());
            // Status 1 shows the tick with grey text. Status 2 hides the tick and uses the
            // selected state with white text. Any other status is unselected grey text without the
            // tick.
            if(bean.masterStatus()==1){
                tvStatics.setSelected(false);
                ivRight.setVisibility(View.VISIBLE);
                tvStatics.setTextColor(Color.parseColor("#909090"));
            }else if(bean.masterStatus()==2){
                ivRight.setVisibility(View.GONE);
                tvStatics.setTextColor(Color.parseColor("#ffffff"));
                tvStatics.setSelected(true);
            }else{
                tvStatics.setSelected(false);
                ivRight.setVisibility(View.GONE);
                tvStatics.setTextColor(Color.parseColor("#909090"));
            }
            tvExam.setText(formatCount(wrongs));

            if(bean.exam()){
                ivMark.setVisibility(View.VISIBLE);
            }else {
                ivMark.setVisibility(View.GONE);
            }

            // The listener is cleared when there are no records, so a recycled view does not keep
            // another question's listener.
            if (!CommonUtil.isEmptyObject(wrongs)) {
                convertView.setOnClickListener(new WrongWordClickListener(this,wrongs));
            }else {
                convertView.setOnClickListener(null);
            }

            return null;
        }

        /**
         * A list that CommonUtil judges empty gives an empty string. Otherwise the result is the
         * size in brackets, for example (2) for two records.
         */
        private String formatCount(List list) {
            if(CommonUtil.isEmptyObject(list)){
                return "";
            }
            StringBuilder sb = new StringBuilder();
            sb.append("(").append(list.size()).append(")");
            return sb.toString();
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            View contentView = getInflater().inflate(R.layout.item_english_grammar_preview_dialog, null);
            return contentView;
        }
    }
}
