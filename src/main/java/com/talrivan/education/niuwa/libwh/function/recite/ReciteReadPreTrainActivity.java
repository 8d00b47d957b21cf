/*
 * Pre-training screen for word reading. It hosts one word-list fragment, a listen view that starts
 * a reading training with a chosen word count, a history link and a plan button. Intent extras
 * carry an optional homework item and a day-start time; a day other than today becomes the score
 * time for training. Training starts with request code 152. An OK result adds the vocabulary plan
 * item if it is missing, otherwise prompts parent binding, and then refreshes plan progress.
 * Events from ReciteEventHandler and the throttled resume event trigger fragment reloads.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.client.AppConfig;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.TwoArgCallback;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.ReciteParamBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.dialog.SelectDictBookDialog;
import com.talrivan.education.niuwa.libwh.function.english.fragment.ReciteBookPreTrainFragment;
import com.talrivan.education.niuwa.libwh.function.test.dialog.AddBookWordHintDialog;
import com.talrivan.education.niuwa.libwh.function.test.dialog.SelectCountDialog;
import com.talrivan.education.niuwa.libwh.handler.BindParentManager;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.draralia.module.common.utils.ReciteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReciteReadPreTrainActivity extends EducationActivity {

    /**
     * Holds only the one fragment added in onCreate; refreshIfStale reads index 0 of this list.
     */
    private List<ReciteBookPreTrainFragment> fragments = new ArrayList<>();

    /**
     * Read from the intent. When it is non-null, the plan button is hidden and an OK training
     * result is forwarded to the caller.
     */
    HomeworkItemBean homeworkItem;
    /**
     * Day-start time from the intent. readIntent replaces it with today's day start when the extra
     * is missing or not positive.
     */
    long morningTime;
    /**
     * Kept so that a type-1 event in ReciteEventHandler can dismiss the dialog and clear this
     * field.
     */
    SelectDictBookDialog practiceDialog;

    /**
     * The context must be an Activity, because it is cast to start the screen for a result.
     * readIntent reads the extras back under the same keys.
     */
    public static void launch(Context activity, HomeworkItemBean homeworkItem, long morningTime, int requestCode) {
        Intent intent = new Intent(activity, ReciteReadPreTrainActivity.class);
        intent.putExtra("homework", homeworkItem);
        intent.putExtra("morning", morningTime);
        ((Activity) activity).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setupActionButton() {
        return 126;
    }

    @Override
    protected Object createDataListener() {
        return new ReciteEventHandler(this);
    }

    /**
     * Stays null unless onCreate received a morning time from a different day. WordCountCallback
     * copies it into the training settings.
     */
    Long scoreTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_english_recite_book_pre_train_read);

        // Must run before layoutViews, which hides the plan button based on homeworkItem.
        readIntent();

        setupToolbar();

        // Must be added before layoutViews, which fetches this fragment through refreshIfStale and
        // attaches it to flMain.
        fragments.add(ReciteBookPreTrainFragment.newInstance(new ReciteParamBean(7,
                null, Arrays.<Integer>asList(0, 2), null)));

        layoutViews();

        EducationClient.getInstance().loadEnglishTikuInfo(false, null);

        // readIntent has already replaced non-positive times, so this branch runs only when the
        // caller passed a day other than today.
        if (this.morningTime != CommonUtil.dayStartPlus(0) && morningTime > 0) {
            scoreTime = morningTime;
            ReciteUtils.showReciteAddDialog(this, morningTime);
        }


    }

    /**
     * The fragment gets the first chance to consume back. The activity closes only when the
     * fragment is absent or reports the press as unhandled.
     */
    @Override
    public void onBackPressed() {
        boolean handled = false;
        ReciteBookPreTrainFragment fragment = refreshIfStale();
        if (fragment != null) {
            handled = fragment.handleBack();
        }

        if (!handled) {
            super.onBackPressed();
        }
    }


    protected void setupToolbar() {
        setTitleText("单词朗读");

        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getNavigationBar().setBackgroundColor(Color.parseColor("#001a64"));

        getBackButton().setImage(R.drawable.icon_back_full);
        adjustView(getBackButton().getImageView(), DensityUtils.dpToPx(30), DensityUtils.dpToPx(30));

        getActionButton().getTextView().setTextSize(13);
        getActionButton().setImage(R.drawable.icon_add_plan_white, DensityUtils.dpToPx(13), DensityUtils.dpToPx(13));
        adjustViewBounds(getActionButton().getTextView(), DensityUtils.dpToPx(6), 0, 0, 0);
        getActionButton().getContainer().setPadding(DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10), 0);
        adjustView(getActionButton().getContainer(), ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(26));
        getActionButton().getContainer().setBackgroundResource(R.drawable.shape_13dp_round_solid_00c64e);

        // The label depends on whether the plan holds an item with the vocabulary item's key;
        // count 10 only builds the item used for the check.
        if (HomeworkPlanManager.getInstance().hasItemWithSameKey(HomeworkPlanManager.getInstance().createVocabularyItem(10))) {
            getActionButton().setText("前往计划");
        } else {
            getActionButton().setText("加入计划");
        }

        getActionButton().setOnClickListener(new ReciteReadPlanClickListener(this));
        // The navigation bar is removed from its current parent first, because Android rejects
        // adding a view that still has a parent. It then becomes child 0 of the content view.
        getRootLayout().removeView(getNavigationBar());
        ((ViewGroup) getContentView()).addView(getNavigationBar(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The response to this event reaches TrainEventListener, which reloads the fragment and
        // the education data.
        MessageManager.getInstance().sendEventThrottled60s(new TrainEventListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads the fragment's word list. If the list is empty, it shows the add-word hint and never
     * calls back. Otherwise the chosen count and the same list go to the callback; picking "10"
     * calls callback.execute(10, list), and an unparsable choice gives 5.
     */
    void chooseWordCount(final TwoArgCallback<Integer, List<Table_user_recite>> callback) {

        final ArrayList<Table_user_recite> list = refreshIfStale().getWords();
        if (CommonUtil.isEmptyObject(list)) {
            AddBookWordHintDialog addBookWordHintDialog = AddBookWordHintDialog.newInstance();
            addBookWordHintDialog.show(getSupportFragmentManager(), null);
            return;
        }

        SelectCountDialog selectCountDialog = SelectCountDialog.newInstance("选择通关单词数量", Arrays.asList("2", "3", "4", "5", "10", "15"), 0, new Callback<String>() {
            @Override
            public void execute(String value) {
                int count = CommonUtil.parseIntOrDefault(value, 5);
                if (callback != null) {
                    callback.execute(count, list);
                }
            }
        });
        selectCountDialog.show(getSupportFragmentManager(), null);
    }

    private void readIntent() {

        homeworkItem = (HomeworkItemBean) getIntent().getSerializableExtra("homework");

        this.morningTime = getIntent().getLongExtra("morning", 0);

        if (this.morningTime <= 0) {
            this.morningTime = CommonUtil.dayStartPlus(0);
        }

    }

    /**
     * Sizes views from a 750-wide design, with the factor set to screen width over 750 (a
     * 1080-pixel screen gives 1.44). flContainer's side margins use fixed 5dp instead of scaled
     * values.
     */
    private void layoutViews() {

        //750 * 567

        LayoutHelper layoutHelper = new LayoutHelper(AppConfig.screenWidth / 750f, 1f);

        layoutHelper.adjustView(findView(R.id.ivBottom), ViewGroup.LayoutParams.MATCH_PARENT, layoutHelper.scale(567));
        //420 * 256
        layoutHelper.adjustView(findView(R.id.tvListen), layoutHelper.scale(420), layoutHelper.scale(256));
        layoutHelper.adjustViewBounds(findView(R.id.tvListen), 0, 0, layoutHelper.scale(80), 0);

        layoutHelper.adjustViewBounds(findView(R.id.flContainer), DensityUtils.dpToPx(5), 0, DensityUtils.dpToPx(5), layoutHelper.scale(100));

//236 * 93
        layoutHelper.adjustView(findView(R.id.tvHistory), layoutHelper.scale(236), layoutHelper.scale(93));
        layoutHelper.adjustViewBounds(findView(R.id.tvHistory), 0, 0, layoutHelper.scale(7), layoutHelper.scale(56));

        findView(R.id.tvListen).setOnClickListener(new PlanTrainClickListener(this));
        findView(R.id.tvHistory).setOnClickListener(new HistoryClickListener(this));

        if (this.homeworkItem != null) {
            getActionButton().setVisibility(View.GONE);
        }

        ReciteBookPreTrainFragment fragment = refreshIfStale();


        addFragment(fragment, R.id.flMain);

    }

    /**
     * Only returns the first fragment, or null when the list is empty; it refreshes nothing.
     */
    final ReciteBookPreTrainFragment refreshIfStale() {
        if (!CommonUtil.isEmptyObject(fragments)) {
            return fragments.get(0);
        }
        return null;
    }

    /**
     * Opens the add-word dialog for the fragment's new question UUID, using type 7, the same value
     * the fragment's ReciteParamBean was built with. The fragment reloads only when the callback
     * reports true.
     */
    final void loadWordQuestion() {
        final ReciteBookPreTrainFragment fragment = refreshIfStale();
        if (fragment != null) {
            ReciteUtils.showAddWordDialog(asBaseActivity(), fragment.getParamBean().newWordQuestionUUID(), null, 7, false, new Callback<Boolean>() {
                @Override
                public void execute(Boolean obj) {
                    if (obj) {
                        fragment.reloadAndScroll();
                    }
                }
            });
        }

    }

    /**
     * Each call creates a new dialog and overwrites the previous reference.
     */
    final void showPracticeDialog() {
        practiceDialog = new SelectDictBookDialog();
        practiceDialog.show(getSupportFragmentManager(), null);
    }

    final void refreshFragment() {
        ReciteBookPreTrainFragment fragment = refreshIfStale();
        if (fragment != null) {
            fragment.reloadAndScroll();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 152 is the request code WordCountCallback uses to launch the training, so only that
        // training's OK result is handled here.
        if (resultCode == RESULT_OK && requestCode == 152) {
            // A homework session forwards the OK result to the activity that started this screen
            // through launch.
            if (this.homeworkItem != null) {
                setResult(RESULT_OK);
            }

            HomeworkModuleItemBean itemBean = HomeworkPlanManager.getInstance().createVocabularyItem(10);
            // The plan item is added only if it is missing, and PlanAddedAction then relabels the
            // button and prompts binding. If the item is already there and no parent is bound,
            // binding help is shown directly.
            if (!HomeworkPlanManager.getInstance().hasItemWithSameKey(itemBean)) {

                HomeworkPlanManager.getInstance().addItemAndRefresh(asBaseActivity(), itemBean, 0, new PlanAddedAction(this));
            } else if(!UserDataManager.getInstance().hasParents()) {
                BindParentManager.getInstance().showBindParentHelp(asBaseActivity(), null, null);
            }

            // These run on every OK training result, and PlanAddedAction runs them again when it
            // is called back.
            HomeworkPlanManager.getInstance().reportIfDoneCountChanged(CommonUtil.dayStartPlus(0), 5000);
            HomeworkPlanManager.getInstance().reloadTrainState();

        }
    }

}
