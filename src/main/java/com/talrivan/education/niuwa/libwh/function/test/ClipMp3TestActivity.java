package com.talrivan.education.niuwa.libwh.function.test;

import android.os.Bundle;

import com.lorvavik.client.executor.DispatchFacade;
import com.draralia.module.common.system_application_module.EducationActivity;

public class ClipMp3TestActivity extends EducationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The clip work runs on its own thread so it never blocks onCreate on the main thread.
        new Thread(new ClipMp3Task(this)).start();
    }

    // Called from the background task to hand the message over to the dispatcher
    void postClipTask(String msg){
        // Results reach the UI only through the dispatcher, since this method may run off the main
        // thread.
        DispatchFacade.post(new ShowMessageRunnable(this, msg));
    }
}
