/*
 * Base for activities hosted in a Cocos2d-x activity, adding navigation helpers, a per-activity
 * timing log, delayed tasks cancelled on destroy, and runtime permission requests tied to
 * callbacks. A static stack of weak references is pushed in onCreate and popped in onDestroy when
 * this instance is on top, which lets isTopActivity tell whether this instance is the latest one
 * still present. checkPermission stores a message and an action under a fresh request code;
 * onRequestPermissionsResult removes that entry and either runs the action or shows a denial
 * dialog. The foreground flag follows onResume and onPause.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.h.activity.DataListenerProvider;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.selnedor.android.util.ActivityUtils.ReferenceHelper;
import com.easyndk.classes.AndroidNDKHelper;
import com.lorvavik.log.GlobalLog;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.SocketLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BaseCocosActivity extends Cocos2dxActivity implements DataListenerProvider
{

    /**
     * Once disableKeyBack() sets this flag, it stays true for the life of this instance; onKeyDown
     * checks it.
     */
    boolean disableKeyBack;
    /**
     * Start time in milliseconds for logElapsedTime, set by resetElapsedTimePoint.
     */
    long m_cur;
    /**
     * Filled once in the constructor from getDataListener() and returned by
     * getDefaultDataListener().
     */
    private Object m_dataListener;
    private boolean mIsForeground;
    /**
     * Lines appended by logElapsedTime and read back through getPerformanceLog().
     */
    ArrayList<String> m_performanceLogs;
    /**
     * The stack is static, so every instance of this class and its subclasses shares it. Weak
     * references let destroyed activities be garbage collected even while their entry remains.
     */
    static Stack<WeakReference<Activity>> m_activityStack = new Stack<>();
    /**
     * Runnables posted by executeDelayedTask, kept so onDestroy can cancel any that are still
     * pending.
     */
    ArrayList<Runnable> m_delayedRunningTask;

    public BaseCocosActivity()
    {
        // getDataListener() runs inside this constructor, before subclass constructors and field
        // initializers, so an override must not depend on subclass fields.
        m_dataListener = getDataListener();
        m_performanceLogs = new ArrayList<>();
        m_delayedRunningTask = new ArrayList<>();
        // Starts at 1, and checkPermission increments it before use, so the first request code is
        // 2.
        requestCode = 1;
        commandMap = new HashMap<Integer, Pair<String,ActionListener> >();
    }

    public void changeTextLeftIcon(TextView textView, Drawable drawable, int width, int height)
    {
        if(textView != null) {
            if(drawable != null) {
                // Compound drawables need bounds, and this gives the icon the requested size. A
                // null drawable clears the left icon.
                drawable.setBounds(0, 0, width, height);
            }

            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void gotoActivity(Intent intent)
    {
        startActivity(intent);
    }

    public void gotoActivity( Class activityClass )
    {
        startActivity(new Intent(this, activityClass));
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        // The time point is reset before super.onCreate, so the time logged at onResume includes
        // the parent's creation work.
        setApplicationContext(AppContextHolder.getAppContext());
        resetElapsedTimePoint();
        super.onCreate(savedInstanceState);
        KeyboardUtil.bind(this);
        // The push happens after setup; isTopActivity compares this instance against the top of
        // the stack.
        m_activityStack.push( new WeakReference<Activity>(this));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pops only when this activity is on top. An activity destroyed while another sits above
        // it leaves its entry in the stack.
        if(!m_activityStack.empty() && ((Activity)ReferenceHelper.get(m_activityStack.peek())) == this) {
            m_activityStack.pop();
        }

        // Cancels posted tasks so none of them run after destroy.
        removeAllRunningTask();
    }

    @Override
    protected void onPause()
    {
        mIsForeground = false;
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        mIsForeground = true;
        super.onResume();
        logElapsedTime("base cocos onResume");
    }
    /**
     * Pending permission requests keyed by request code, each holding the denial message and the
     * action to run if the permission is granted.
     */
    Map<Integer, Pair<String,ActionListener> > commandMap;
    int requestCode;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // When disabled, the event is refused instead of passed to super.
        return keyCode == KeyEvent.KEYCODE_BACK && this.disableKeyBack?false:super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(final int code, final String[] permissions, int[] grantResults)
    {
        Pair<String,ActionListener> pair;

        // Only the first result decides the outcome. An empty result array, as when the request is
        // interrupted, leaves the entry in the map.
        if(grantResults.length > 0) {
            pair = commandMap.remove( code);
            boolean isGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if(isGranted) {
                pair.second.execute();
            } else {
                // On denial, the stored message becomes the dialog text.
                this.createNoPermissionDialogue(this, "提示", pair.first, "去设置", "取消",null,null).show();
            }
        }

        super.onRequestPermissionsResult(code, permissions, grantResults);
    }

    protected void disableKeyBack()
    {
        disableKeyBack = true;
    }

    protected void executeDelayedTask(Runnable task, long delay)
    {
        // Posting a Runnable that is already tracked first cancels its pending post, so one object
        // has at most one run scheduled from here.
        if(m_delayedRunningTask.contains(task)) {
            m_delayedRunningTask.remove(task);
            MainThread.remove(task);
        }

        MainThread.postDelayed2(task, delay);
        m_delayedRunningTask.add(task);
    }

    /**
     * The return type is inferred from the assignment, so callers skip the cast. A wrong type
     * fails with ClassCastException at the call site.
     */
    public <T extends View> T findView(int findId)
    {
        return findViewById( findId );
    }

    @Override
    public Object getDefaultDataListener()
    {
        return m_dataListener;
    }

    /**
     * Subclasses override this to supply a listener; it is read only once, in the constructor.
     */
    protected Object getDataListener()
    {
        return null;
    }

    public String getActivityTag()
    {
        return this.getClass().getSimpleName();

    }

    protected ArrayList<String> getPerformanceLog()
    {
        return m_performanceLogs;
    }

    public void gotoActivityForResult( Intent intent, int code )
    {
        this.startActivityForResult( intent, code);
    }

    public boolean isForeground()
    {
        return mIsForeground;
    }

    public boolean isNeedShowTokenInvalidDialog()
    {
        return true;
    }

    /**
     * Appends a line such as "HomeActivity base cocos onResume :120" when 120 ms have passed since
     * resetElapsedTimePoint.
     */
    public void logElapsedTime( String log )
    {
        String paramStr = this.getActivityTag() + " " + log + " :" + (System.currentTimeMillis() - m_cur);
        m_performanceLogs.add( paramStr );
    }

    public void resetElapsedTimePoint()
    {
        m_cur = System.currentTimeMillis();
    }

    protected void resetMargin( View view, int left, int top, int right, int bottom )
    {
        LayoutHelper.getInstance().adjustViewBounds( view, left, top, right, bottom);
    }

    protected void resetSize( View view, int width, int height )
    {
        LayoutHelper.getInstance().adjustView( view, width, height);
    }

    private void removeAllRunningTask()
    {
        // Iterates over a copy and then replaces the list, so removing tasks from the scheduler
        // cannot disturb the loop.
        ArrayList tmpList = new ArrayList(m_delayedRunningTask);
        Iterator iterator = tmpList.iterator();
        do {
            if(!iterator.hasNext()) {
                break;
            }
            Object task = iterator.next();
            MainThread.remove(((Runnable) task));
            SocketLog.logSocket( "remove running task:" + task );
        } while( true );

        m_delayedRunningTask = new ArrayList<>();
    }

    /**
     * The fifth argument labels the positive button, which uses CancelClickListener with
     * listener1. The fourth argument labels the negative button, which uses
     * GoToSettingsClickListener.
     */
    private Dialog createNoPermissionDialogue(
            Context context,
            String title,
            String msg1,
            String str2,
            String msg2,
            DialogInterface.OnClickListener listener1,
            DialogInterface.OnClickListener listener2 )
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle( title ).setMessage( msg1 );
        builder.setPositiveButton( msg2, new CancelClickListener(this, listener1) );
        builder.setNegativeButton( str2, new GoToSettingsClickListener(this, context) );
        return builder.create();
    }

    public boolean isTopActivity(){
        return !m_activityStack.empty() && ((Activity)ReferenceHelper.get(m_activityStack.peek())) == this;
    }

    public void checkPermission( String[] permissionArr, String msg, ActionListener listener  )
    {
        // Runtime permission requests exist from API 23. On older versions permissions are granted
        // at install, so the action runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestCode++;
            Pair pair = new Pair( msg, listener);
            commandMap.put(requestCode, pair);
            this.requestPermissions( permissionArr, requestCode );
        } else {
            listener.execute();
        }
    }

    @Override
    public void onTerminateProcess(){
        // super runs first; then the NDK receiver is set to null and the activity finishes.
        GlobalLog.info("cocos onTerminateProcess");
        super.onTerminateProcess();
        AndroidNDKHelper.SetNDKReceiver(null);
        finish();
    }
}
