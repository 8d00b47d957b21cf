/*
 * Handles the response to a login check: it removes the tag item from getClock() and tracks the
 * result. On success it runs the next action; on failure it passes the response to
 * getClock().handleResponse.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.TrackManager;

class LoginCheckCallback implements ResponseListener {
   final Object tag;
   final ActionListener next;
   final EducationClient owner;

   LoginCheckCallback(EducationClient owner, Object tag, ActionListener next) {
      this.owner = owner;
      this.tag = tag;
      this.next = next;
   }

   @Override
   public void handleResponse(ResponseData response) {
      // Removal is unconditional and comes before the outcome is checked, so the item goes away on
      // success and on failure alike.
      ClientContext.getInstance().getClock().removeItem(this.tag);
      if(response.isOperationSuccessful()) {
         TrackManager.getInstance().trackDeviceInfo("checkLogin success");
         if(this.next != null) {
            this.next.execute();
         }
      } else {
         TrackManager.getInstance().trackDeviceInfo("checkLogin failure:" + response.getErrorDesc() + "/" + response.getOriginErrorDesc());
         ClientContext.getInstance().getClock().handleResponse(response);
      }

   }
}
