/*
 * Base tab screen that hosts three child activities in a TabHost. Each tab is built from a title,
 * an icon and an activity class. onCreate registers an event listener on SystemEventBus before it
 * builds the tabs, and onDestroy unregisters it. Subclasses can override createTabSpecs,
 * createEventListener and onTabSelected. pendingPermissions maps a permission request code to a
 * message and an action. onRequestPermissionsResult removes that entry, then runs the action if
 * every permission was granted and otherwise shows a confirm dialog with the message.
 */
package com.talrivan.education.niuwa.libwh;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.event.EducationEventAdapter;
import com.talrivan.education.niuwa.libwh.function.competition.HomeCompetitionMainActivity;
import com.talrivan.education.niuwa.libwh.function.main.NewBaseHomeActivity;
import com.talrivan.education.niuwa.libwh.function.rank.RankingMainActivity;
import com.draralia.module.common.system_event_module.SystemEventBus;

import java.util.HashMap;
import java.util.Map;

public class NewBaseTabActivity extends TabActivity {

    /**
     * Titles also serve as tab ids, so TabChangeListener maps a tab id back to an index by
     * matching these strings, and equal titles make every matching index fire.
     */
    protected String[] tabTitles = {"", "", ""};
    TabHost tabHost;
    EducationEventAdapter eventListener;
    String defaultTitle = "";
    int defaultTab = 1;
    /**
     * Keyed by permission request code; each value pairs the message shown on denial with the
     * action run once every permission is granted.
     */
    Map<Integer, Pair<String, ActionListener>> pendingPermissions = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is kept in eventListener so onDestroy can unregister the same instance.
        SystemEventBus.getInstance().register(eventListener = createEventListener());
        setContentView(R.layout.activity_main_tab);
        // setContentView has already run, so getTabHost finds the TabHost in this layout.
        tabHost = getTabHost();
        // addTabs must follow the tabHost assignment because createTabSpec uses tabHost.
        addTabs();
        findViewById(R.id.llCenterTab).setOnClickListener(new TabCenterClickListener(this));
        // The change listener is attached after addTabs selects tab 0, so that first selection
        // never reaches onTabSelected.
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
    }

    private void addTabs() {
        TabHost.TabSpec[] tabs = createTabSpecs();
        for (TabHost.TabSpec tab:tabs) {
            tabHost.addTab(tab);
        }
        // Tab 0, the NewBaseHomeActivity tab in the default order, opens first.
        tabHost.setCurrentTab(0);
    }
    /**
     * The title is both the tab id and the indicator label; the indicator is inflated with the tab
     * widget as parent but not attached, so it gets the widget's layout params.
     */
    protected TabHost.TabSpec createTabSpec(String title,int iconId,Class<?> activityClass){
        TabHost.TabSpec spec = tabHost.newTabSpec(title);
        View indicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
        ((TextView) indicator.findViewById(R.id.tvTitle)).setText(title);
        ((ImageView) indicator.findViewById(R.id.ivIcon)).setImageResource(iconId);
        spec.setIndicator(indicator);
        // Content is an Intent, so the TabHost starts activityClass as an embedded child activity.
        spec.setContent(new Intent(this, activityClass));
        return spec;
    }
    protected TabHost.TabSpec[] createTabSpecs(){

        // Array order sets the tab indices: 0 NewBaseHomeActivity, 1 HomeCompetitionMainActivity,
        // 2 RankingMainActivity; TabCenterClickListener relies on index 1.
        TabHost.TabSpec[] specs =  {
                createTabSpec(tabTitles[0],R.drawable.selector_main_tab_study, NewBaseHomeActivity.class),
                createTabSpec(tabTitles[1],R.drawable.main_tab_battle, HomeCompetitionMainActivity.class),
                createTabSpec(tabTitles[2],R.drawable.selector_main_tab_ranking, RankingMainActivity.class),
        };
        return specs;
    }
    public void setStatusBarColor(int colorId){
        try{
            // Window.setStatusBarColor exists only from API 21, so older devices skip the
            // colouring.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  // 5.0以上调用的代码
                Window window = getWindow();
                // The window draws the status bar background itself only with this flag, which the
                // colour set next needs.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(this.getResources().getColor(colorId));
            }
        }catch(Exception ex){
            // Any failure, such as an unknown colour resource, is only printed and the status bar
            // keeps its colour.
            ex.printStackTrace();
        }
    }
    
    /**
     * Empty hook that TabChangeListener calls with the index of the newly selected tab; subclasses
     * override it.
     */
    protected void onTabSelected(int index) {}

    @Override
    protected void onDestroy() {
        // The null check and reset mean a second destroy does not unregister the listener again.
        if(eventListener!=null){
            SystemEventBus.getInstance().unregister(eventListener);
            eventListener = null;
        }
        super.onDestroy();
    }

    /**
     * The default listener selects tabs from progress events; subclasses may supply their own.
     */
    public EducationEventAdapter createEventListener() {
        return new TabEventListener(this);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The entry is removed whatever the result, so each request code is handled once.
        Pair<String,ActionListener> p = pendingPermissions.remove(requestCode);
        boolean result = true;
        // An empty grantResults array, which Android gives when a request is cancelled, counts as
        // a denial.
        if(grantResults.length>0){
            for(int i:grantResults){
                // Example: results GRANTED then DENIED give true and then false, so the action
                // does not run.
                result = result && i== PackageManager.PERMISSION_GRANTED;
            }
            if(result){
                p.second.execute();
            }else{
                // Only the message comes from the pending entry, and both button listeners are
                // null, so the positive button just closes the dialog.
                createConfirmDialog(NewBaseTabActivity.this,"",p.first,"","",null,null).show();
            }
        }else{
            createConfirmDialog(NewBaseTabActivity.this,"",p.first,"","",null,null).show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    private Dialog createConfirmDialog(Context context, String title, String msg, String no, String yes,
                                       final DialogInterface.OnClickListener dYes, final DialogInterface.OnClickListener dNo) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(title).setMessage(msg);
        // dYes is wrapped, so the dialog is dismissed before the caller's listener runs; the
        // negative button goes to DialogNegativeListener, which is given the context.
        b.setPositiveButton(yes, new DialogPositiveListener(this,dYes));
        b.setNegativeButton(no, new DialogNegativeListener(this,context));
        return b.create();
    }
}
