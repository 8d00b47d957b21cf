/*
 * Represents one comment record whose book key, short message and full message arrive as encrypted
 * JSON text. The accessor methods decrypt and parse each of these on first use and cache the
 * result in a field. The parsed lists feed the reply check, the last-comment lookup and the
 * new-reply count. reParse clears the two list caches so the next call parses smsg and msg again.
 * Ownership is decided by comparing the stored uid, as a string, with the logged-in session's uid.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.client.UserSession;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.parser.ListJsonParser;

import java.io.Serializable;
import java.util.List;

public class CommentData implements Serializable {

    int count;
    long cursorid;
    long uid;
    String bookkey;
    String unitkey;
    long createtime;
    long updatetime;
    String smsg;
    String msg;
    String tableKey;
    CommentBookKeyBean commentBookKeyBean;
    List<CommentBean> simpleCommentList;
    List<CommentBean> fullCommentList;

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

    public String getBookkey() {
        return bookkey;
    }

    public void setBookkey(String bookkey) {
        this.bookkey = bookkey;
    }

    public String getUnitkey() {
        return unitkey;
    }

    public void setUnitkey(String unitkey) {
        this.unitkey = unitkey;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public String getSmsg() {
        return smsg;
    }

    public void setSmsg(String smsg) {
        this.smsg = smsg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTableKey() {
        return tableKey;
    }

    public void setTableKey(String tableKey) {
        this.tableKey = tableKey;
    }

    /**
     * Decrypts and parses the book key only once; later calls return the cached bean even if
     * bookkey changes. The bean's result is copied onto its question so the question carries it as
     * well.
     */
    public CommentBookKeyBean commentBookKeyBean() {
        if (commentBookKeyBean == null) {
            commentBookKeyBean = JsonUtil.parseAs(CryptoHelper.decryptText(getBookkey()), CommentBookKeyBean.class);
            if (commentBookKeyBean.getQuestion() != null) {
                commentBookKeyBean.getQuestion().setResult(commentBookKeyBean.getResult());
            }
        }
        return commentBookKeyBean;
    }

    public List<CommentBean> simpleCommentList() {
        if (simpleCommentList == null) {
            simpleCommentList = ListJsonParser.parse(CryptoHelper.decryptText(getSmsg()), ListJsonParser.CommentBeanListJsonParser.class);
        }
        return simpleCommentList;
    }

    public List<CommentBean> fullCommentList() {
        if (fullCommentList == null) {
            fullCommentList = ListJsonParser.parse(CryptoHelper.decryptText(getMsg()), ListJsonParser.CommentBeanListJsonParser.class);
        }
        return fullCommentList;
    }

    /**
     * Clears only the two comment list caches, so new smsg or msg values take effect on the next
     * list call. The cached book key bean is kept.
     */
    public void reParse() {
        simpleCommentList = null;
        fullCommentList = null;
    }

    /**
     * Scans the full list first and then the short list, returning true at the first comment whose
     * owner() is true in either list.
     */
    public boolean replied() {
        List<CommentBean> list = fullCommentList();
        for (CommentBean commentBean : list) {
            if (commentBean.owner()) {
                return true;
            }
        }


        List<CommentBean> list2 = simpleCommentList();
        for (CommentBean commentBean : list2) {
            if (commentBean.owner()) {
                return true;
            }
        }
        return false;
    }

    public boolean owner() {
        // The long uid is turned into a string with + "" so it can be compared with the session
        // uid. With no session uid the result is false.
        return UserSession.getInstance().getUid() != null && ((getUid() + "").equals(UserSession.getInstance().getUid()));
    }

    public boolean englishGrammarOnlineQuesiton() {
        return getTableKey() != null && getTableKey().startsWith("7_");
    }

    /**
     * With a table key and a non-zero cursor id the result is "tableKey|cursorid", e.g. "7_a|42".
     * Otherwise it is the cursor id alone, e.g. "42", or "0" when no id is set.
     */
    public String uuid() {
        if (tableKey != null && cursorid != 0) {
            return tableKey + "|" + cursorid;
        } else {
            return cursorid + "";
        }
    }

    /**
     * Returns the last entry of the short list, or null when that list is empty.
     */
    public CommentBean lastComment() {
        List<CommentBean> list = simpleCommentList();
        if (list.size() > 0) {
            return list.get(list.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Counts full-list comments whose row is not 1 and whose time is later than sinceTime; a null
     * or empty list gives 0. For example, rows 1, 2 and 3 at times 50, 60 and 40 with sinceTime 45
     * give 1, counting only row 2.
     */
    public int newReply(long sinceTime) {
        List<CommentBean> comments = fullCommentList();
        int count = 0;
        if (!CommonUtil.isEmptyObject(comments)) {
            for (CommentBean commentBean : comments) {
                if (commentBean.getRow() != 1 && commentBean.getTime() > sinceTime) {
                    count++;
                }
            }
        }
        return count;
    }
}
