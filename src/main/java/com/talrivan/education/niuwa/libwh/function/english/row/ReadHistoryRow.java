/*
 * Shows one reading history entry in a row list. The entry has a title block built from the
 * reading bean's spans, a relative creation time, and one sub-view per recording with its status,
 * actions, player or photos, thumbs and comments. createView inflates the layout and stores a
 * ReadHistoryHolder as its tag; getView fetches that holder, remembers it in currentHolder and
 * binds it. setReadBean swaps the bean and rebinds the remembered holder, which is how
 * UploadResponseCallback refreshes the row after playAudio's request returns. Clicks are handled
 * by the small listener classes, each holding this row as owner.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.TimeFormatter;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBeanForComment;
import com.talrivan.corefeature.education.datamodel.bean.TikuCommentBean;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.score.TikuableScore;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.PhotoGridAdapter;
import com.talrivan.education.niuwa.libwh.view.AudioPlayView;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.utils.ReciteUtils;

public class ReadHistoryRow extends BaseRow<TikuableScore> {
    /**
     * Source of every bound value; it is replaced through setReadBean and read at click time by
     * StartRecordClickListener.
     */
    TikuReadBean readBean;


    public ReadHistoryRow(Context context, TikuReadBean readBean, int pos) {
        super(context, null, pos);
        this.readBean = readBean;
    }

    /**
     * A null bean is ignored and the current content stays. A non-null bean is rebound at once
     * only if getView has already produced a holder; otherwise it is used at the next getView.
     */
    public void setReadBean(TikuReadBean readBean) {
        if (readBean != null) {
            this.readBean = readBean;
            if (currentHolder != null) {
                bindHolder(currentHolder);
            }
        }
    }

    private void bindHolder(final ReadHistoryHolder holder) {
        holder.timeView.setText(TimeFormatter.formatRelative(readBean.getCreatetime()));
        if (readBean != null) {
            TikuReadBean bean = readBean;
            SpanBean spans = new SpanBean();
            // The title span gets its style through wholeStyle, and the explain and content spans
            // are appended after it, so the text reads title, explanation, content in that order.
            spans.addSpan(bean.titleSpan(getContext()).wholeStyle(Typeface.NORMAL, true, false, 1.1F));
            spans.addSpan(bean.explainSpan(getContext()));
            spans.addSpan(readBean.contentSpan());
            ReciteUtils.renderSpannableText(getFragmentManagerOrDefault(),holder.titleView, spans.getText(), spans.getSpans());
            holder.titleView.setText(TextViewUtil.toSpannable(spans));
        }

        bindRecordViews(holder);
    }

    /**
     * Holder last passed to getView; setReadBean rebinds it, so it must belong to the view
     * currently showing this row.
     */
    ReadHistoryHolder currentHolder;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The tag is the ReadHistoryHolder set in createView, so view must come from this row's
        // createView.
        ReadHistoryHolder holder = (ReadHistoryHolder) view.getTag();
        currentHolder = holder;
        bindHolder(holder);
        return null;
    }

    /**
     * Resets one recording sub-view to a blank state: it hides the correction panel, button,
     * status icon, player and photo list, clears appended comment views and drops the click
     * listeners. Sub-views are reused across binds, so without this a previous recording's icons,
     * listeners or comments would stay on screen.
     */
    private void bindAudioViews(View view) {
        AudioPlayView audioPlayView = (AudioPlayView) view.findViewById(R.id.audioPlayView);
        RecyclerView rvPhoto = (RecyclerView) view.findViewById(R.id.rvPhoto);
        TextView tvReadTime = (TextView) view.findViewById(R.id.tvReadTime);
        TextView tvButton = (TextView) view.findViewById(R.id.tvButton);
        LinearLayout llComment = (LinearLayout) view.findViewById(R.id.llComment);
        ImageView ivStatus = (ImageView) view.findViewById(R.id.ivStatus);

        View flPigai = view.findViewById(R.id.flPigai);
        View llPigai = view.findViewById(R.id.llPigai);

        flPigai.setVisibility(View.GONE);
        tvButton.setVisibility(View.GONE);
        ivStatus.setVisibility(View.GONE);
        audioPlayView.setVisibility(View.GONE);

        rvPhoto.setVisibility(View.GONE);
        llComment.removeAllViews();

        view.setOnClickListener(null);
        llPigai.setOnClickListener(null);
        tvButton.setOnClickListener(null);
        tvReadTime.setOnClickListener(null);
        tvReadTime.setClickable(false);

    }

    /**
     * Keeps recordContainer's children at or above the number of sub-views to show. Existing
     * children are reused, missing ones are inflated and extras are hidden, so repeated binds
     * never remove views.
     */
    private void bindRecordViews(ReadHistoryHolder holder) {
        // With no recordings, exactly one placeholder sub-view (vc = 1) is shown with a prompt
        // text and a start button that launches a reading session.
        if (readBean != null && CommonUtil.isEmptyObject(readBean.getAudioList())) {
            int childCount = holder.recordContainer.getChildCount();
            int vc = 1;
            // Example: with 3 existing children and vc 1, child 0 is reused and children 1 and 2
            // are hidden; with no children, the single view is inflated and added.
            for (int i=0;i<Math.max(childCount,vc);i++) {
                View view = null;
                if (i<vc&&i<childCount) {
                    view = holder.recordContainer.getChildAt(i);
                }else if (i<vc){
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_read_history_playaudio, null);
                    holder.recordContainer.addView(view);
                }else {
                    holder.recordContainer.getChildAt(i).setVisibility(View.GONE);
                }
                if (view!=null) {
                    view.setVisibility(View.VISIBLE);
                    bindAudioViews(view);
                    TextView tvReadTime = (TextView) view.findViewById(R.id.tvReadTime);
                    TextView tvButton = (TextView) view.findViewById(R.id.tvButton);

                    tvReadTime.setText("尚无记录，点击前往开始");
                    tvButton.setVisibility(View.VISIBLE);
                    tvButton.setText(" 开始 ");
                    tvButton.setOnClickListener(new StartRecordClickListener(this));
                }
            }
        }else  if (readBean != null && !CommonUtil.isEmptyObject(readBean.getAudioList())) {
            int childCount = holder.recordContainer.getChildCount();
            TikuReadBean bean = readBean;
            int audioCount = bean.getAudioList().size();

            // Example: 3 children and 2 recordings reuse children 0 and 1 and hide child 2; 1
            // child and 3 recordings reuse child 0 and inflate two more.
            for (int i=0;i<Math.max(childCount,audioCount);i++) {
                View view = null;
                if (i<audioCount&&i<childCount) {
                    view = holder.recordContainer.getChildAt(i);
                }else if (i<audioCount){
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_read_history_playaudio, null);
                    holder.recordContainer.addView(view);
                }else {
                    holder.recordContainer.getChildAt(i).setVisibility(View.GONE);
                }
                if (view!=null) {
                    PathUrlBeanForComment recordBean = bean.getAudioList().get(i);
                    view.setVisibility(View.VISIBLE);
                    AudioPlayView audioPlayView = (AudioPlayView) view.findViewById(R.id.audioPlayView);
                    RecyclerView rvPhoto = (RecyclerView) view.findViewById(R.id.rvPhoto);
                    TextView tvReadTime = (TextView) view.findViewById(R.id.tvReadTime);
                    TextView tvButton = (TextView) view.findViewById(R.id.tvButton);
                    LinearLayout llComment = (LinearLayout) view.findViewById(R.id.llComment);
                    ImageView ivStatus = (ImageView) view.findViewById(R.id.ivStatus);

                    View flPigai = view.findViewById(R.id.flPigai);
                    View llPigai = view.findViewById(R.id.llPigai);

                    // Reset first, so the state chosen below starts with nothing left over from an
                    // earlier bind.
                    bindAudioViews(view);
                    tvReadTime.setText(TextViewUtil.toSpannable(recordBean.toAudioTitleSpan(bean,i,audioCount)));
                    // Types 516 and 517 with no uploaded URL need an upload: the button sends the
                    // recording through playAudio, and tapping the time label only shows a hint.
                    if (CommonUtil.isEmptyObject(recordBean.getUrl())
                            && (bean.getType() == 516 ||bean.getType()==517)) {
                        tvButton.setVisibility(View.VISIBLE);
                        tvButton.setText("上传");
                        tvButton.setOnClickListener(new UploadClickListener(this,bean,recordBean));
                        tvReadTime.setOnClickListener(new UploadHintClickListener(this));
                    }else {
                        // Recordings that cannot be redone open the detail dialog from their time
                        // label. Redoable ones instead get the whole-view redo action below, when
                        // they have comments and no re-read media.
                        if (!recordBean.canRedo(bean)){
                            tvReadTime.setOnClickListener(new CommentDetailClickListener(this,bean,recordBean));
                        }
                        // With no comment yet, the waiting icon and the correction panel are
                        // shown, and the panel's click shows bind-parent help.
                        if (CommonUtil.isEmptyObject(recordBean.getComment())) {
                            ivStatus.setImageResource(R.drawable.icon_read_history_wait_for_correct);
                            ivStatus.setVisibility(View.VISIBLE);
                            flPigai.setVisibility(View.VISIBLE);
                            llPigai.setOnClickListener(new SubmitCorrectClickListener(this));
                        } else if (recordBean.getReReadMedia() != null) {
                            ivStatus.setVisibility(View.GONE);
                        }else {
                            if (recordBean.canRedo(bean)) {
                                ivStatus.setImageResource(R.drawable.icon_read_history_redo);
                                ivStatus.setVisibility(View.VISIBLE);
                                view.setOnClickListener(new RedoClickListener(this, bean));
                            }else {
                                ivStatus.setImageResource(R.drawable.icon_read_history_corrected_new);
                                ivStatus.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Only the last recording shows playback, thumbs and comments; earlier ones
                    // keep just their title and status.
                    if (i==audioCount-1) {
                        // Types 516 and 517 play the recording's path in the inline player; other
                        // types show the recording's child photos in a horizontal list instead, if
                        // there are any.
                        if (bean.getType() == 516 ||bean.getType()==517) {
                            audioPlayView.setVisibility(View.VISIBLE);
                            rvPhoto.setVisibility(View.GONE);
                            audioPlayView.startPlay(recordBean.getPath());
                        }else if (!CommonUtil.isEmptyObject(recordBean.getChilds())){
                            audioPlayView.setVisibility(View.GONE);
                            rvPhoto.setVisibility(View.VISIBLE);

                            rvPhoto.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));

                            PhotoGridAdapter labelListAdapter = new PhotoGridAdapter(getContext(),getFragmentManagerOrDefault());
                            labelListAdapter.setItems(recordBean.getChilds());
                            rvPhoto.setAdapter(labelListAdapter);

                        }

                        // Thumbs belong to the whole reading, so they are added once, above the
                        // comments, with 20dp padding top and bottom.
                        if (!CommonUtil.isEmptyObject(bean.getThumbs())) {
                            TextView textView = new TextView(getContext());
                            textView.setLineSpacing(DensityUtils.dp2px(3),1);
                            llComment.addView(textView);
                            textView.setPadding(0,DensityUtils.dp2px(20),0,DensityUtils.dp2px(20));
                            textView.setText(TextViewUtil.toSpannable(bean.toThumbSpan()));
                        }

                        if (!CommonUtil.isEmptyObject(recordBean.getComment())) {
                            // Each comment gets its own horizontal row holding one text view with
                            // zero width and weight 1, so the text fills the row's width.
                            for (TikuCommentBean item : recordBean.getComment()) {
                                LinearLayout linearLayout = new LinearLayout(getContext());
                                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                llComment.addView(linearLayout);
                                TextView textView = new TextView(getContext());
                                textView.setLineSpacing(DensityUtils.dp2px(3),1);
                                LinearLayout.LayoutParams cellLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                                cellLp.weight = 1.0f;
                                linearLayout.addView(textView,cellLp);

                                SpanBean spanBean = recordBean.toCommentSpans(getContext(),bean,item);
                                ReciteUtils.renderSpanBean(getFragmentManagerOrDefault(),textView,spanBean);

                                textView.setMovementMethod(null);
                                textView.setText(TextViewUtil.toSpannable(spanBean));
                            }
                        }
                    }
                } 
            }
        }
    }

    /**
     * Sends only when the bean has recordings. It shows a progress dialog and calls the education
     * client with the recording's path and an aac format tag. UploadResponseCallback dismisses the
     * dialog and rebinds the row with the returned bean. Without recordings, an alert is shown
     * instead.
     */
    void playAudio(TikuReadBean bean, PathUrlBean recordBean) {
        if (bean!=null&&!CommonUtil.isEmptyObject(bean.getAudioList())) {
             ProgressDialogManager.show(getContext());
             EducationClient.getInstance().fetchTikuRead(bean, null, recordBean.getPath(), "aac", new UploadResponseCallback(this));
        }else {
             AlertConfirmDialog.createWithText(getContext(),"尚未完成录音！");
        }
    }


    /**
     * Inflates against the parent without attaching and stores the holder as the view's tag for
     * getView; recordContainer is filled later by bindRecordViews.
     */
    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View convertView = null;
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_read_comment, viewGroup, false);
        ReadHistoryHolder holder = new ReadHistoryHolder();
        convertView.setTag(holder);
        holder.rootView = convertView;
        holder.titleView = (TextView) holder.findView(convertView, R.id.tvTitle);
        holder.timeView = (TextView) holder.findView(convertView, R.id.tvTime);
        holder.recordContainer = (LinearLayout) holder.findView(convertView, R.id.llAudioPlay);
        return  convertView;
    }

    private class ReadHistoryHolder extends BaseRow.ViewHolder {
        TextView titleView;
        TextView timeView;
        LinearLayout recordContainer;
    }
}
