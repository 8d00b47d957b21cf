/*
 * Runs a read-aloud training screen on top of the plan-train base class. start() launches it for a
 * result, and onCreate either builds the items and starts at once for a redo session or loads
 * local data. loadTikuables fills units, which getItems hands to the base class, and buildChain
 * adds a catalogue node plus, for one sub type, a mode-selection node that shouldInterceptNode
 * displays. onQuestionShown loads each playable item into one shared read fragment. In redo
 * sessions no answers are submitted, and finishing returns the score uuid to the caller.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.node.ChainBean;
import com.talrivan.corefeature.education.datamodel.bean.node.FragmentNodeBean;
import com.talrivan.corefeature.education.datamodel.bean.node.NodeBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.fragment.ReadModeSelectionFragment;
import com.talrivan.education.niuwa.libwh.function.english.fragment.VoaReadFragment;
import com.talrivan.education.niuwa.libwh.function.main.BaseJSTikuablePlanTrainActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class EnglishVOAReadTrainActivity extends BaseJSTikuablePlanTrainActivity {

    LinearLayout timerLayout;
    Button nextButton;

    ImageView bgImage;

    int repeatCount;

    /**
     * Filled by loadTikuables and returned by getItems, so this is the item list the base class
     * steps through and sizes the title counter from.
     */
    ArrayList<Tikuable> units = new ArrayList<>();

    /**
     * A single instance, created with the activity and reused for every question rather than
     * rebuilt per item.
     */
    VoaReadFragment readFragment = VoaReadFragment.newInstance();

    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException before the screen starts.
     */
    public static void start(Tikuable unit, TrainSettingBean setting, Context context, int requestCode) {

        Intent intent = new Intent(context, EnglishVOAReadTrainActivity.class);
        intent.putExtra("unit", unit);
        intent.putExtra("setting", setting);


        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPlanKey() {
        // Uses the book name when a unit is set, otherwise the setting's name.
        return getUnit() == null ? getSetting().getName() : getUnit().toBookName();
    }

    @Override
    protected int setupActionButton() {
        return 131;
    }

    /**
     * Stops the shared audio player so a reading does not keep playing once the screen leaves the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AudioUtil.getInstance().stop();
    }

    @Override
    protected boolean isWrongNodeHandled(List<Wrongable> wrongable, List<Table_question_wrong> question_wrongs, int position) {
        return false;
    }

    @Override
    protected void showFragment(BaseFragment fragment) {
        addFragment(fragment, R.id.flTrain);
    }

    @Override
    protected ImageView getHeaderView() {
        return bgImage;
    }

    /**
     * releaseFragments looks views up in the layout, so it must come after setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_tiku_type_twelve_train);
        releaseFragments();

        // A redo score uuid means the items are built from the stored read list and training
        // starts immediately, bypassing loadLocalData.
        if (hasRedoScoreUuid()) {
            loadTikuables();
            onTrainStart();
        } else {
            loadLocalData();
        }
    }

    @Override
    protected void loadTikuables() {
        super.loadTikuables();
        // Converts every loaded tikuable, together with the score uuid, into the read list that
        // getItems serves.
        units.addAll(TikuQuestionHelper.getInstance().buildTikuReadList(getAllTikuables(), getScoreUuid()));
    }

    @Override
    protected void buildChain(ChainBean chain) {
        addCatalogueNode(chain);
        NodeBean menuNode = setupMenuButton();
        if (menuNode != null) {
            chain.add(menuNode);
        }
    }

    /**
     * Only a node whose value is a ReadModeSelectionFragment is handled here; a missing node, a
     * null value or any other fragment falls through to the base class.
     */
    @Override
    protected boolean shouldInterceptNode(ChainBean chain) {
        if (chain.getNode() == null || chain.getNode().getValue() == null || !(chain.getNode().getValue() instanceof ReadModeSelectionFragment)) {
            return super.shouldInterceptNode(chain);
        } else {
            showFragmentLayout();
            final ReadModeSelectionFragment mlf = (ReadModeSelectionFragment) chain.getNode().getValue();
            showFragment((BaseFragment) mlf);
            // The buttons are wired inside whenReady because they are only reachable once the
            // fragment's views exist; the default button gets the don't-know listener and the
            // picture button the know listener.
            mlf.whenReady(new Callback<BaseFragment>() {
                @Override
                public void execute(BaseFragment r) {
                    mlf.getDefaultButton().setOnClickListener(new ReadTrainDontKnowClickListener(EnglishVOAReadTrainActivity.this, chain));
                    mlf.getPicButton().setOnClickListener(new ReadTrainKnowClickListener(EnglishVOAReadTrainActivity.this, chain));
                }
            });
            return true;
        }
    }

    /**
     * The decision uses only the first item's unit key; with no items, or with a type other than
     * 102, no mode node is added to the chain.
     */
    private NodeBean setupMenuButton() {
        if (CommonUtil.isEmptyObject(getItems()))
            return null;
        int subType = TrainHelper.KeyBuilder.typeOf(getItems().get(0).unitKey());

        if (subType != 102) {
            return null;
        }
        FragmentNodeBean bean = new FragmentNodeBean(ReadModeSelectionFragment.newInstance()
                , "选择模式");
        return bean;
    }

    /**
     * Binds the timer, next button and background image, and hides the next button so it stays
     * hidden until code shows it.
     */
    private void releaseFragments() {
        timerLayout = (LinearLayout) findView(R.id.llTimer);
        nextButton = (Button) findView(R.id.btnNext);
        bgImage = (ImageView) findView(R.id.ivTrainBg);
        nextButton.setVisibility(View.GONE);
    }

    @Override
    protected String formatProgress(String s) {
        return s;
    }

    @Override
    protected List<Tikuable> getItems() {
        return units;
    }

    /**
     * Looks the view up on each call instead of returning the nextButton field; the cast works
     * because Button extends TextView.
     */
    @Override
    public TextView getNextButton() {
        return (TextView) findView(R.id.btnNext);
    }

    @Override
    protected TextView getTimerView() {
        return (TextView) findView(R.id.tvClock);
    }

    @Override
    protected View getSideView() {
        return findView(R.id.llTimer);
    }

    @Override
    protected String createTreasureTip(String timerText) {
        return timerText;
    }

    /**
     * If handleTikuable returns true, it has dealt with the item and nothing else runs.
     */
    @Override
    protected void onQuestionShown(final Tikuable tikuable) {
        if (handleTikuable(tikuable)) return;

        // An item without read data is skipped by moving straight on to the next one.
        if (tikuable.toDParam().getTikuReadBean() == null) {
            onNextPressed();
        } else {
            // An item that cannot be redone only shows the waiting dialog and returns, so the
            // screen stays where it was.
            if (!tikuable.toDParam().getTikuReadBean().canRedo()) {
                AlertConfirmDialog.createWithText(asBaseActivity(), "等待家长批改中！");
                return;
            }

            // The integer addition happens before string concatenation: index 0 of 5 items gives
            // "1 / 5".
            setTitleText(tikuable.index().getIndex() + 1 + " / " + getItems().size());
            showHomeLayout();

            getNextButton().setVisibility(View.GONE);
            getNavigationBar().getRedLine().setVisibility(View.GONE);
            getNavigationBar().setBackgroundColor(Color.parseColor("#310A3F"));

            bgImage.setBackgroundResource(R.drawable.voa_bg);

            addFragment(readFragment, R.id.flTrain);
            // The question and the upload listener are applied in whenReady, so they reach the
            // fragment only after it is ready, even when it is added again for a later item.
            readFragment.whenReady(new Callback<BaseFragment>() {
                @Override
                public void execute(BaseFragment r) {
                    readFragment.loadQuestion(tikuable.toDParam().getTikuReadBean(), repeatCount);
                    readFragment.getUploadButton().setOnClickListener(new ReadTrainCompleteClickListener(EnglishVOAReadTrainActivity.this, tikuable));
                }
            });
        }
    }

    /**
     * Redo sessions never record an answer and report false.
     */
    @Override
    protected boolean submitAnswer(Tikuable t, long time, boolean isCorrect) {
        if (hasRedoScoreUuid()) {
            return false;
        }
        return super.submitAnswer(t, time, isCorrect);
    }

    /**
     * For a redo, the caller receives RESULT_OK with the score uuid under "scoreUUID" and the
     * screen closes without the base finish handling.
     */
    @Override
    public void onFinished(long time) {
        if (hasRedoScoreUuid()) {
            Intent intent = new Intent();
            intent.putExtra("scoreUUID", getScoreUuid());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            super.onFinished(time);
        }
    }

    @Override
    protected String getPlanId() {
        return null;
    }

}
