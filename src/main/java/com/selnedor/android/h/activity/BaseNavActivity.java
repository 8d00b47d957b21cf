/*
 * A page shell that replaces the activity's content with a fixed layout: a navigation bar, a
 * content container, a touch layer and a reload panel. setContentView is routed into that
 * container. onCreate inflates the shell and builds a centred title button. It then fetches a
 * PageLifecycleListener from the progress provider, if there is one, and forwards each later
 * lifecycle callback to it after the framework's own handling. The fragment helpers commit only
 * while the activity is not destroyed.
 */
package com.selnedor.android.h.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnedor.android.R;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.NavButton;
import com.selnedor.android.library.view.NavigationBar;
import com.selnedor.android.library.view.ResizeRelativeLayout;
import com.selnedor.android.progress.factory.ProgressProvider;
import com.selnedor.android.progress.factory.ProgressProviderLocator;

public class BaseNavActivity extends BaseActivity
{
	private LayoutInflater inflater;
	private ResizeRelativeLayout rootLayout;
	private FrameLayout container;
	private NavigationBar navigationBar;
	View contentView;
	private FrameLayout touchLayer;

	private NavButton titleButton;
	private FrameLayout reloadContainer;
	protected Button reloadButton;
	PageLifecycleListener lifecycleListener;
	Fragment currentFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// super.setContentView is required, since this class's own setContentView adds into
		// container, which does not exist yet.
		super.setContentView(ThemeResources.getInstance().resolveLayout(R.layout.libcore_base_activity));
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootLayout = (ResizeRelativeLayout)findViewById(R.id.activity_root);
		container = (FrameLayout) findViewById(R.id.activity_container);
		navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
		touchLayer = (FrameLayout) findViewById(R.id.activity_flTouch);
		reloadContainer = (FrameLayout)findView(R.id.reloadPage);
		reloadButton = (Button)findView(R.id.btnReloadPage);
		setupNavBar();
		ProgressProvider provider =	ProgressProviderLocator.getProvider();
		if(provider!=null)
		{
			// Without a provider, lifecycleListener stays null and every callback below is
			// skipped.
			lifecycleListener = provider.getConfig();
		}
		if(lifecycleListener!=null)
		{
			lifecycleListener.onPageCreated(this, this);
		}
		recordTiming("BaseActivity oncreate finish");
	}
	@Override
  protected void onStart()
  {
	  super.onStart();
		if(lifecycleListener!=null)
		{
			lifecycleListener.onPageStarted(this);
		}
  }
	@Override
  protected void onResume()
  {
	  super.onResume();
		if(lifecycleListener!=null)
		{
			lifecycleListener.onPageResumed(this);
		}
  }
	@Override
  protected void onPause()
  {
	  super.onPause();
		if(lifecycleListener!=null)
		{
			lifecycleListener.onPagePaused(this);
		}
  }
	@Override
  protected void onStop()
  {
	  super.onStop();
		if(lifecycleListener!=null)
		{
			lifecycleListener.onPageStopped(this);
		}
  }
	@Override
  protected void onDestroy()
  {
	  super.onDestroy();
		if(lifecycleListener!=null)
		{
			lifecycleListener.onPageDestroyed(this);
		}
		// Cleared only after the listener has been told of the destruction; the page content is
		// then detached from the container.
		defaultDataListener = null;
	  container.removeAllViews();
  }
	private void setupNavBar()
	{
		titleButton = new NavButton(this);
		LinearLayout ll = (LinearLayout)titleButton.findViewById(R.id.llTabContainer);
		ll.setGravity(android.view.Gravity.CENTER);
		titleButton.getTextView().setTextSize(20);
		titleButton.getTextView().setTextColor(Color.parseColor("#333333"));
		getNavigationBar().addCenterView(titleButton);
		// Gravity applies only if addCenterView placed the button in a FrameLayout; adjustView
		// then stretches it to fill the bar.
		if(titleButton.getLayoutParams() instanceof FrameLayout.LayoutParams)
		{
			((FrameLayout.LayoutParams)(titleButton.getLayoutParams())).gravity = Gravity.CENTER;
		}
		adjustView(titleButton,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

		// The bar height is fixed at 50dp, converted to pixels.
		adjustView(getNavigationBar(), LayoutParams.MATCH_PARENT,DensityUtils.dpToPx(50));
		getNavigationBar().setBackgroundColor(Color.parseColor("#f7f7f8"));
		getNavigationBar().getRedLine().setVisibility(View.VISIBLE);
		
		
	}
	@Override
	public void setContentView(int layoutResID)
	{
		// With a null parent, the layout root's own layout params are dropped, and addView gives
		// it the container's defaults.
		contentView = inflater.inflate(layoutResID, null);

		// Each call adds another view without removing earlier content; contentView tracks only
		// the latest.
		container.addView(contentView);
	}
	@Override
	public void setContentView(View view)
	{
		this.contentView = view;
		container.addView(view);
	}
	public View getContentView()
  {
  	return contentView;
  }
    
	public FrameLayout getContainer2()
	{
		return container;
	}
	public LayoutInflater getInflater()
	{
		return inflater;
	}
	public NavigationBar getNavigationBar()
	{
		return navigationBar;
	}
	public NavButton getTitleButton()
	{
		return titleButton;
	}
	public void setTitleText(String title)
	{
		titleButton.setText(title);
	}
	
	@Override
	public void setTitle(int titleId)
	{
		titleButton.setText(getResources().getString(titleId));
	}
	protected ImageView getNavRedLine()
	{
		return getNavigationBar().getRedLine();
	}
	public ResizeRelativeLayout getRootLayout()
	{
		return rootLayout;
	}
	public BaseActivity asBaseActivity()
	{
	  return this;
	}
	public int getContentTop()
  {
    // Falls back to 20 px when there is no root layout; otherwise it returns the root's y offset
    // in the window.
    int top = 20;
    if(getRootLayout() != null)
    {
      int[] loc = new int[2];
      getRootLayout().getLocationInWindow(loc);
      top = loc[1];
    }
    return top;
  }
  public FrameLayout getReloadPage()
  {
    return reloadContainer;
  }
  public Button getReloadButton()
  {
    return reloadButton;
  }
  /**
   * Targets the shell container and, unlike addFragment, leaves currentFragment unchanged.
   * commitAllowingStateLoss lets the commit run even after state has been saved.
   */
  public void replaceFragment(Fragment fragment)
	{
	  if(!isActivityDestroyed())
	  {
	  	FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	  	ft.replace(R.id.activity_container, fragment);
	  	ft.commitAllowingStateLoss();
	  }
	}
  /**
   * Uses replace, so any fragment already in containerId is removed, and the new one is recorded
   * as current.
   */
  public void addFragment(Fragment fragment,int containerId)
  {
    if(!isActivityDestroyed())
    {
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      ft.replace(containerId, fragment);
      ft.commitAllowingStateLoss();
      currentFragment = fragment;
    }
  }
	protected void replaceFragmentWithAnimation(Fragment fragment,int id)
	{
	  if(!isActivityDestroyed())
	  {
      // The last two animations are pop animations; they play only if this transaction is popped,
      // and it is not added to the back stack here.
      getSupportFragmentManager().beginTransaction()
      .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
      .replace(id, fragment)
      .commitAllowingStateLoss();
      currentFragment = fragment;
   }
	}
	public Fragment getCurrentFragment()
	{
		return currentFragment;
	}
	
}
