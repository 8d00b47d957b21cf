/*
 * Extends a media bean with a list of review comments, redo item indexes, redo results and an
 * optional re-read media. correct and needRedo fold over the comment list, and canRedo adds the
 * rule that no re-read media exists yet. toAudioTitleSpan builds a coloured status title from
 * those checks: orange "待批改" with no comments, red cross when a redo is needed, green tick
 * otherwise. toCommentSpans chains a reviewer title with the spans each comment renders.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.TimeFormatter;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuReadItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PathUrlBeanForComment extends PathUrlBean {

    public PathUrlBeanForComment(List<PathUrlBean> childs, long createTime) {
        super(childs, createTime);
    }

    public PathUrlBeanForComment(String path, String format, long createTime) {
        super(path, format, createTime);
    }

    List<TikuCommentBean> comment;
    List<Integer> redoItems;

    Map<Integer,String> redoResult;

    PathUrlBean reReadMedia;

    public Map<Integer, String> getRedoResult() {
        return redoResult;
    }

    public void setRedoResult(Map<Integer, String> redoResult) {
        this.redoResult = redoResult;
    }

    public List<Integer> getRedoItems() {
        return redoItems;
    }

    public void setRedoItems(List<Integer> redoItems) {
        this.redoItems = redoItems;
    }

    public PathUrlBeanForComment() {
    }

    /**
     * Null or empty comments count as correct, and the loop stops at the first comment that
     * rejects the item.
     */
    public boolean correct(TikuReadItemBean item){
        if(comment!=null){
            for(TikuCommentBean comment1:comment){
                if(!comment1.correct(item)){
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public List<TikuCommentBean> getComment() {
        return comment;
    }

    public void setComment(List<TikuCommentBean> comment) {
        this.comment = comment;
    }

    public PathUrlBean getReReadMedia() {
        return reReadMedia;
    }

    public void setReReadMedia(PathUrlBean reReadMedia) {
        this.reReadMedia = reReadMedia;
    }

    public SpanBean toAudioTitleSpan(TikuReadBean mReadBean,int takeNum,int index)
    {
        SpanBean out = new SpanBean();
        String timeStr = TimeFormatter.formatRelativeWithDays(getCreateTime());

        // Orange "待批改" is the default, so the empty-comment branch below only restates it.
        int color = CommonUtil.resolveCode("#f79500");
        String status = " 待批改";
        if(CommonUtil.isEmptyObject(getComment())){
            status = " 待批改";
        }
        else{
            // For example, if two comments exist and either needs a redo, the status becomes " x"
            // in red; otherwise it becomes the green tick.
            if(needRedo(mReadBean)){
                status = "  x";
                color = CommonUtil.resolveCode("#ff0000");
            }
            else{
                status = "  √";
                color = CommonUtil.resolveCode("#4acf7c");
            }
        }

        // takeNum above 0 puts "第N次订正" before the time, 0 puts the time before "完成", and a
        // negative value adds neither, leaving only the status.
        if(takeNum>0)
        {
            out.addSpan(new SpanBean("第"+takeNum+"次订正").wholeStyle(color,true,true,1.1f));
            out.addSpan(new SpanBean(" "+timeStr).wholeStyle(color,false,true,0.9f));
        }
        else if(takeNum==0)
        {
            out.addSpan(new SpanBean(timeStr).wholeStyle(color,false,true,0.9f));
            out.addSpan(new SpanBean("完成").wholeStyle(color,true,true,1.1f));
        }

        out.addSpan(new SpanBean(status).wholeStyle(color,false,true,1.1f));

        // When a redo is allowed, the underline is cleared on every span added so far before the
        // bracketed link text is appended, and takeNum above 0 picks the re-correct wording.
        if(canRedo(mReadBean)){
            if(out.getSpans()!=null){
                for ( SpannableBean spannableBean:out.getSpans()){
                    spannableBean.setUnderline(false);
                }
            }
            out.addSpan(new SpanBean(" [").wholeStyle(color,false,false,1.1f));
            if(takeNum>0){
                out.addSpan(new SpanBean("点击前往重新订正").wholeStyle(color,false,true,1.1f));
            }
            else{
                out.addSpan(new SpanBean("点击前往订正").wholeStyle(color,false,true,1.1f));
            }
            out.addSpan(new SpanBean("]").wholeStyle(color,false,false,1.1f));
        }

        return out;
    }

    /**
     * Both sub-spans point into the one title string; the reviewer name is dark, and the time is
     * grey and scaled to 0.6, and comment.getUser() must be non-null.
     */
    public SpanBean toCommentTitleSpan(TikuCommentBean comment){
        List<SpannableBean> stringBeens = new ArrayList<>();
        String timeStr = TimeFormatter.formatRelativeWithDays(comment.getTime());
        String title = "批改人："+comment.getUser().getWxnickname()+" "+timeStr;
        stringBeens.add(new SpannableBean(comment.getUser().getWxnickname(),title, CommonUtil.CodeLookup.lookupCode("#404040"),true,false,null));
        stringBeens.add(new SpannableBean(timeStr, title, CommonUtil.CodeLookup.lookupCode("#999999"),true,false,null).valueFontRatio(0.6f));
        SpanBean out = new SpanBean(title,stringBeens);
        return out;
    }

    /**
     * Shifts each span's start and end by offset in place, e.g. 3..7 with offset 10 becomes
     * 13..17.
     */
    private void addOffset(List<SpannableBean>source,int offset){
        for (SpannableBean stringBean:source){
            stringBean.setStart(stringBean.getStart()+offset);
            stringBean.setEnd(stringBean.getEnd()+offset);
        }
    }

    /**
     * Order is fixed: reviewer title, four spaces, rate, comment text, then the error spans, with
     * this media passed so that those spans can read it.
     */
    public SpanBean toCommentSpans(Object context, TikuReadBean readBean,TikuCommentBean comment) {
        SpanBean spanBean = new SpanBean();
        spanBean.addSpan(toCommentTitleSpan(comment));
        spanBean.addText("    ");

        spanBean.addSpan(comment.toRateSpan());
        spanBean.addSpan(comment.toCommentSpan());
        spanBean.addSpan(comment.to517ErrorSpan(readBean));
        spanBean.addSpan(comment.to516518ErrorSpan(readBean,this));
        spanBean.addSpan(comment.to707ErrorSpan(context,readBean,this));

        return spanBean;
    }

    /**
     * Once reReadMedia is set, no further redo is offered even if a comment still asks for one.
     */
    public boolean canRedo(TikuReadBean mReadBean){
        return reReadMedia==null && needRedo(mReadBean);
    }

    /**
     * True if any comment needs a redo; null or empty comments give false.
     */
    public boolean needRedo(TikuReadBean mReadBean){
        if(!CommonUtil.isEmptyObject(comment)){
            for(TikuCommentBean comment1:comment){
                if(comment1.needRedo(mReadBean)){
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
