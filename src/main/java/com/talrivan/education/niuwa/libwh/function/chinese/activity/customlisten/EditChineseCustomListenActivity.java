/*
 * Hosts the editor for one course unit's custom listening list, reached through start with the
 * unit's three keys as extras. onCreate loads the unit, builds a title bar with a menu button plus
 * an added save button, then attaches a ChineseCustomListenEditFragment to R.id.flSubRoot and
 * wires the input bar. The fragment and the input bar are linked to this activity through listener
 * objects: a static doneListener on the fragment class, the input bar's status listener, and the
 * send button's click listener.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.NavButton;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment.ChineseCustomListenEditFragment;
import com.talrivan.education.niuwa.libwh.function.chinese.view.SpannableTipDialog;
import com.talrivan.education.niuwa.libwh.function.main.InputBarActivity;

public class EditChineseCustomListenActivity extends InputBarActivity {
    ChineseCustomListenEditFragment editFragment;
    Table_chinese_unit unit;
    Runnable pendingAction;

    public interface DoneListener {
        void onDone();
    }

    @Override
    protected int setupActionButton() {
        return 41;
    }

    public static void start(Table_chinese_unit unit, Context context, int requestCode) {
        Intent intent = new Intent(context, EditChineseCustomListenActivity.class);
        intent.putExtra("course", unit.getCourse());
        intent.putExtra("bookid", unit.getBookid());
        intent.putExtra("unitid", unit.getUnitid());
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * str appears word for word at the end of tips and is passed as the part to highlight, with a
     * 1.1 size factor and the red_price colour, so the two strings must be edited together.
     */
    final void showTipsDialog() {
        SpannableTipDialog dlg = new SpannableTipDialog();
        dlg.setClickListener(new HideEditTipClickListener(this));
        String str = "保存后, 自动合成语音";
        String tips = "①添加：点击 + 按钮\n\n②移动/删除：长按词语可以拖动，删除\n\n③清空：点击右上角菜单\n\n\n📢 保存后, 自动合成语音 📢";
        dlg.setSpannableMessage(TextViewUtil.highlight(str, tips, 1.1f, false, Integer.valueOf(getResources().getColor(R.color.red_price))));
        dlg.show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUnit();
        initTitleBar();
        initFragment();
    }

    /**
     * The existing action button becomes a menu icon that opens TopMenuClickListener, and a
     * separate "保存" NavButton is appended to the bar's right container and wired to
     * SaveClickListener.
     */
    protected void initTitleBar() {
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getActionButton().setImage(R.drawable.devices_icon_menu);
        // The menu icon is resized to 19 by 17 dp.
        adjustView(getActionButton().getImageView(), DensityUtils.dp2px(19), DensityUtils.dp2px(17));
        getActionButton().setOnClickListener(new TopMenuClickListener(this));
        NavButton saveButton = new NavButton(asBaseActivity());
        saveButton.setText("保存");
        saveButton.setPadding(DensityUtils.dp2px(6), 0, DensityUtils.dp2px(12), 0);
        saveButton.getTextView().setTextSize(16.0f);
        saveButton.getTextView().setTextColor(Color.parseColor("#fcfcfc"));
        getNavigationBar().getRightContainer().addView(saveButton);
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        saveButton.setOnClickListener(new SaveClickListener(this));
        setTitleText("编辑词单");
    }

    /**
     * Same lookup as the list screen: a missing bookid reads as 0, and a unit that is not found
     * shows an error and requests finish.
     */
    private void loadUnit() {
        String course = getIntent().getStringExtra("course");
        int bookid = getIntent().getIntExtra("bookid", 0);
        String unitid = getIntent().getStringExtra("unitid");
        this.unit = EducationDataQuery.getInstance().findChineseUnit(course, bookid, unitid);
        if (this.unit == null) {
            ErrorDisplayUtils.show("课程不存在");
            finish();
        }
    }

    private void initFragment() {
        this.editFragment = ChineseCustomListenEditFragment.newInstance(this.unit);
        // doneListener is a static field on the fragment class, so every instance shares it, and
        // it is replaced each time this activity is created.
        ChineseCustomListenEditFragment.doneListener = new PlusSignListener(this);
        addFragment(this.editFragment, R.id.flSubRoot);
        // The input bar starts reset and hidden, using the same call that hideKeyboard makes
        // below.
        getInputBar().getKeyboard().resetAndHideBar();
        getInputBar().setStatusListener(new KeyboardStatusListener(this));
        getInputBar().getSendButton().setOnClickListener(new AddWordClickListener(this));
    }

    /**
     * Base-class hide requests are routed to resetAndHideBar, so hiding always resets the bar as
     * well.
     */
    @Override
    protected void hideKeyboard() {
        getKeyboard().resetAndHideBar();
    }
}
