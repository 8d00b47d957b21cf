/*
 * Checks whether the owner's English API data is current. If it is not, it tracks the start and
 * calls loadEnglishTikuInfo with an EnglishCheckCallback that continues the chain. Otherwise it
 * runs next at once.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.event.ProgressListener;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.TrackManager;

class EnglishCheckTask implements ActionListener {
   final EducationClient owner;
   final ProgressListener listener;
   final Object tag;
   final ActionListener next;

   EnglishCheckTask(EducationClient owner, ProgressListener listener, Object tag, ActionListener next) {
      this.owner = owner;
      this.listener = listener;
      this.tag = tag;
      this.next = next;
   }

   @Override
   public void execute() {
      if(!this.owner.isEnglishApiUpToDate()) {
         TrackManager.getInstance().trackDeviceInfo("checkEnglish begin");
         // The getClock() tag is registered only when there is no listener, which matches the
         // removal condition in EnglishCheckCallback.
         if(this.listener == null) {
            ClientContext.getInstance().getClock().notifyListeners(this.tag);
         }

         this.owner.loadEnglishTikuInfo(false, new EnglishCheckCallback(this));
      } else if(this.next != null) {
         this.next.execute();
         return;
      }

   }
}
