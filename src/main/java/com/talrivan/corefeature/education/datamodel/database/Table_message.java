/*
 * Maps one row of a per-user message table, named t_message_ followed by the tableUid passed to
 * the constructor. messageData() decrypts the stored message text with CryptoHelper, parses the
 * JSON into the MessageBean subclass chosen by type, and caches the result. saveAutoDelete and
 * saveTikuReadDone mark the row through isReplyServe and write it back through the message store
 * of StorageManager.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.message.AddFriendMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.ConfirmAddFriendMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.MessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.ParentSendForHomeworkMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.SystemMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.TikuReadUpdateMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.UserMessageBean;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.io.Serializable;
import java.util.regex.Pattern;

public class Table_message extends DBModel implements Serializable {

    @ColumnInfo(readOnly = true)
    long cursorid;

    long uid;
    long uid2;
    int type;

    long createtime;
    @ColumnInfo(comment = "text")
    String message;
    int isRead;

    @ColumnInfo(comment = "varchar(256)")
    String keyword;

    /**
     * Set to -2 or -1 by the save methods below.
     */
    int isReplyServe;

    /**
     * Leaves tableUid unset; tableName needs the uid that the other constructor takes.
     */
    public Table_message() {
    }

    /**
     * Table suffix only; ignored by the column mapping.
     */
    @ColumnInfo(ignored = true)
    String tableUid;

    public Table_message(String tableUid) {
        this.tableUid = tableUid;
    }


    @Override
    public String tableName() {
        return "t_message_"+tableUid;
    }

    @Override
    public Pattern tableNamePattern() {
        // The group captures the uid suffix of any message table.
        return Pattern.compile("t_message_(\\S*)");
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getCursorid() {
        return cursorid;
    }

    public void setCursorid(long cursorid) {
        this.cursorid = cursorid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getUid2() {
        return uid2;
    }

    public void setUid2(long uid2) {
        this.uid2 = uid2;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsReplyServe() {
        return isReplyServe;
    }

    public void setIsReplyServe(int isReplyServe) {
        this.isReplyServe = isReplyServe;
    }

    /**
     * Cache for messageData(); not stored.
     */
    @ColumnInfo(ignored = true)
    MessageBean messageData;

    /**
     * Types 1 to 6 each pick one bean class. The message column is decrypted before JSON parsing,
     * so it is stored encrypted. setMessage and setType do not clear the cache.
     */
    public MessageBean messageData(){
        if(messageData ==null){
            switch (type){
                case 1:{
                    messageData=JsonUtil.parseAs(CryptoHelper.decryptText(getMessage()),AddFriendMessageBean.class);
                }break;
                case 2:{
                    messageData=JsonUtil.parseAs(CryptoHelper.decryptText(getMessage()),ConfirmAddFriendMessageBean.class);
                }break;
                case 3:{
                    messageData=JsonUtil.parseAs(CryptoHelper.decryptText(getMessage()),SystemMessageBean.class);
                }break;
                case 4:{
                    messageData=JsonUtil.parseAs(CryptoHelper.decryptText(getMessage()),UserMessageBean.class);
                }break;
                case 5:{
                    messageData=JsonUtil.parseAs(CryptoHelper.decryptText(getMessage()),ParentSendForHomeworkMessageBean.class);
                }break;
                case 6:{
                    messageData =JsonUtil.parseAs(CryptoHelper.decryptText(getMessage()), TikuReadUpdateMessageBean.class);
                }break;
                default:{
                    // An unknown type is logged as fatal and the method returns null; because the
                    // cache stays null, every later call logs again.
                    FatalLog.logFatal(new Exception("Table_message_type not define"+ type));
                }break;
            }
        }
        return messageData;
    }

    public void saveAutoDelete(){
        // Marks the row with isReplyServe -2 and saves it with updateMessageAndReply. The value is
        // set before the store call so that the store writes it.
        setIsReplyServe(-2);
        StorageManager.getInstance().messageStore().updateMessageAndReply(this);
    }

    public void saveTikuReadDone() {
        // Same as saveAutoDelete, but with isReplyServe -1.
        setIsReplyServe(-1);
        StorageManager.getInstance().messageStore().updateMessageAndReply(this);
    }


}
