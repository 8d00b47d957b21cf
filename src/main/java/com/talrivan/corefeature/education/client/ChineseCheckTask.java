/*
 * Runs one step of an action chain. If the owner's Chinese API data is not current, it loads it
 * asynchronously and lets ChineseCheckCallback continue the chain; otherwise it runs next
 * directly.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.event.ProgressListener;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.TrackManager;

class ChineseCheckTask implements ActionListener {
   final EducationClient owner;
   final ProgressListener listener;
   final Object tag;
   final ActionListener next;

   ChineseCheckTask(EducationClient owner, ProgressListener listener, Object tag, ActionListener next) {
      this.owner = owner;
      this.listener = listener;
      this.tag = tag;
      this.next = next;
   }

   @Override
   public void execute() {
      // When the data is already current, no tracking, getClock() call or request takes place. A
      // null next ends the chain silently.
      if(!this.owner.isChineseApiUpToDate()) {
         TrackManager.getInstance().trackDeviceInfo("checkChinese begin");
         if(this.listener == null) {
            ClientContext.getInstance().getClock().notifyListeners(this.tag);
         }

         this.owner.loadChineseInfo(false, new ChineseCheckCallback(this));
      } else if(this.next != null) {
         this.next.execute();
         return;
      }

   }
}
