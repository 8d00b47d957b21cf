/*
 * Builds the header of a report. getView takes the portrait URL and display name from the current
 * user's session singletons, and only the score and mastered-word count from the row's bean.
 * createView inflates the layout and stores a holder of the four views as the tag that getView
 * casts back.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.lorvavik.client.UserSession;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.bean.ReciteReportHeadBean;

public class ReciteReportHeadRow extends BaseRow<ReciteReportHeadBean> {
    public ReciteReportHeadRow(Context context, ReciteReportHeadBean data, int layoutid) {
        super(context,data,layoutid);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReciteReportHeadHolder holder = (ReciteReportHeadHolder) view.getTag();
        // The portrait URL comes from UserDataManager rather than the bean, so every header row
        // shows the current user.
        holder.photoView.loadImage(UserDataManager.getInstance().getPortraitInfo().portraitUrl(), R.drawable.bg_default_portrait,true, false, null);
        // An empty display name falls back to the fixed text 无名, so the nickname field always
        // receives text.
        if(CommonUtil.isEmptyObject((Object) UserSession.getInstance().getDisplayName())){
            holder.nicknameView.setText("无名");
        }else{
            holder.nicknameView.setText(UserSession.getInstance().getDisplayName());
        }
        ReciteReportHeadBean headBean = getData();
        holder.scoreView.setText(String.valueOf(headBean.getScore()));
        // The count is prefixed with x, so a count of 12 displays as x12.
        holder.masterCountView.setText("x"+headBean.getMasterWordCount());
        return null;
    }
    @Override
    public View createView(ViewGroup parent, int viewType) {
        View convertView = getInflater().inflate(R.layout.row_recite_report_head, null);
        ReciteReportHeadHolder holder = new ReciteReportHeadHolder();
        convertView.setTag(holder);
        holder.rootView = convertView;
        holder.photoView = (SmartImageView) holder.findView(convertView, R.id.siv_user_photo);
        holder.nicknameView = (TextView) holder.findView(convertView,R.id.tv_user_nickname);
        holder.scoreView = (TextView) holder.findView(convertView,R.id.tv_score);
        holder.masterCountView = (TextView) holder.findView(convertView,R.id.tv_master_word_count);
        return convertView;
    }
    /**
     * Package-private holder caching the four views found in createView.
     */
    class ReciteReportHeadHolder extends ViewHolder{
      SmartImageView photoView;
      TextView nicknameView;
      TextView scoreView;
      TextView masterCountView;
    }
}
