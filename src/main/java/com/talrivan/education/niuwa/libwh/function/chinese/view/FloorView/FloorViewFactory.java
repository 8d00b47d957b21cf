/*
 * Builds one row view per comment for FloorView from layouts that each hold a shown and a
 * collapsed section. The grammar row passes its reply panel, reward view, admin area and text
 * rendering to ReciteUtils and H5RouteUtils helpers, giving 1 when the viewer is not the owner and
 * 0 otherwise. The plain row fills name, floor number and HTML text itself. The hidden-floor
 * builder reuses the plain layout with only the collapsed section visible. Each builder inflates
 * without a parent, so FloorView sets the layout params afterwards.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view.FloorView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnedor.android.h.activity.BaseNavActivity;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.library.xutils.bitmap.core.BitmapSize;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.TimeFormatter;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentBookKeyBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.handler.CommentOperations;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;
import com.draralia.module.common.utils.ReciteUtils;
import com.draralia.module.common.utils.ReciteUtils.InputHolder;

public class FloorViewFactory {
	
	public View inflateGrammarFloor(CommentData context, CommentBean comment, ViewGroup parent, final CommentOperations handler, final InputHolder inputHolder) {
		View ret = null;
		LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root drops the root's XML layout params; FloorView.layoutFloors
		// supplies them once the row is added.
		ret = layoutInflater.inflate(R.layout.comment_sub_floor_english_grammar, null);
		
		View showFloor = ret.findViewById(R.id.show_sub_floor_content);
		RelativeLayout hideFloor = (RelativeLayout) ret.findViewById(R.id.hide_sub_floor_content);
		
		// Both sections live in one layout, so each builder picks one by visibility.
		showFloor.setVisibility(View.VISIBLE);
		hideFloor.setVisibility(View.GONE);
		
		
		TextView num = (TextView)ret.findViewById(R.id.sub_floor_num);
		TextView userName = (TextView)ret.findViewById(R.id.sub_floor_username);
		TextView content = (TextView)ret.findViewById(R.id.sub_floor_content);
		SmartImageView portrait = (SmartImageView)ret.findViewById(R.id.portraitView);

        TextView tvReward = (TextView)ret.findViewById(R.id.tvReward);
        TextView tvReplyDesc = (TextView)ret.findViewById(R.id.tvReplyDesc);

        final LinearLayout llReward = (LinearLayout)ret.findViewById(R.id.llReward);
        final LinearLayout llReply = (LinearLayout)ret.findViewById(R.id.llReply);
        final LinearLayout llInput = (LinearLayout)ret.findViewById(R.id.llInput);
        final EditText edtInput = (EditText) ret.findViewById(R.id.edtInput);

        TextView tvReviseReward = (TextView)ret.findViewById(R.id.tvReviseReward);
        final RecyclerView rvInputTemplate = (RecyclerView)ret.findViewById(R.id.rvReading);
        final TextView tvAskHelp = (TextView)ret.findViewById(R.id.tvAskHelp);
        final TextView tvCopy = (TextView)ret.findViewById(R.id.tvCopy);
        TextView tvAppend = (TextView)ret.findViewById(R.id.tvAppend);

        final LinearLayout llShortcutReply = (LinearLayout)ret.findViewById(R.id.llShortcutReply);
        final LinearLayout llConfirm = (LinearLayout)ret.findViewById(R.id.llConfirm);

        // The CommentData parameter is named context here; its book key supplies the question used
        // by the reply panel and comment rendering.
        CommentBookKeyBean keyBean = context.commentBookKeyBean();
        EnglishGrammarBean question = keyBean.getQuestion();
        // A viewer who is not the owner counts as teacher; the helpers take this as 1 or 0.
        boolean isTeacher = !context.owner();

        // The parent's Context is cast to BaseNavActivity here and below, so the row must be built
        // inside such an activity or the cast throws ClassCastException.
        H5RouteUtils.bindCommentAdminView(isTeacher?1:0, parent.getContext(), handler, context, comment, llConfirm, ((BaseNavActivity)parent.getContext()).getPageHelper());

        ReciteUtils.bindReplyPanel(isTeacher?1:0, parent.getContext(), handler, context, comment,
                llInput, llReply, llShortcutReply,tvAskHelp,tvCopy,tvAppend,tvReplyDesc,edtInput,question, inputHolder);

        ReciteUtils.bindPrizeView(context, comment, llReward, tvReward, tvReviseReward, ((BaseNavActivity)parent.getContext()).getPageHelper());

        ReciteUtils.renderComment(context, keyBean.getQuestion(), content, comment, ((BaseNavActivity)parent.getContext()).getPageHelper(), inputHolder, isTeacher?1:0, rvInputTemplate);


        // A cursor id of 0 shows only the floor number, so row 3 gives 3楼; otherwise the comment's
        // relative time and two spaces come first.
        if (context.getCursorid() == 0){
            num.setText(comment.getRow()+"楼");
        }else{
            num.setText(TimeFormatter.formatRelative(comment.getTime())+ "  " +comment.getRow()+"楼");
        }
        userName.setText(comment.getNickname());

        // getPortrait() is dereferenced without a check, so a comment lacking a portrait object
        // throws NullPointerException here.
        portrait.loadImage(comment.getPortrait().portraitUrl(), R.drawable.bg_default_portrait, true, false, (BitmapSize) null);
		return ret;
	}
	
	
	/**
	 * Unlike the grammar row, this one never shows a time, whatever the cursor id, and renders
	 * text through Html.fromHtml after trimming trailing whitespace.
	 */
	public View inflateFloor(CommentData context, CommentBean comment, ViewGroup parent, final CommentOperations handler) {
		View ret = null;
		LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ret = layoutInflater.inflate(R.layout.comment_sub_floor, null);
		
		View showFloor = ret.findViewById(R.id.show_sub_floor_content);
		RelativeLayout hideFloor = (RelativeLayout) ret.findViewById(R.id.hide_sub_floor_content);
		
		showFloor.setVisibility(View.VISIBLE);
		hideFloor.setVisibility(View.GONE);
		
		
		TextView num = (TextView)ret.findViewById(R.id.sub_floor_num);
		TextView userName = (TextView)ret.findViewById(R.id.sub_floor_username);
		TextView content = (TextView)ret.findViewById(R.id.sub_floor_content);
		TextView tvDelete = (TextView)ret.findViewById(R.id.tvDelete);
        TextView tvBlack = (TextView)ret.findViewById(R.id.tvBlack);
        View llAdmin = ret.findViewById(R.id.llAdmin);

		SmartImageView portrait = (SmartImageView)ret.findViewById(R.id.portraitView);

        num.setText(comment.getRow()+"楼");
        userName.setText(comment.getNickname());
        content.setText(Html.fromHtml(CommonUtil.trimTrailingWhitespace(comment.getText())));

        portrait.loadImage(comment.getPortrait().portraitUrl(), R.drawable.bg_default_portrait, true, false, (BitmapSize) null);
        // llAdmin, tvDelete and tvBlack are wired by ReciteUtils with the handler, data and
        // comment.
        ReciteUtils.bindCommentButtons(llAdmin, tvDelete, tvBlack, parent.getContext(), handler, context, comment);
		return ret;
	}
	
	/**
	 * Builds the placeholder row FloorView inserts before the second-to-last comment; the caller
	 * attaches its click listener.
	 */
	public View inflateHiddenFloor(ViewGroup parent) {
		View ret = null;
		LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ret = layoutInflater.inflate(R.layout.comment_sub_floor, null);
		
		View showFloor = ret.findViewById(R.id.show_sub_floor_content);
		RelativeLayout hideFloor = (RelativeLayout) ret.findViewById(R.id.hide_sub_floor_content);
		
		showFloor.setVisibility(View.GONE);
		hideFloor.setVisibility(View.VISIBLE);
		
		TextView text = (TextView)ret.findViewById(R.id.hide_text);
		View pb = ret.findViewById(R.id.hide_pb);
		// Hiding the progress view leaves only the collapsed content visible.
		pb.setVisibility(View.GONE);
		
		return ret;
	}
	
	
	
	
	

}
