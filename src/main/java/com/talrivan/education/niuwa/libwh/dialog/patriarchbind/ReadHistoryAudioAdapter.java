/*
 * Fills one read-history row for a single recorded item (PathUrlBeanForComment), in the context of
 * its TikuReadBean. createView only inflates the layout and tags it with an empty holder. On each
 * call, getView looks up every child view by id and hides the optional ones. It then chooses audio
 * playback or a horizontal photo strip, picks a status icon from the comment and re-read state,
 * and rebuilds the comment area from thumbs and comments. When no comment exists it shows a
 * correction prompt; clicking it opens the bind-parent help through CorrectionClickListener.
 */
package com.talrivan.education.niuwa.libwh.dialog.patriarchbind;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBeanForComment;
import com.talrivan.corefeature.education.datamodel.bean.TikuCommentBean;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.PhotoGridAdapter;
import com.talrivan.education.niuwa.libwh.view.AudioPlayView;

public class ReadHistoryAudioAdapter extends BaseRow<PathUrlBeanForComment> {
    /**
     * Read record passed in at construction; getView uses its type, thumbs and span builders on
     * every bind.
     */
    TikuReadBean readBean;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReadHistoryAudioAdapter.ReadHistoryViewHolder holder = (ReadHistoryAudioAdapter.ReadHistoryViewHolder) view.getTag();
        View ret = holder.rootView;
        PathUrlBeanForComment audio = getData();
        TikuReadBean readBean = this.readBean;
        ret.setVisibility(View.VISIBLE);
        AudioPlayView readHistoryPathView = (AudioPlayView)ret.findViewById(R.id.audioPlayView);
        RecyclerView rvPhoto = (RecyclerView) ret.findViewById(R.id.rvPhoto);
        TextView tvReadTime = (TextView) ret.findViewById(R.id.tvReadTime);
        TextView tvButton = (TextView) ret.findViewById(R.id.tvButton);
        LinearLayout llComment = (LinearLayout) ret.findViewById(R.id.llComment);
        ImageView ivStatus = (ImageView) ret.findViewById(R.id.ivStatus);
        View flPigai = ret.findViewById(R.id.flPigai);
        View llPigai = ret.findViewById(R.id.llPigai);
        // Optional parts are hidden first so a recycled row keeps no visibility from an earlier
        // bind; the branches below re-show only what applies.
        flPigai.setVisibility(View.GONE);
        tvButton.setVisibility(View.GONE);
        ivStatus.setVisibility(View.GONE);
        readHistoryPathView.setVisibility(View.GONE);
        rvPhoto.setVisibility(View.GONE);

        // types 516 and 517 are played back as audio, other types show their photos
        if(readBean.getType()==516||readBean.getType()==517){
            rvPhoto.setVisibility(View.GONE);
            readHistoryPathView.setVisibility(View.VISIBLE);
            readHistoryPathView.startPlay(audio.getPath());
        }else{
            // A non-audio item with no children leaves both the player and the photo strip hidden.
            if (!CommonUtil.isEmptyObject(audio.getChilds())) {
                readHistoryPathView.setVisibility(View.GONE);
                rvPhoto.setVisibility(View.VISIBLE);
                // A new layout manager and PhotoGridAdapter are created on every bind rather than
                // reused.
                rvPhoto.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                PhotoGridAdapter readPhotoAdapter = new PhotoGridAdapter(getContext(), getFragmentManagerOrDefault());
                readPhotoAdapter.setItems(audio.getChilds());
                rvPhoto.setAdapter(readPhotoAdapter);
            }
        }

        View llTitle = ret.findViewById(R.id.llTitle);
        // The title block is hidden on every bind of this row.
        llTitle.setVisibility(View.GONE);

        // Status precedence: no comment means waiting for correction (wait icon plus correction
        // prompt); otherwise existing re-read media hides the icon; otherwise canRedo against
        // readBean picks the reread or corrected icon. Example: a commented item whose
        // getReReadMedia() is null and whose canRedo is true shows the reread icon.
        if(CommonUtil.isEmptyObject(audio.getComment())){
            ivStatus.setImageResource(R.drawable.icon_read_history_wait_for_correct);
            ivStatus.setVisibility(View.VISIBLE);

            flPigai.setVisibility(View.VISIBLE);
            llPigai.setOnClickListener(new CorrectionClickListener(this));
        }else if(audio.getReReadMedia()!=null){
            ivStatus.setVisibility(View.GONE);
        }else{
            if(audio.canRedo(readBean)){
                ivStatus.setImageResource(R.drawable.icon_read_history_reread_new);
                ivStatus.setVisibility(View.VISIBLE);
            }else{
                ivStatus.setImageResource(R.drawable.icon_read_history_corrected_new);
                ivStatus.setVisibility(View.VISIBLE);
            }
        }

        // Cleared before adding so repeated binds of the same view do not stack duplicate comment
        // lines.
        llComment.removeAllViews();

        // The thumbs line comes first, with 3dp extra line spacing and 20dp top and bottom
        // padding, built from readBean.toThumbSpan().
        if(!CommonUtil.isEmptyObject(readBean.getThumbs())){
            TextView tvTips = new TextView(getContext());
            tvTips.setLineSpacing(DensityUtils.dp2px(3),1.0f);
            llComment.addView(tvTips);
            tvTips.setPadding(0, DensityUtils.dp2px(20),0, DensityUtils.dp2px(20));
            tvTips.setText(TextViewUtil.SpanHelper.build(readBean.toThumbSpan()));
        }

        if (!CommonUtil.isEmptyObject(audio.getComment())) {

            // One TextView per comment, in list order; LinkMovementMethod makes clickable spans in
            // the text respond to taps.
            for (TikuCommentBean comment:audio.getComment()){
                TextView tvComment = new TextView(getContext());
                llComment.addView(tvComment);
                tvComment.setLineSpacing(DensityUtils.dp2px(3),1.0f);
                tvComment.setMovementMethod(LinkMovementMethod.getInstance());
                tvComment.setText(TextViewUtil.SpanHelper.build(audio.toCommentSpans(getContext(),readBean, comment)));
            }
        }
        return null;
    }

    @Override
    public View createView(ViewGroup viewGroup, int index0) {
        // Inflating against viewGroup with attachToRoot false applies the parent's layout params
        // without attaching the view.
        View ret = LayoutInflater.from(getContext()).inflate(R.layout.item_read_history_playaudio,viewGroup,false);
        ReadHistoryAudioAdapter.ReadHistoryViewHolder holder = new ReadHistoryAudioAdapter.ReadHistoryViewHolder();
        ret.setTag(holder);
        holder.rootView = ret;

        return ret;
    }

    /**
     * Holds only rootView; child views are looked up again in getView on each call.
     */
    private class ReadHistoryViewHolder extends BaseRow.ViewHolder {

    }

    /**
     * getView dereferences both readBean and data without checks, so both must be non-null.
     */
    public ReadHistoryAudioAdapter(Context context, TikuReadBean readBean, PathUrlBeanForComment data, int itemViewResourceId) {
        super(context, data, itemViewResourceId);
        this.readBean = readBean;
    }
}
