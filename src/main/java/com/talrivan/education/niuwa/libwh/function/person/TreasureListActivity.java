/*
 * Treasure screen hosting the fragment-package TreasureListFragment, with gold and gem counters in
 * bold text using ImageHelper's font. onCreate adds the fragment, moves the llSack view into the
 * navigation bar's right container, and fills the two counters once from the current user info. A
 * TreasureSackListener is supplied as the data listener.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.libwh.function.person.fragment.TreasureListFragment;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.R;

public class TreasureListActivity extends EducationActivity {

    public static void start(Context context){
        context.startActivity(new Intent(context, TreasureListActivity.class));
    }

    TreasureListFragment listFragment;

    TextView goldNumberText;
    TextView gemNumberText;


    @Override
    protected int setupActionButton() {
        return 36;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treasure_list);

        // Kept in listFragment so that onStop can clear its root view's background.
        addFragment(listFragment = new TreasureListFragment(), R.id.flFragment);
        // setupTitleBar runs after setContentView because it looks up llSack in the inflated
        // layout.
        setupTitleBar();

        goldNumberText = (TextView) findView(R.id.gold_number);
        gemNumberText = (TextView) findView(R.id.gem_number);

        goldNumberText.setTypeface(ImageHelper.getInstance().getFszFont(), Typeface.BOLD);
        gemNumberText.setTypeface(ImageHelper.getInstance().getFszFont(), Typeface.BOLD);

        // Concatenating with an empty string passes text to setText; a bare int would be read as a
        // string resource id.
        goldNumberText.setText(""+UserDataManager.getInstance().getUserInfo().getMoney());
        gemNumberText.setText(""+UserDataManager.getInstance().getUserInfo().getItemcount());
    }

    @Override
    protected void onStop() {
        super.onStop();
        listFragment.getRootView().setBackgroundDrawable(null);
    }



    private void setupTitleBar() {
        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        setTitleText("我的宝物");

        View kit = findViewById(R.id.llSack);
        ((ViewGroup)kit.getParent()).removeView(kit);
        getNavigationBar().getRightContainer().addView(kit);

        getRootLayout().removeView(getNavigationBar());
        getContainer2().addView(getNavigationBar());
    }


    @Override
    protected Object createDataListener() {
        return new TreasureSackListener(this);
    }
}
