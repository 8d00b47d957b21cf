/*
 * Puts a fetched message list into the activity's shared MessageCardView.
 */
package com.draralia.module.common.system_application_module;

import com.draralia.module.common.dialog.MessageCardView;

import java.util.List;

final class ShowMessageListTask implements Runnable
{
    final MessageListCallback outer;
    final List list;

    public void run()
    {
        // A card that is open and not dismissed is left as it is, and this list is ignored.
        if (outer.activity.messageDialog == null || outer.activity.messageDialog.isDismissed())
        {
            // The first list creates the card, shows it and binds the back key; a dismissed card
            // only gets new messages and is not shown again here.
            if (outer.activity.messageDialog == null)
            {
                outer.activity.messageDialog = new MessageCardView(outer.activity.asBaseActivity());
                outer.activity.messageDialog.show();
                outer.activity.messageDialog.bindBackKey();
            }
            outer.activity.messageDialog.setMessages(list);
        }
    }

    ShowMessageListTask(MessageListCallback messagelistcallback, List list)
    {
        outer = messagelistcallback;
        this.list = list;
    }
}
