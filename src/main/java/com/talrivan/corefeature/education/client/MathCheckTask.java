/*
 * Runs the math-data step of a chain. When isMathApiUpToDate is false, it tracks the start,
 * registers its tag with getClock() if no listener was given, and loads asynchronously with a
 * MathCheckCallback. When the data is current, it calls next immediately.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.event.ProgressListener;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.TrackManager;

class MathCheckTask implements ActionListener {
   final EducationClient owner;
   final ProgressListener listener;
   final Object tag;
   final ActionListener next;

   MathCheckTask(EducationClient owner, ProgressListener listener, Object tag, ActionListener next) {
      this.owner = owner;
      this.listener = listener;
      this.tag = tag;
      this.next = next;
   }

   @Override
   public void execute() {
      if(!this.owner.isMathApiUpToDate()) {
         TrackManager.getInstance().trackDeviceInfo("checkMath begin");
         // without a caller-supplied listener, the shared clock shows the wait
         if(this.listener == null) {
            ClientContext.getInstance().getClock().notifyListeners(this.tag);
         }

         // execute returns before the load finishes; the chain resumes in MathCheckCallback, which
         // reads this task's listener, tag and next.
         this.owner.loadMathTikuInfo(false, new MathCheckCallback(this));
      } else if(this.next != null) {
         this.next.execute();
         return;
      }

   }
}
