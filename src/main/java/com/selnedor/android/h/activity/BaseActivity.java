/*
 * Common base for app pages. It tracks resumed and destroyed state, keeps a static stack of weak
 * references to created activities, and logs timings relative to onCreate. It manages delayed
 * main-thread tasks so that onDestroy can cancel them all. It also wraps runtime permissions:
 * requestPermissionsOrRun either runs the action at once or stores it under a fresh request code,
 * and onRequestPermissionsResult later runs it or shows a settings dialog.
 */
package com.selnedor.android.h.activity;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AppSingleton;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.SocketLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class BaseActivity extends NamedBaseActivity implements
    DataListenerProvider
{
  private boolean resumed;
  boolean backKeyBlocked;
  boolean destroyed;
  /**
   * Assigned during construction, before a subclass's own field initialisers and constructor body
   * run, so an override of createDataListener cannot rely on the subclass's fields.
   */
  protected Object defaultDataListener = createDataListener();
  long startTime;
  /**
   * Appended by recordTiming, with one "pageName info :elapsedMs" entry per call.
   */
  ArrayList<String>           timingLogs   = new ArrayList<String>();
  /**
   * Runnables posted through postDelayedTask that have not been removed since; cancelAllTasks
   * drops each of them from the main-thread queue.
   */
  ArrayList<Runnable>         runningTasks = new ArrayList<Runnable>();
  /**
   * Incremented before each use, so the first permission request goes out with code 2.
   */
  int                         requestCodeCounter = 1;
  /**
   * Pending permission requests keyed by request code: the tip text shown on denial, and the
   * action to run once everything is granted.
   */
  Map<Integer, Pair<String, ActionListener>> permissionCallbacks = new HashMap<Integer, Pair<String, ActionListener>>();
  /**
   * Shared by all instances; the weak references keep finished activities from being held alive by
   * the stack.
   */
  static Stack<WeakReference<Activity>> activityStack = new Stack<WeakReference<Activity>>();

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    AppSingleton.getInstance().identity(this);
    // Runs before super.onCreate so that the timing entries include the framework's creation work.
    markStartTime();
    super.onCreate(savedInstanceState);
    ActivityUtils.KeyboardUtil.setup(this);
    activityStack.push(new WeakReference<Activity>(this));
  }

  @Override
  protected void onResume()
  {
    resumed = true;
    super.onResume();
    recordTiming("base onResume");
  }

  @Override
  protected void onPause()
  {
    resumed = false;
    super.onPause();
  }

  @Override
  protected void onDestroy()
  {
    destroyed = true;
    super.onDestroy();
    // An activity is popped only while it is on top. One destroyed lower down leaves its entry in
    // the stack, and that reference clears once the activity is collected.
    if (!activityStack.empty()
        && (Activity) ActivityUtils.ReferenceHelper.get(activityStack.peek()) == this)
    {
      activityStack.pop();
    }
    // Runs after destroyed is set, so postDelayedTask and removeTask are no-ops from here on.
    cancelAllTasks();
  }

  public boolean isActivityDestroyed()
  {
    return destroyed;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Returning false keeps the back key from super.onKeyDown, so after blockBackKey the hardware
    // back press is ignored; nothing in this class clears the flag.
    if (keyCode == KeyEvent.KEYCODE_BACK && backKeyBlocked)
    {
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  protected void blockBackKey()
  {
    backKeyBlocked = true;
  }

  @Override
  public Object getDefaultDataListener()
  {
    return defaultDataListener;
  }

  /**
   * Hook for subclasses; it is invoked from the field initialiser of defaultDataListener, before
   * any subclass constructor.
   */
  protected Object createDataListener()
  {
    return null;
  }

  public void navigateTo(Class activityClass)
  {
    startActivity(new Intent(this, activityClass));
  }

  public boolean isPageResumed()
  {
    return resumed;
  }

  protected void adjustView(View view, int width, int height)
  {
	  LayoutHelper.getInstance().setSize(view, width, height);
  }

  protected void adjustViewBounds(View view, int leftMargin, int topMargin,
      int rightMargin, int bottomMargin)
  {
	  LayoutHelper.getInstance().setMargins(view, leftMargin, topMargin, rightMargin, bottomMargin);
  }

  public void recordTiming(String info)
  {
    // For a page named LoginActivity 350 ms after markStartTime, recordTiming("base onResume")
    // stores "LoginActivity base onResume :350".
    String log = getPageName() + " " + info + " :"
        + (System.currentTimeMillis() - startTime);
    timingLogs.add(log);
  }

  public void markStartTime()
  {
    startTime = System.currentTimeMillis();
  }

  public void startIntentForResult(Intent intent, int requestCode)
  {
    startActivityForResult(intent, requestCode);
  }

  public void postDelayedTask(Runnable task, long delayInMS)
  {
    if (destroyed || task == null)
      return;

    // Reposting a tracked task first removes its pending callback, so this method never queues the
    // same Runnable twice; the delay restarts from now.
    if (runningTasks.contains(task))
    {
      runningTasks.remove(task);
      MainThread.remove(task);
    }

    MainThread.postDelayed2(task, delayInMS);
    runningTasks.add(task);
  }

  public void removeTask(Runnable task)
  {
    if (destroyed || task == null)
      return;
    if (runningTasks.contains(task))
    {
      runningTasks.remove(task);
      MainThread.remove(task);
    }
  }

  public void cancelAllTasks()
  {
    // Works on a copy and then swaps in a fresh empty list, so every tracked task is unposted and
    // logged exactly once.
    ArrayList<Runnable> runs = new ArrayList<Runnable>(runningTasks);
    for (Runnable item : runs)
    {
      MainThread.remove(item);
      SocketLog.logSocket("remove running task:" + item);
    }
    runningTasks = new ArrayList<Runnable>();
  }

  public void requestPermissionsOrRun(String[] permissions, String failTip,
      ActionListener actionListener)
  {
    // Below API 23, permissions are granted at install time, so the action runs directly.
    if( Build.VERSION.SDK_INT >=  23)
    {
      List<String> notPermitteds = new ArrayList<String>();
      for(String p : permissions)
      {
        if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) 
        {
          notPermitteds.add(p);
        } 
      }
      // Every requested permission is already granted, so the action runs synchronously, with no
      // dialog.
      if(CommonUtil.isEmptyObject((Object)notPermitteds))
      {
        actionListener.execute();
      }else
      {
        requestCodeCounter++;
        // Only the missing permissions are requested, under the new code.
        permissionCallbacks.put(requestCodeCounter, new Pair<String, ActionListener>(failTip, actionListener));
        this.requestPermissions(CommonUtil.listToStringArray(notPermitteds), requestCodeCounter);
      }
    }else
    {
      actionListener.execute();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) 
  {
    // Removing the entry makes each callback fire at most once; codes not issued here go straight
    // to the framework.
    Pair<String, ActionListener> item = permissionCallbacks.remove(requestCode);
    if(item == null)
    {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }
    if(grantResults.length>0)
    {
      boolean success = true;
      for(int a : grantResults)
      {
        // success stays true only if every result equals PERMISSION_GRANTED.
        success&= a == PackageManager.PERMISSION_GRANTED;
      }
      if(success)
      {
        item.second.execute();
      }else
      {
        createPermissionDialog(this, "提示", item.first, "去设置", "取消",null,null).show();
      }
    }else
    {
      // An empty grantResults array is treated like a denial.
      createPermissionDialog(this, "提示", item.first, "去设置", "取消",null,null).show();
    }
    // Reached for handled codes as well, after the action or dialog.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
  /**
   * The button roles cross over. buttonText2 labels the positive button, which dismisses and then
   * calls listener1, while buttonText1 labels the negative button, which is handled by
   * SettingsClickListener. With the shown call, "去设置" sits on the negative button and "取消" on the
   * positive one.
   */
  private Dialog createPermissionDialog(Context context,String title,String body,String buttonText1,String buttonText2,DialogInterface.OnClickListener listener1,DialogInterface.OnClickListener listener2)
  {
    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
    builder.setTitle(title).setMessage(body);
    builder.setPositiveButton(buttonText2, new DismissClickListener(this,listener1));
    builder.setNegativeButton(buttonText1, new SettingsClickListener(this, context));
    return builder.create();
  }
  /**
   * The fragment manager that dialogs and the page's fragments are shown with.
   */
  public FragmentManager getDialogFragmentManager()
  {
    return getSupportFragmentManager();
  }

  /**
   * Returns the same support fragment manager as getDialogFragmentManager.
   */
  public FragmentManager getPageHelper()
  {
    return getSupportFragmentManager();
  }

  /**
   * The cast is unchecked, so a wrong T fails with ClassCastException at the caller's assignment,
   * not here.
   */
  public <T extends View> T findView(int id)
  {
    return (T)findViewById(id);
  }
  protected void setStatusBarColorRes(int ref)
  {
    try
    {
      // Needs API 21; on older versions nothing changes. Clearing the translucent flag and drawing
      // system bar backgrounds are required for setStatusBarColor to take effect, and errors such
      // as an unknown resource are only printed.
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      {
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(ref));
      }
    } catch (Exception e)
    {
      e.printStackTrace();
    }

  }
}
