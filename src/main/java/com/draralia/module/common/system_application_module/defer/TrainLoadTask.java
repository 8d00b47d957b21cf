/*
 * Starts loading the first, largest question group from prepareTrain. It passes that group's sets
 * to the train settings and gets a progress view through ClientContext's message service. It then
 * posts a DeferredQuestionLoader to the background executor, with the group's number as the type.
 */
package com.draralia.module.common.system_application_module.defer;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.executor.BackgroundExecutor;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;

import java.util.List;

class TrainLoadTask implements ActionListener {
   final APPUIProcessor owner;
   final List groups;
   final TrainSettingBean settings;
   final Context context;
   final Callback callback;
   TrainLoadTask(APPUIProcessor processor, List groupList, TrainSettingBean trainSetting, Context ctx, Callback resultCallback) {
         owner = processor;
         groups = groupList;
         settings = trainSetting;
         context = ctx;
         callback = resultCallback;
   }

   @Override
   public void execute() {
      // groups must be non-empty and already sorted; only index 0 is read and the other groups are
      // not used.
      KeyValueBean group = (KeyValueBean)this.groups.get(0);
      int type = group.getNumber();
      settings.valueTikuables((List)group.getValue3());
      // context must be a FragmentActivity because of this cast. The resolved view goes both to
      // sendMessage with 100 and the loading text, and to the loader.
      Object progressView = ClientContext.getInstance().getClock().resolveValue(context, ((FragmentActivity)context).getSupportFragmentManager(), true);
      ClientContext.getInstance().getClock().sendMessage(context, progressView, 100, "题目加载中...", true);
      BackgroundExecutor.post(new DeferredQuestionLoader(this, progressView, type));
   }
}
