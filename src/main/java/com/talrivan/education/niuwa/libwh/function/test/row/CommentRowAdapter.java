/*
 * A list row that shows one product comment. createView inflates the row layout and caches its
 * four views in a CommentHolder stored as the view's tag. getView reads that tag back and fills
 * the avatar, nickname, relative time and text from the comment. getView therefore works only on
 * views produced by createView.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.TimeFormatter;
import com.talrivan.corefeature.education.datamodel.bean.ProductComment;
import com.talrivan.education.niuwa.libwh.R;

public class CommentRowAdapter extends BaseRow<ProductComment> {

    public CommentRowAdapter(Context context, ProductComment comment, int position) {
        super(context, comment, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView must come from createView; any other view would have a tag that is null or
        // fails the cast.
        CommentHolder holder = (CommentHolder) convertView.getTag();
        ProductComment productComment = getData();
        // Loaded as a round image, with the default portrait drawable as the placeholder. This
        // requires getUser() and portraitData() to be non-null.
        holder.portrait.loadRoundImage(productComment.getUser().portraitData().getHeadurl(),
                R.drawable.bg_default_portrait, false, null);
        holder.nickName.setText(productComment.getUser().portraitData().getNickname());
        // Shown as time elapsed relative to now, not as a calendar date.
        holder.time.setText(TimeFormatter.formatTimeAgo(productComment.getTime()));
        holder.content.setText(productComment.getText());
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.row_comment_layout, null);
        CommentHolder holder = new CommentHolder();
        holder.portrait = holder.findView(view, R.id.siv_comment_user_photo);
        holder.nickName = holder.findView(view, R.id.tv_comment_nick_name);
        holder.time = holder.findView(view, R.id.tv_comment_time);
        holder.content = holder.findView(view, R.id.tv_comment_content);
        // The tag is what lets getView reach these views without looking them up again.
        view.setTag(holder);
        return view;
    }

    private class CommentHolder extends BaseRow.ViewHolder {
        private SmartImageView portrait;
        private TextView nickName;
        private TextView time;
        private TextView content;
    }
}
