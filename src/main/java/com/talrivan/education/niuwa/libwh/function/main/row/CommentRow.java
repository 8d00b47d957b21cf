/*
 * Builds one comment-list item: the last entry of the comment's simple list fills the header
 * fields, and the nested replies go to a FloorView. createView does all the work. It fills the
 * portrait, name, text, relative time and floor number. It then picks the full or the simple list
 * for the sub-floors and binds the admin delete and allow buttons. The CommentOperations listener
 * is passed down to the floors and the admin buttons, and a tap on the item opens the reply screen
 * through ReplyClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.TimeFormatter;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.handler.CommentOperations;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.view.FloorView.FloorView;
import com.talrivan.education.niuwa.libwh.function.chinese.view.FloorView.FloorViewFactory;
import com.draralia.module.common.utils.ReciteUtils;

import java.util.List;

/**
 * 自定义的row
 *
 */
public class CommentRow extends BaseRow<CommentData> {
	/**
	 * Passed to the FloorView and to the admin-button binding so their actions reach the caller.
	 */
	CommentOperations listener;

    public CommentRow(Context c, CommentData data, CommentOperations listener, int layoutId) {
        super(c, data, layoutId);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override  
    public View createView(final ViewGroup parent, int position) {  
        ViewGroup item = (ViewGroup)getInflater().
                inflate(R.layout.comment_list_item, null);
        SmartImageView portrait = (SmartImageView)item.findViewById(R.id.portraitView);
        TextView floorDate = (TextView)item.findViewById(R.id.floor_date);
        TextView floorUserName = (TextView)item.findViewById(R.id.floor_username);
        TextView floorConent = (TextView)item.findViewById(R.id.floor_content);
        FloorView floorView = (FloorView)item.findViewById(R.id.sub_floors);
        TextView tvDelete = (TextView) item.findViewById(R.id.tvDelete);
        TextView tvAllow = (TextView) item.findViewById(R.id.tvBlack);
        View llAdmin = item.findViewById(R.id.llAdmin);
        // The last element of this list is the comment shown in the header fields; a null or empty
        // list leaves the inflated layout unfilled, though the reply click is still attached
        // below.
        List<CommentBean> list = getData().simpleCommentList();
        if(!CommonUtil.isEmptyObject((Object) list)){
            CommentBean commentBean = list.get(list.size() - 1);
            portrait.loadImage(commentBean
                            .getPortrait().portraitUrl(),
                    R.drawable.bg_default_portrait, true,
                    false, null);
            floorUserName.setText(GradeLabels.nameOrUnnamed(commentBean.getNickname()));
            floorConent.setText(CommonUtil.trimTrailingWhitespace(commentBean.getText()));
            // Joins the relative time, two spaces and the row value with the floor suffix, so a
            // row of 3 makes the text end in "  3楼".
            floorDate.setText(TimeFormatter.formatRelative(commentBean.getTime()) + "  " + commentBean.getRow() + "楼");
            floorView.setFactory(new FloorViewFactory());
            floorView.setBoundDrawer(getContext().getResources().getDrawable(R.drawable.bound));
            // With no full list, the simple list feeds the floors and the context-taking addFloors
            // overload is used; otherwise the full list and the two-argument overload are used.
            if(CommonUtil.isEmptyObject((Object) getData().fullCommentList())){
                floorView.setComments(getData().simpleCommentList());
                floorView.addFloors(getContext(), getData(), listener);
            }
            else {
                floorView.setComments(getData().fullCommentList());
                floorView.addFloors(getData(), listener);
            }
            //管理员隐藏楼
            ReciteUtils.bindCommentButtons(llAdmin, tvDelete, tvAllow, getContext(), listener, getData(), commentBean);
        }

        // Set outside the emptiness check, so every item, filled or not, opens a reply for this
        // comment's cursor id.
        item.setOnClickListener(new ReplyClickListener(this));
        return item;  
    }

}
