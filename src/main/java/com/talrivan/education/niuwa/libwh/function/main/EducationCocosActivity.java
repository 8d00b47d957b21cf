/*
 * Base screen for a game view. It connects the view to an optional page lifecycle plugin, a global
 * event bus, open and close tracking, and the back key. Both the hardware back key and
 * onBackPressed(JSONObject) send gameStop to the native side and then call closeGame. The isClose
 * flag guards closeGame, so the close runnable is posted only once. getPageID returns 0 here and
 * is protected, so subclasses can tag the tracking events with their own id.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.h.activity.PageLifecycleListener;
import com.selnedor.android.progress.factory.ProgressProvider;
import com.selnedor.android.progress.factory.ProgressProviderLocator;
import com.easyndk.classes.AndroidNDKHelper;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.database.Table_track;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.system_event_module.ModuleEventBase;
import com.draralia.module.common.system_event_module.SystemEventBus;

import java.util.ArrayList;

import org.json.JSONObject;

public class EducationCocosActivity extends BaseCocosActivity {

    /**
     * Request codes shared with other screens. Only REQUEST_CODE_BACKWARD is acted on in this
     * class.
     */
    public final static int REQUEST_CODE_PURCHASE = 150;
    public final static int REQUEST_CODE_REFRESH = 151;
    public final static int REQUEST_CODE_START_TRAIN = 152;
    public final static int REQUEST_CODE_BACKWARD = 153;

    static ArrayList<Table_track> tracks = new ArrayList<>();

    /**
     * Set when closing starts and never reset, so later back presses and closeGame calls on this
     * instance do nothing.
     */
    boolean isClose;

    PageLifecycleListener mPlugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressProvider provider = ProgressProviderLocator.getProvider();
        // The plugin is optional: it is only fetched when a provider exists, and it is only
        // notified when the config it returns is not null.
        if (provider != null) {
            mPlugin = provider.getConfig();
        }
        if (mPlugin != null) {
            mPlugin.onPageCreated(this, this);
        }
        // globalListener is registered here and unregistered in onDestroy. It is created at field
        // initialisation, so it already exists at this point.
        SystemEventBus.getInstance().register(globalListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackManager.getInstance().trackOpen(getPageID());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TrackManager.getInstance().trackClose(getPageID());
        // nextAction runs on every pause and is not cleared afterwards, so it fires again on the
        // next pause unless it is replaced.
        if (nextAction != null)
            nextAction.execute();
    }

    public void setNextAction(ActionListener nextAction) {
        this.nextAction = nextAction;
    }

    ActionListener nextAction;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Back is handled here without calling super, so closing always goes through backPress
        // instead of the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按返回键
            TrackManager.getInstance().trackClick("android back");
            backPress();
            flag = false;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    ModuleEventBase globalListener = new CocosGlobalEventListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SystemEventBus.getInstance().unregister(globalListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the backward request forwards the same data to this screen's own caller
        // and then closes the game. Other codes and results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_BACKWARD:
                    setResult(RESULT_OK, data);
                    closeGame();
                    break;
            }
        }
    }

    public BaseCocosActivity getThisActivity() {
        return this;
    }

    protected int getPageID() {
        return 0;
    }

    /**
     * Touch is disabled first so that no input reaches the game during the 100 ms before
     * CloseGameRunnable runs.
     */
    protected void closeGame() {
        if (!isClose) {
            isClose = true;
            disableTouch();
            MainThread.postDelayed2(new CloseGameRunnable(this), 100L);
        }
    }

    /**
     * This is an overload taking a JSON object, not the Activity.onBackPressed() override. It
     * records a click on the back icon and then shares backPress with the hardware key.
     */
    @SuppressWarnings("unused")
    public void onBackPressed(JSONObject jsonObject) {
        TrackManager.getInstance().trackClick("返回图标");
        backPress();
    }

    private void backPress() {
        // Because closeGame sets isClose, gameStop is sent to the native side at most once per
        // instance.
        if (!isClose) {
            AndroidNDKHelper.SendMessageWithParameters("gameStop", null);
            closeGame();
        }
    }
}
