/*
 * Builds one comment-thread row. The last entry of the simple comment list supplies the header:
 * portrait, name, floor label, content, reply panel, admin controls and reward controls. The
 * nested floor view then lists the thread below it. One ReciteUtils.InputHolder, which carries the
 * host RecyclerView, is shared by the reply panel, the content renderer and the sub floors. All
 * binding happens in createView, and getView returns null.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.TimeFormatter;
import com.draralia.module.common.utils.ReciteUtils;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentBookKeyBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.handler.CommentOperations;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.view.FloorView.FloorView;
import com.talrivan.education.niuwa.libwh.function.chinese.view.FloorView.FloorViewFactory;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

import java.util.List;

public class CommentRowAdapter extends BaseRow<CommentData> {

    /**
     * Passed unchanged to the admin, reply-panel and both sub-floor bindings; the content renderer
     * and reward binding do not receive it.
     */
    CommentOperations handler;

    /**
     * The host list, handed to the shared input holder in createView.
     */
    RecyclerView recyclerView;

    public CommentRowAdapter(Context context, CommentData data, CommentOperations handler, RecyclerView recyclerView, int layoutId) {
        super(context, data, layoutId);
        this.handler = handler;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup root) {
        return null;
    }

    @Override
    public View createView(ViewGroup root, int position) {
        ViewGroup fl = (ViewGroup) getInflater().inflate(R.layout.item_english_grammar_comment_row, null);
        SmartImageView portraitView = fl.findViewById(R.id.portraitView);

        TextView dateView = fl.findViewById(R.id.floor_date);
        TextView usernameView = fl.findViewById(R.id.floor_username);
        TextView contentView = fl.findViewById(R.id.floor_content);
        FloorView subFloors = fl.findViewById(R.id.sub_floors);

        TextView tvReward = fl.findViewById(R.id.tvReward);
        LinearLayout llReward = fl.findViewById(R.id.llReward);

        LinearLayout llReply = fl.findViewById(R.id.llReply);
        EditText edtInput = fl.findViewById(R.id.edtInput);

        TextView tvReplyDesc = fl.findViewById(R.id.tvReplyDesc);

        LinearLayout llInput = fl.findViewById(R.id.llInput);
        TextView tvReviseReward = fl.findViewById(R.id.tvReviseReward);

        RecyclerView rvReading = fl.findViewById(R.id.rvReading);

        TextView tvAskHelp = fl.findViewById(R.id.tvAskHelp);
        TextView tvCopy = fl.findViewById(R.id.tvCopy);
        TextView tvAppend = fl.findViewById(R.id.tvAppend);
        LinearLayout llShortcutReply = fl.findViewById(R.id.llShortcutReply);
        LinearLayout llConfirm = fl.findViewById(R.id.llConfirm);

        // The header always shows the last element of this list; the full list, when present, is
        // used only for the sub floors.
        List<CommentBean> fullCommentList = getData().simpleCommentList();

        // This is read before the empty check below, so commentBookKeyBean() must be non-null for
        // every row, even one with no comments.
        CommentBookKeyBean bookKeyBean = getData().commentBookKeyBean();
        EnglishGrammarBean properClzz = bookKeyBean.getQuestion();
        // 0 when the current user owns the thread and 1 otherwise; it is passed to the admin,
        // reply-panel and render helpers.
        int self = getData().owner() ? 0 : 1;
        // The same holder goes to the reply panel, the comment renderer and both sub-floor paths,
        // so they all work against one input state and list.
        ReciteUtils.InputHolder inputHolder = new ReciteUtils.InputHolder();
        inputHolder.recyclerView = recyclerView;

        // When the list is empty nothing below runs, and the view is returned with only its layout
        // defaults.
        if (!CommonUtil.isEmptyObject(fullCommentList)) {
            CommentBean lastComment = fullCommentList.get(fullCommentList.size() - 1);
            portraitView.loadImage(lastComment.getPortrait().portraitUrl(), R.drawable.bg_default_portrait, true, false, null);
            usernameView.setText(GradeLabels.nameOrUnnamed(lastComment.getNickname()));
            // A cursor id of 0 shows only the floor number, so row 3 gives 3楼. Any other cursor id
            // puts the relative time and two spaces in front, giving the relative time, two
            // spaces, then 3楼.
            if (getData().getCursorid() == 0) {
                dateView.setText(lastComment.getRow() + "楼");
            } else {

                dateView.setText(TimeFormatter.formatRelative(lastComment.getTime()) + "  " + lastComment.getRow() + "楼");
            }
            H5RouteUtils.bindCommentAdminView(self, getContext(), handler, getData(), lastComment, llConfirm, getFragmentManagerOrDefault());

            ReciteUtils.bindReplyPanel(self, getContext(), handler, getData(), lastComment,
                    llInput, llReply, llShortcutReply,
                    tvAskHelp, tvCopy, tvAppend, tvReplyDesc, edtInput,
                    properClzz, inputHolder);

            ReciteUtils.renderComment(getData(), bookKeyBean.getQuestion(), contentView,
                    lastComment, getFragmentManagerOrDefault(), inputHolder, self, rvReading);

            ReciteUtils.bindPrizeView(getData(), lastComment,
                    llReward, tvReward, tvReviseReward, getFragmentManagerOrDefault());

            //添加分割线
            subFloors.setFactory(new FloorViewFactory());
            subFloors.setBoundDrawer(getContext().getResources().getDrawable(R.drawable.bound));
            //set sub floors
            if (CommonUtil.isEmptyObject(getData().fullCommentList())) {
                subFloors.setComments(getData().simpleCommentList());
                subFloors.addFloors(getContext(), handler, getData(), inputHolder);
            } else {
                subFloors.setComments(getData().fullCommentList());
                subFloors.addFloors(getData(), handler, inputHolder);
            }
        }
        return fl;
    }

}
