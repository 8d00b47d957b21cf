/*
 * Builds the home tab's left sliding menu and keeps its header in step with the signed-in user.
 * onCreate first wires the title bar's back button to toggle the menu, then builds the menu view,
 * its header views and a fixed list of six entries. The fields are package-private because
 * SidebarClickListener and MenuItemClickListener read slidingMenu and menuAdapter and call back
 * into initTitleBar. onContentRefresh fills in the name and portrait, using views that exist only
 * once the menu has been built.
 */
package com.talrivan.education.niuwa.function.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.slidingmenu.SlidingMenu;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.client.AppConfig;
import com.lorvavik.client.UserSession;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.function.main.bean.MenuBean;
import com.talrivan.education.niuwa.function.main.bean.MenuType;
import com.talrivan.education.niuwa.libwh.function.main.NewBaseHomeActivity;
import com.draralia.module.common.activity.AccountSettingActivity;

import java.util.Arrays;

public class HomeActivity extends NewBaseHomeActivity {

    TextView nameText;

    SmartImageView avatarImage;

    RecyclerView menuRecycler;

    SlidingMenu slidingMenu;

    MenuAdapter menuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener reads slidingMenu only when it is clicked, so registering it before the
        // next call creates the menu is fine.
        refreshIfStale();
        refreshPlanCard();
        requestHomeData();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        // Back opens the menu when it is hidden; back gets the default handling only while the
        // menu is showing.
        if (!slidingMenu.isMenuShowing()) {
            slidingMenu.toggle();
        } else {
            super.onBackPressed();
        }
    }

    private void refreshIfStale() {
        getBackButton().setOnClickListener(new SidebarClickListener(this));
    }

    /**
     * MenuItemClickListener calls this for the ACCOUNT entry; it opens the account settings
     * screen.
     */
    final void initTitleBar() {
        navigateTo(AccountSettingActivity.class);
    }

    private void refreshPlanCard() {
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setTouchModeAbove(2);
        slidingMenu.setMode(0);
        /********************* 通过代码来设置SlideMenu *********************/
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.devices_shadow);
        // Sets the behind offset to a quarter of the screen width, so a 1080 px wide screen gives
        // 270 px.
        slidingMenu.setBehindOffset(ActivityUtils.KeyboardUtil.getScreenWidth(this) / 4);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(this, 1);

        // Inflated without a parent; the view is attached only when it is passed to setMenu at the
        // end of this method.
        View menuView = this.getLayoutInflater().inflate(R.layout.slidingmenumain, null);
        this.nameText = (TextView) menuView.findViewById(R.id.tvSlidingName);
        this.avatarImage = (SmartImageView) menuView.findViewById(R.id.ivSlidingPortrait);
        TextView appNameView = (TextView) menuView.findViewById(R.id.tvAppName);
        TextView appVersionView = (TextView) menuView.findViewById(R.id.tvAppVersion);
        menuRecycler = (RecyclerView) menuView.findViewById(R.id.rvMenu);
        appNameView.setText(getResources().getString(R.string.app_name));
        appVersionView.setText(AppConfig.getAppSecret());

        menuRecycler.setPadding(0, 0, 0, 0);
        menuRecycler.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new MenuAdapter(this);

        // Entries show in list order. MenuItemClickListener dispatches on each entry's MenuType
        // rather than its position, so reordering here needs no change there.
        menuAdapter.setItems(Arrays.asList(new MenuBean(R.drawable.icon_mainmenu_switch_account, "切换帐号", MenuType.SWITCH_ACCOUNT),
                new MenuBean(R.drawable.icon_mainmenu_register, "注册新用户", MenuType.REGISTER),
                new MenuBean(R.drawable.icon_mainmenu_account, "账户管理", MenuType.ACCOUNT),
                new MenuBean(R.drawable.icon_mainmenu_update, "检测新版本", MenuType.CHECK_NEW_VERSION),
                new MenuBean(R.drawable.icon_mainmenu_register, "用户协议和隐私政策", MenuType.PRIVACY),
                new MenuBean(R.drawable.icon_menu_quit, "退出", MenuType.QUIT)
        ));
        menuAdapter.setOnItemClickListener(new MenuItemClickListener(this));
        menuRecycler.setAdapter(menuAdapter);
        slidingMenu.setMenu(menuView);
    }

    private void requestHomeData() {
    }


    @Override
    protected void onContentRefresh() {
        super.onContentRefresh();

        // nameText and avatarImage are assigned in refreshPlanCard, so a refresh that runs before
        // onCreate has built the menu would hit null views.
        nameText.setText(UserSession.getInstance().getDisplayName());
        avatarImage.loadImage(UserDataManager.getInstance().getPortraitInfo().portraitUrl(), R.drawable.bg_default_portrait);

    }
}
