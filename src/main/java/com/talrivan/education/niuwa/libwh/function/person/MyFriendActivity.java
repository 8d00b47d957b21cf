/*
 * Thin host screen for the friend list. It sets the title, moves the navigation bar from the root
 * layout into getContainer2(), and fills the page with a FriendListFragment through
 * replaceFragment, without calling setContentView itself.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.draralia.module.common.system_application_module.EducationActivity;

/**
 * 我的好友页
 *
 */
public class MyFriendActivity extends EducationActivity {

    /**
     * The context must be an Activity, since it is cast before startActivity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyFriendActivity.class);
        ((Activity) context).startActivity(intent);
    }

    @Override
    protected int setupActionButton() {
        return 73;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleBar();
        initFriendList();
    }

    private void setupTitleBar() {
        setTitleText("好友列表");
        getRootLayout().removeView(getNavigationBar());
        getContainer2().addView(getNavigationBar());
    }

    private void initFriendList() {
        replaceFragment(new FriendListFragment());
    }
}
