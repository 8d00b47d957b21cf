/*
 * Contract for messages that can take a reply: they accept a status and two reply texts, and turn
 * themselves into a MessageReplyBean for their stored row.
 */
package com.talrivan.corefeature.education.datamodel.bean.message;

import com.talrivan.corefeature.education.datamodel.database.Table_message;

public interface ReplyableMessage {

    void setStatus(int status) ;

    /**
     * The table row supplies the cursor id that keys the resulting reply.
     */
    MessageReplyBean toMessageReply(Table_message table);

    void setReply(String reply);

    void setFinishReply(String finishReply);

}
