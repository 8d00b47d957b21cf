/*
 * A homework message sent by a parent about a child. It holds who sent it, the day value (morning)
 * and the unique key, the text and a uri. It also tracks status, confirm and finish times, and two
 * reply texts. Matching a pending message uses theSameAndWaitForConfirm. Expiry comes from
 * needAutoDelete, which branches on the uri scheme (parsed lazily through uriBean) and on a notice
 * prefix in the text. saveOpStatus persists the bean by setting status -3, serializing the whole
 * bean to JSON, encrypting it into the Table_message row and updating that row through
 * StorageManager.
 */
package com.talrivan.corefeature.education.datamodel.bean.message;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.UriBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.handler.HandlerUtils;
import com.talrivan.corefeature.education.storage.StorageManager;

public class ParentSendForHomeworkMessageBean extends MessageBean implements ReplyableMessage{

    long childUid;
    String parentOpenid;
    String parentName;
    long morning;
    String uniqueKey;
    String homeworkTitle;

    String msg;

    int status;

    long confirmTime;

    long finishTime;
    String reply;
    String finishReply;

    /**
     * True only if all of these hold: the same morning value, a non-null and equal uniqueKey, and
     * status 0 (STATUS_SERVE_REPLY_NONE). A bean with a null uniqueKey never matches.
     */
    public boolean theSameAndWaitForConfirm(long morning, String uniqueKey){
        return this.morning == morning && this.uniqueKey != null
                && this.uniqueKey.equals(uniqueKey) && this.status == 0;
    }

    public ParentSendForHomeworkMessageBean() {
        super(TYPE_PARENT_SEND_FOR_HOMEWORK_MESSAGE);
    }

    /**
     * status, times and replies start at 0 or null. The uri set here is what uriBean later parses.
     */
    public ParentSendForHomeworkMessageBean(long childUid, String parentOpenid, String parentName, long morning, String uniqueKey, String homeworkTitle, String msg ,String uri) {
        super(TYPE_PARENT_SEND_FOR_HOMEWORK_MESSAGE);
        this.childUid = childUid;
        this.parentOpenid = parentOpenid;
        this.parentName = parentName;
        this.morning = morning;
        this.uniqueKey = uniqueKey;
        this.homeworkTitle = homeworkTitle;
        this.msg = msg;
        this.uri = uri;
    }

    public String getHomeworkTitle() {
        return homeworkTitle;
    }

    public void setHomeworkTitle(String homeworkTitle) {
        this.homeworkTitle = homeworkTitle;
    }

    public long getChildUid() {
        return childUid;
    }

    public void setChildUid(long childUid) {
        this.childUid = childUid;
    }

    public String getParentOpenid() {
        return parentOpenid;
    }

    public void setParentOpenid(String parentOpenid) {
        this.parentOpenid = parentOpenid;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null becomes the empty string and leading whitespace is removed. If the text still holds a
     * newline, a newline is prepended: "  a\nb" gives "\na\nb", while " hi" gives "hi".
     */
    public String formatMsg(){
        String msg = CommonUtil.trimLeadingWhitespace(CommonUtil.nullToEmpty(this.msg));
        if(msg.contains("\n")){
            msg = "\n"+msg;
        }

        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    /**
     * Once uriBean has parsed this value, the cached result is kept; a later setUri does not
     * refresh it.
     */
    String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public MessageReplyBean toMessageReply(Table_message table){
        // The row's cursor id keys the reply. reply becomes content and finishReply becomes
        // finishContent.
        MessageReplyBean replyBean = new MessageReplyBean(table.getCursorid(), getStatus(), getReply(),getFinishReply());
        return replyBean;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public long getMorning() {
        return morning;
    }

    public void setMorning(long morning) {
        this.morning = morning;
    }

    public String getReply() {
        return reply;
    }

    @Override
    public void setReply(String reply) {
        this.reply = reply;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public String getFinishReply() {
        return finishReply;
    }

    @Override
    public void setFinishReply(String finishReply) {
        this.finishReply = finishReply;
    }

    /**
     * A null msg gives false. Otherwise the text is tested, after leading whitespace is trimmed,
     * for the bracketed notice prefix.
     */
    public boolean isSystemInfoForCreateDeleteModifyPlanByParent(){
        if(getMsg() != null) {
            String hehe = CommonUtil.trimLeadingWhitespace(getMsg());
            if (hehe.startsWith("[系统通知]")) {
                return true;
            }
        }

        return false;
    }

    /**
     * A uri with the "dingzheng" scheme never expires here; that branch leaves res false. Age is
     * measured from confirmTime, so an unset confirmTime of 0 always counts as expired.
     */
    public boolean needAutoDelete() {
        boolean res = false;
        if(uriBean() != null && "dingzheng".equals(uriBean().getScheme())){

        }else if(isSystemInfoForCreateDeleteModifyPlanByParent()){
            // system notices expire after one day
            if(getConfirmTime() < System.currentTimeMillis() - 1000 * 60 * 60 * 24){
                res = true;
            }

        }else{
            // other messages expire after seven days
            if(getConfirmTime() < System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7){
                res = true;
            }

        }

        return res;
    }

    /**
     * The status is set before serializing, so the stored JSON already carries -3.
     */
    public void saveOpStatus(Table_message table) {

        setStatus(MessageBean.STATUS_SERVE_REPLY_FOR_AUTO_OP);

        table.setMessage(CryptoHelper.encryptText(JsonUtil.serialize(this)));

        StorageManager.getInstance().getMessageTable().updateMessage(table);
    }

    private UriBean uriBean;
    /**
     * The parse runs on first use and the result is cached. If parseUri returns null, nothing is
     * cached and each call parses again.
     */
    public UriBean uriBean() {
        if(uriBean == null){
            uriBean = HandlerUtils.parseUri(getUri());
        }
        return uriBean;
    }

    public boolean normalStatus() {
        return getStatus() == MessageBean.STATUS_SERVE_REPLY_FOR_READ
                || getStatus() == MessageBean.STATUS_SERVE_REPLY_NONE;
    }

    /**
     * The same scheme test that exempts a message from needAutoDelete.
     */
    public boolean isDingzheng() {
        return uriBean() != null && "dingzheng".equals(uriBean().getScheme());
    }
}
