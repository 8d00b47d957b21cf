/*
 * Stores the treasure list result in MemCacheManager. On a successful response it logs the version
 * number and casts to GetAllTreasureListResponseData. When a body is present, it caches both its
 * treasure list and its portrait list.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.HttpLog;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.datamodel.response.body.GetAllTreasureListBody;
import com.talrivan.corefeature.education.handler.MemCacheManager;

class TreasureListVerifyCallback implements ResponseListener {
   final EducationClient owner;

   TreasureListVerifyCallback(EducationClient owner) {
      this.owner = owner;
   }

   @Override
   public void handleResponse(ResponseData response) {
      if(response.isOperationSuccessful()) {
         HttpLog.logHttp("[verifyAllTreasureList] - versionNo:" + response.getVersionNo());
         // The cast requires the response to come from the treasure list request; any other
         // successful ResponseData type would throw ClassCastException here.
         EducationResponse.GetAllTreasureListResponseData treasureResponse = (EducationResponse.GetAllTreasureListResponseData)response;
         // A failed response or a missing body leaves the cached treasures and portraits as they
         // were.
         if(treasureResponse.getBody() != null) {
            MemCacheManager.getInstance().setTreasures(((GetAllTreasureListBody)treasureResponse.getBody()).getList());
            MemCacheManager.getInstance().setPortraits(((GetAllTreasureListBody)treasureResponse.getBody()).getPortraitList());
            return;
         }
      }

   }
}
