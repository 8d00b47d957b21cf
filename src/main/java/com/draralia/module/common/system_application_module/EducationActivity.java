/*
 * Base screen for the education module, built on ActionNavActivity. onCreate styles the navigation
 * bar and registers an EducationEventHandler on SystemEventBus; onDestroy unregisters it. Each
 * onResume tracks the open, refetches the user profile at most once an hour or after a store
 * visit, reattaches audio and loads stale messages into a shared message card. The static
 * fromStore and lastCheckTime are shared by every instance, so one screen's refresh also delays
 * the next screen's. Helper listener and runnable classes in this package call back into its
 * package-private fields to drive tips, dialogs and retries.
 */
package com.draralia.module.common.system_application_module;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.selnedor.android.library.view.NavButton;
import com.selnedor.android.h.activity.ActionNavActivity;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.AudioUtil;
import com.lorvavik.client.executor.BackgroundExecutor;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Transformer;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_track;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.HighlightDialogs;
import com.draralia.module.common.dialog.HighlightHintDialog;
import com.draralia.module.common.dialog.InputAlertDialog;
import com.draralia.module.common.dialog.MessageCardView;
import com.draralia.module.common.system_event_module.ModuleEventBase;
import com.draralia.module.common.system_event_module.SystemEventBus;

import java.util.ArrayList;

import static com.selnedor.android.library.row.DensityUtils.dp;

public class EducationActivity extends ActionNavActivity {

    /**
     * Set when a request-149 result comes back OK. Only a successful profile fetch in
     * ResetTreasureFlagCallback clears it, so after a failed fetch the next resume tries again.
     */
    protected static boolean fromStore = false;
    static ArrayList<Table_track> trackRecords = new ArrayList();
    /**
     * Time in milliseconds of the last profile fetch started by refreshIfStale. The static block's
     * 0 makes the first resume after process start always fetch.
     */
    static long lastCheckTime;

    static
    {
        lastCheckTime = 0L;
    }

    /**
     * Audio helper created by bindNavItem. While it is null, onPause, attachMenuToNavItem and
     * dismissMenu do nothing with it, and onDestroy sets it back to null.
     */
    AudioUtil navMenu;
    NavItem navItem;
    private NavButton homeButton;
    private ModuleEventBase eventListener;
    /**
     * Shared with ShowMessageListTask, which creates it on first use and afterwards refills it
     * only when it has been dismissed.
     */
    MessageCardView messageDialog;
    /**
     * True from the moment an update-plan tip is scheduled until HideTipsRunnable starts sliding
     * it out; while it is true, new tips are requeued every second.
     */
    boolean updatePlanTipShowing;

    public EducationActivity()
    {
        // The handler is created once here, so the instance registered in onCreate is the same one
        // unregistered in onDestroy.
        eventListener = new EducationEventHandler(this);
        updatePlanTipShowing = false;
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setStatusBarColorRes(R.color.color_black);
        getRootLayout().setBackgroundColor(Color.parseColor("#f5f5f5"));
        SystemEventBus.getInstance().register(eventListener);
        getNavigationBar().setCenterContainerFullWidth();
        getNavigationBar().setBackgroundColor(getResources().getColor(R.color.education_primary_color));
        getTitleButton().getTextView().setTextSize(20F);
        getTitleButton().getTextView().setTextColor(Color.parseColor("#fcfcfc"));
        getBackButton().setImage(R.drawable.icon_full_back_transparent);
        adjustView(getBackButton().getImageContainer(), dp(30), dp(30));
        initLoadFailView();
    }

    protected void initHomeButton()
    {
        // Built on demand; getHomeButton returns null until this method has run.
        homeButton = new NavButton(asBaseActivity());
        homeButton.setImage(R.drawable.icon_home);
        getRootLayout().addView(homeButton);
        adjustView(homeButton.getImageView(), dp(30), dp(30));
        homeButton.setPadding(dp(16), 0, dp(16), 0);
        // The width follows the icon plus 16dp padding on each side. The
        // height is fixed at 50dp.
        adjustView(homeButton, ViewGroup.LayoutParams.WRAP_CONTENT, dp(50));
        // Tapping home runs onBackPressed through BackClickListener rather than a separate home
        // route.
        homeButton.setOnClickListener(new BackClickListener(this));
    }

    public NavButton getHomeButton()
    {
        return homeButton;
    }

    protected void onResume()
    {
        super.onResume();
        // setupActionButton returns 0 in this class; the same value goes to trackOpen here and to
        // trackClose in onPause, so the two calls match.
        TrackManager.getInstance().trackOpen(setupActionButton());
        refreshIfStale();
        attachMenuToNavItem();
        // false is passed as the fetchStaleMessages flag; the result arrives through
        // MessageListCallback.
        loadEducationData(false);
    }

    protected void onPause()
    {
        super.onPause();
        TrackManager.getInstance().trackClose(setupActionButton());
        if(navMenu != null)
        {
            // Stops the audio while the screen is hidden; on resume, attachMenuToNavItem hands it
            // back to the nav item.
            navMenu.stop();
        }
    }

    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        SystemEventBus.getInstance().unregister(eventListener);
        navMenu = null;
    }

    private void refreshIfStale()
    {
        long l = System.currentTimeMillis();
        // 0x36ee80 is 3,600,000 ms, one hour. With lastCheckTime at 1,000,000, a resume at
        // 4,000,000 skips the fetch unless fromStore is set, while a resume at 4,600,001 fetches.
        if(l - lastCheckTime > 0x36ee80L || fromStore)
        {
            // The time is stamped before the request goes out, so a failed fetch still waits an
            // hour unless fromStore stays true.
            lastCheckTime = l;
            EducationClient.getInstance().fetchUserProfile(new ResetTreasureFlagCallback(this));
        }
    }

    public void loadEducationData(boolean flag)
    {
        // The flag is passed straight to fetchStaleMessages; ShowMessageListTask shows the list,
        // reached through MessageListCallback.
        MessageManager.getInstance().fetchStaleMessages(new MessageListCallback(this), flag);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results are ignored.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 149:
                    // returned from the store
                    fromStore = true;
                    break;
                // Forwards this result and its intent to this activity's own caller and closes the
                // screen; super.onBackPressed bypasses any onBackPressed override in a subclass.
                case 153:
                    setResult(RESULT_OK, intent);
                    super.onBackPressed();
                    break;
                default:
                    break;
            }
        }
    }

    protected int setupActionButton()
    {
        // Tracking id used by trackOpen and trackClose; it is 0 in this class.
        return 0;
    }

    public void returnToCaller()
    {
        Intent intent = new Intent();
        // getClass() gives the runtime class, so a subclass reports its own name under "backFrom".
        intent.putExtra("backFrom", getClass().getCanonicalName());
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void initLoadFailView()
    {
        // Clearing first keeps repeated calls from stacking several failure pages.
        getReloadPage().removeAllViews();
        View loadFail = getInflater().inflate(R.layout.page_load_fail, null);

        // reloadButton is reassigned to the button of the page just inflated.
        reloadButton = (Button) loadFail.findViewById(R.id.btnReloadPage);

        getReloadPage().addView(loadFail);
    }


    protected void ensureLoggedIn()
    {
        // Does nothing once MemCacheManager reports preloaded. Otherwise it shows a cancelable
        // progress dialog, which WaitForLoginTask dismisses after preloading finishes.
        if (!MemCacheManager.getInstance().isPreloaded()) {
            ProgressDialogManager.showCancelable(this, Boolean.valueOf(false));
            BackgroundExecutor.post(new WaitForLoginTask(this));
        }
    }

    /**
     * The sliding text tip; TreasureTipHideListener sets it GONE after it slides out.
     */
    View treasureTipText;
    /**
     * Compact "x N" badge that stays on screen after the text tip leaves.
     */
    View treasureCountBadge;
    /**
     * Guards showTreasureTips so the tips are added at most once per activity instance.
     */
    boolean treasureTipShown;

    /**
     * Inflates one tip, adds it to container2 and returns it. showTreasureTips calls it twice, so
     * both tips share the same layout, anchor and click action.
     */
    private View createTreasureTip(String tipText)
    {
        View view;
        view = getInflater().inflate(R.layout.tip_treasure_land, null);
        getContainer2().addView(view);
        ((TextView)view.findViewById(R.id.tvTreasurelandTips)).setText(tipText);
        android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tip sits 100dp above the bottom edge.
        layoutparams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutparams.bottomMargin = dp(100);
        view.setLayoutParams(layoutparams);
        // Either tip opens the same flow through TreasureTipClickListener.
        view.setOnClickListener(new TreasureTipClickListener(this));
        return view;
    }

    protected void showTreasureTips()
    {
        int cnt;
        cnt = UserDataManager.getInstance().countCupsWithoutTreasure();
        // With cnt 0 nothing is shown and the flag stays false, so a later call can still show the
        // tips once the count is above zero.
        if(!treasureTipShown && cnt > 0)
        {
            TrackManager.getInstance().trackDeviceInfo((new StringBuilder()).append("\u63D0\u793A:\u60A8\u6709 ").append(cnt).append("\u4E2A\u5B9D\u7BB1\u672A\u5F00\u542F").toString());
            treasureTipShown = true;
            // For cnt 3 the badge text is "x 3"; the longer text tip is built from the same count.
            treasureCountBadge = createTreasureTip((new StringBuilder()).append("x ").append(cnt).toString());
            treasureTipText = createTreasureTip((new StringBuilder()).append("\u60A8\u6709 ").append(cnt).append("\u4E2A\u5B9D\u7BB1\u672A\u5F00\u542F").toString());
            // The badge keeps its layout space and is revealed by
            // TreasureTipShowRunnable after the text slides in.
            treasureCountBadge.setVisibility(View.INVISIBLE);
            // Slides in from the right over 1000 ms. Then, after 2000 ms, TreasureTipShowRunnable
            // shows the badge and slides the text out over 1000 ms, so the text is gone about 4000
            // ms after this call.
            android.view.animation.Animation animation = AnimationUtils.makeInAnimation(this, false);
            animation.setDuration(1000L);
            animation.setAnimationListener(new TreasureTipAnimListener(this));
            treasureTipText.startAnimation(animation);
        }
    }

    protected void bindNavItem(final NavItem navItem) {
        // Each bind replaces navMenu with a new AudioUtil; a non-null navMenu is what enables the
        // stop in onPause and the attach and countdown calls.
        navMenu = new AudioUtil();
        this.navItem = navItem;
        getActionButton().setImage(navItem.getImage());
        adjustView(getActionButton().getImageView(), dp(19), dp(17));
        getActionButton().setOnClickListener(new MusicMenuClickListener(this, navItem));
    }

    public void showQuestionFeedback(final Tikuable tiku, String reason)
    {
        final InputAlertDialog dialog = new InputAlertDialog(this);
        dialog.setTitle("\u9898\u76EE\u53CD\u9988");
        dialog.show();
        dialog.getInputView().setHint("\u8BF7\u7B80\u8FF0\u7406\u7531\uFF08\u9009\u586B\uFF09");
        // The reason is prefilled and the next line puts the cursor after it, so the user can
        // extend it.
        dialog.getInputView().setText(reason);
        dialog.getInputView().setSelection(dialog.getInputView().getText().length());
        // The dialog stays open until FeedbackResponseCallback sees a successful response.
        dialog.getPositiveButton().setOnClickListener(new FeedbackSubmitListener(this, tiku, dialog));
    }

    public void attachMenuToNavItem() {
        // Needs navMenu and navItem both set and the item's state not equal to 1.
        if (navMenu != null && navItem != null && navItem.getState() != 1) {
            navItem.attachAudio(navMenu);
        }
    }

    protected void dismissMenu() {
        if (navMenu != null && navItem != null && navItem.getState() != 1) {
            // Uses the same guard as attachMenuToNavItem.
            navMenu.playCountdownSound();
        }
    }

    /**
     * Contract for the action-button item bound by bindNavItem: its image fills the button and its
     * state decides whether audio is attached.
     */
    public interface NavItem
    {
        int getState();

        void setState(int i);

        void attachMenu(MainPopMenu mainpopmenu);

        void attachAudio(AudioUtil audioUtil);

        int getImage();
    }

    public void showViewWhenReady(Transformer<View, Object> viewProvider, String message, ActionListener callback) {
        // The provider is called with null on each attempt; a null view means the anchor is not
        // ready yet.
        View view = viewProvider.execute(null);
        if (view == null) {
            // anchor view not available yet, try again shortly
            postDelayedTask(new ShowDialogRetryRunnable(this, viewProvider, message, callback), 100L);
        } else {

            // build may return null; that case is also retried after 100 ms, so attempts repeat
            // with no limit until both an anchor view and a dialog exist.
            final HighlightHintDialog dialog = new HighlightDialogs.Builder(asBaseActivity()).setAnchorView(view).setTipText(message).build();
            if (dialog != null) {
                // The caller's callback runs on dismissal through DialogDismissCallback.
                dialog.setDismissListener(new DialogDismissCallback(this, callback));
            } else {
                postDelayedTask(new ShowDialogDelayedRetry(this, viewProvider, message, callback), 100L);
            }
        }
    }

    public void showUpdatePlanTips(final String message, final long showTime) {
        if(updatePlanTipShowing){
            // While busy, the tip is requeued with the same arguments after 1000 ms and checked
            // again then, so several waiting tips each poll on their own.
            postDelayedTask(new DelayedTipRunnable(this, message, showTime), 1000);
            return;
        }

        final LinearLayout view = (LinearLayout)findView(R.id.ll_update_plan_tips);
        // If the layout has no tip container, the message is dropped and the busy flag stays
        // false.
        if (view != null) {
            updatePlanTipShowing = true;
            ((TextView)findView(R.id.tv_update_plan_tips)).setText(message);
            // Example with showTime 3000: the slide-in starts 500 ms after this call and the
            // slide-out 3000 ms after it, both measured from this call.
            postDelayedTask(new ShowTipsRunnable(this, view), 500);
            postDelayedTask(new HideTipsRunnable(this, view), showTime);
        }
    }

    public void applyTransparentHeader()
    {
        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_home);
        adjustView(getBackButton().getImageView(), dp(30), dp(30));
        // The bar must leave the root layout before it is added to container2, because Android
        // rejects adding a view that still has a parent.
        getRootLayout().removeView(getNavigationBar());
        getContainer2().addView(getNavigationBar());
    }

    public void applyWhiteHeader()
    {
        getNavigationBar().setBackgroundColor(Color.WHITE);
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_back_style_1);
        adjustView(getBackButton().getImageView(), dp(20), dp(20));
        // Dark title and action text so they show on the white bar.
        getTitleButton().getTextView().setTextColor(Color.parseColor("#404040"));
        getActionButton().getTextView().setTextColor(Color.parseColor("#404040"));
    }

}
