/*
 * Defers a download of a ChineseCustomListenBean: when executed, it builds a RequestData and
 * passes it, with the bean, to the stored DownloadChineseCustomListenPacket.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.corefeature.education.protocol.http.chinese.DownloadChineseCustomListenPacket;

class CustomListenRequestTask implements ActionListener {
   final EducationClient owner;
   final DownloadChineseCustomListenPacket api;
   final ChineseCustomListenBean bean;

   CustomListenRequestTask(EducationClient owner, DownloadChineseCustomListenPacket api, ChineseCustomListenBean bean) {
      this.owner = owner;
      this.api = api;
      this.bean = bean;
   }

   @Override
   public void execute() {
      // A new RequestData is built on every execute, so each run hands its own request object to
      // download.
      RequestData request = new RequestData(true);
      this.api.download(request, this.bean);
   }
}
