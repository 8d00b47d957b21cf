/*
 * Looks up one Chinese unit from the course, book id and unit id in its Intent, and finishes at
 * once with an error when no unit matches; otherwise it builds a header, a left sliding menu and
 * the word-list fragment. Small listener classes in the same package each hold this activity and
 * call its package-visible methods and fields, so those members act as their interface. The unit
 * is queried again before sharing and before dictation, so both steps see the list as currently
 * stored, not as loaded on create. Results for request codes 151 and 152 are handled in
 * onActivityResult.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorvavik.util.ActionListener;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.slidingmenu.SlidingMenu;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.draralia.module.common.download.ChineseDownloader;
import com.draralia.module.common.handler.ChineseResultChecker;
import com.talrivan.corefeature.education.datamodel.bean.ChineseResult;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment.NewChineseCustomListenFragment;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.train.ChineseTrainListenActivity;
import com.talrivan.education.niuwa.libwh.function.chinese.view.WeixinSharePopupWindow;
import com.talrivan.education.niuwa.libwh.function.main.InputBarActivity;

/**
 * Dictation preview of one unit: the unit's word list is edited in place by
 * NewChineseCustomListenFragment, and the start button saves an edited list before the dictation
 * begins. Sharing and downloading other lists sit in a sliding menu opened from the header. Words
 * are typed into the input bar, which the fragment's add item opens.
 */
public class NewChinesePreviewListenActivity extends InputBarActivity {

    /**
     * Reassigned by shareUnit and openDictation; NewPreviewListenCallback reads it when the
     * download ends, so it gets the unit openDictation just loaded.
     */
    Table_chinese_unit unit;

    /**
     * course, bookId and unitId are kept from the Intent so the unit can be queried again later
     * with the same keys.
     */
    String course;

    int bookId;

    String unitId;

    /**
     * Null until onCreate has added it; the header and player listeners check for that.
     */
    NewChineseCustomListenFragment listenFragment;

    /**
     * Stays null when onCreate finishes early for a missing unit, which is why onBackPressed tests
     * it.
     */
    SlidingMenu slidingMenu;

    /**
     * Null until initViews runs, so updateStartButton returns early if it is called before then.
     */
    TextView startView;

    /**
     * The context must be an Activity, because the result comes back through onActivityResult.
     * Only the unit's keys travel in the Intent; the unit is looked up again on create.
     */
    public static void launch(Table_chinese_unit unit, Context context, int requestCode) {
        // These extra names must match the ones loadArguments reads back.
        Intent intent = new Intent(context, NewChinesePreviewListenActivity.class);
        intent.putExtra("course", unit.getCourse());
        intent.putExtra("bookid", unit.getBookid());
        intent.putExtra("unitid", unit.getUnitid());
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setupActionButton() {
        return 38;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_chinese_preview_listen);

        loadArguments();
        // For a missing unit no view or listener is set up, so listenFragment, slidingMenu and
        // startView stay null.
        if (unit == null) {
            ErrorDisplayUtils.show("课程不存在");
            finish();
            return;
        }
        setupHeader();
        setupMenu();
        initViews();
        // The key is built with the same arguments as the custom-list key that onActivityResult
        // deletes for request 151.
        TrackManager.getInstance().trackEnterApp(TrainHelper.KeyBuilder.chineseUnitKey(unit, 42));
    }

    private void loadArguments() {
        course = getIntent().getStringExtra("course");
        // A missing bookid extra reads as 0; whether that finds a unit is left to findChineseUnit.
        bookId = getIntent().getIntExtra("bookid", 0);
        unitId = getIntent().getStringExtra("unitid");
        unit = EducationDataQuery.getInstance().findChineseUnit(course, bookId, unitId);
    }

    private void setupHeader() {
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        setTitleText(GradeLabels.chineseUnitTitle(unit));
        getActionButton().setImage(R.drawable.icon_menu_more_transparent);
        adjustView(getActionButton().getImageView(), DensityUtils.dpToPx(20), DensityUtils.dpToPx(5));
        getActionButton().setOnClickListener(new NewPreviewToggleClickListener(this));
    }

    /**
     * The menu slides in over the content and leaves a quarter of the screen visible; it is opened
     * only from the header button, never by a swipe.
     */
    private void setupMenu() {
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        slidingMenu.setMode(SlidingMenu.LEFT);
        // The offset is a quarter of the screen width in pixels, e.g. 270 on a 1080-pixel-wide
        // screen.
        slidingMenu.setBehindOffset(ActivityUtils.KeyboardUtil.getScreenWidth(this) / 4);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        View menuView = getLayoutInflater().inflate(R.layout.menu_new_chinese_preview_listen, null);
        menuView.findViewById(R.id.tvShare).setOnClickListener(new NewPreviewLoadClickListener(this));
        menuView.findViewById(R.id.tvDownload).setOnClickListener(new NewPreviewDownloadClickListener(this));
        slidingMenu.setMenu(menuView);
    }

    private void initViews() {
        // The fragment is built from the loaded unit and must exist before updateStartButton runs
        // below, because its hasSavedWords picks the first label.
        listenFragment = NewChineseCustomListenFragment.newInstance(unit);
        addFragment(listenFragment, R.id.flContent);

        startView = (TextView) findViewById(R.id.start_tv);
        startView.setOnClickListener(new NewPreviewPlayerClickListener(this));
        findViewById(R.id.tvReload).setOnClickListener(new NewPreviewResumeClickListener(this));
        getInputBar().getKeyboard().resetAndHideBar();
        // Typed words reach the list only through this send button and listenFragment.addWord.
        getInputBar().getSendButton().setOnClickListener(new NewPreviewAddWordClickListener(this));
        updateStartButton();
    }

    /**
     * An edited list is uploaded first and the action runs once the upload has finished; with the
     * unit's own list the action runs at once.
     */
    final void saveThenRun(ActionListener action) {
        // This is the same test updateStartButton uses, so the label promises a save exactly when
        // one is made.
        if (listenFragment != null && listenFragment.hasSavedWords()) {
            // The action is not run here; it is handed to saveUnit.
            listenFragment.saveUnit(action);
        } else {
            action.execute();
        }
    }

    /**
     * Only an edited or downloaded list has a WeChat page; the default list cannot be shared.
     */
    final void shareUnit() {
        // The menu is closed first, because sharing is opened from it.
        slidingMenu.showContent();
        // Re-read so that a list saved or imported after onCreate is the one checked.
        unit = EducationDataQuery.getInstance().findChineseUnit(course, bookId, unitId);
        ChineseResult result = unit.customListen();
        if (result == null) {
            ErrorDisplayUtils.show("您当前使用的是默认词单。只有编辑或者下载的词单才能分享哦!");
        } else if (result.getWeixin() == null) {
            TrackManager.getInstance().trackClick("分享 weixin is null:" + result.getKey());
            ErrorDisplayUtils.show("该词单无法分享，请重新编辑或者尝试其他！");
        } else {
            TrackManager.getInstance().trackClick("分享");
            WeixinSharePopupWindow popupWindow = new WeixinSharePopupWindow(this);
            // The listener keeps this result object, whose WeChat data was checked for null just
            // above.
            popupWindow.setListener(new NewPreviewShareChannelListener(result));
            popupWindow.showAt(this, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Starts the dictation of the list on screen; an edited list is saved first.
     */
    public void startListen() {
        // NewPreviewListenTask only calls openDictation, so the dictation follows any save.
        saveThenRun(new NewPreviewListenTask(this));
    }

    /**
     * Missing audio is downloaded before the dictation opens; the dictation opens either way.
     */
    final void openDictation() {
        // Re-read after any save, so the dictation result comes from the unit as it is now stored.
        unit = EducationDataQuery.getInstance().findChineseUnit(course, bookId, unitId);
        ChineseResult chineseResult = unit.listenChineseResult();
        if (!ChineseResultChecker.getInstance().hasAllAudio(chineseResult)) {
            // Whether the download succeeds or not, the callback then starts the dictation with
            // request 152.
            ChineseDownloader.getInstance().downloadChinese(chineseResult, asBaseActivity(), new NewPreviewListenCallback(this));
        } else {
            // Request 152 comes back to onActivityResult, which on RESULT_OK sets the same result
            // for this screen's caller.
            ChineseTrainListenActivity.start(unit, asBaseActivity(), 152);
        }
    }

    /**
     * The start button says whether pressing it will save an edited list first.
     */
    public void updateStartButton() {
        if (startView == null) {
            return;
        }
        if (listenFragment != null && listenFragment.hasSavedWords()) {
            startView.setText("保存并开始听写");
        } else {
            startView.setText("开始听写");
        }
    }

    @Override
    public void onBackPressed() {
        // An open menu takes the back press, so leaving the screen takes a second press.
        if (slidingMenu != null && slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
            return;
        }
        super.onBackPressed();
    }

    /**
     * 151 comes back from the downloaded lists (a new list is in use: the edits are dropped and the
     * words reloaded);
     * 152 with RESULT_OK is passed on to this screen's caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored for both requests.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 151:
                    // the imported list replaces the words edited here
                    StorageManager.getInstance().getCustomListenStore().deleteWordList(TrainHelper.KeyBuilder.chineseUnitKey(unit, 42));
                    if (listenFragment != null) {
                        listenFragment.refreshWords();
                    }
                    // Relabels the start button for the refreshed list.
                    updateStartButton();
                    break;
                case 152:
                    // Only sets the result; this screen stays open, and its caller receives
                    // RESULT_OK when it finishes.
                    setResult(Activity.RESULT_OK);
                    break;
            }
        }
    }
}
