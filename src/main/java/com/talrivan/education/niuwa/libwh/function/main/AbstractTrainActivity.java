/*
 * Runs a training session as a ChainBean of nodes that the activity walks through, switching the
 * screen between a fragment layout, a train layout and a home layout as each node comes up.
 * handleBack rebuilds the chain: buildChain adds the optional auto-review nodes and one tip node,
 * a final "train" node is appended, and showCurrentNode renders the current node according to its
 * type. goNext advances the chain and renders again, and showQuestion inserts wrong-question
 * review nodes plus a summary node. Subclasses supply the plan id and key, the side view, how a
 * fragment is shown, and how a wrong node is handled. The setting read in onCreate is used by
 * buildChain, showQuestion and showCurrentNode, so onCreate must run before any of them.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import android.view.ViewGroup;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.library.view.NavButton;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.dialog.WrongQuestionDialog;
import com.draralia.module.common.utils.HtmlUtils;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.node.ChainBean;
import com.talrivan.corefeature.education.datamodel.bean.node.FragmentNodeBean;
import com.talrivan.corefeature.education.datamodel.bean.node.NodeBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.BaseTipStepFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.ReviewFinishFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.TodayLearnTipFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.VoiceFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.WrongListFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTrainActivity<T> extends QuizActivity<T> {
    /**
     * Current node sequence, null until handleBack or resetChain creates one; while it is null,
     * showCurrentNode logs a fatal error instead of rendering.
     */
    ChainBean chain;
    protected AudioView audioView;
    /**
     * Home button built in onCreate; only showHomeLayout makes it visible, and a click goes
     * through onBackPressed.
     */
    NavButton homeButton2;
    /**
     * Settings from the "setting" intent extra, or a default TrainSettingBean when none was
     * passed, so getSetting does not return null once onCreate has finished.
     */
    private TrainSettingBean setting;
    
    /**
     * Its value decides which tip fragment buildChain adds, and it is stored as HTML text on that
     * node.
     */
    protected abstract String getPlanId();

    /**
     * May return null; every layout method checks for null before toggling the side view.
     */
    protected abstract View getSideView();

    protected abstract String getPlanKey();

    protected abstract void showFragment(BaseFragment fragment);

    /**
     * Advances the chain by one node and renders it; the listeners for next and answer buttons and
     * the wrong-node branch of showCurrentNode all move forward through this method.
     */
    public void goNext() {
        this.chain.moveToNext();
        showCurrentNode();
    }

    public ChainBean getChain() {
        return this.chain;
    }

    /**
     * The setting is assigned only at the end, so an override that calls getSetting before
     * super.onCreate returns gets null.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.audioView = new AudioView(asBaseActivity());
        this.audioView.setVisibility(View.GONE);
        this.audioView.setIdle(R.drawable.echo_white_1);
        this.audioView.setPlay(R.drawable.echo_write_progress_sound);
        this.homeButton2 = new NavButton(asBaseActivity());
        this.homeButton2.setImage(R.drawable.icon_home);
        // The home button is added to the root layout, not to the navigation bar, so it stays
        // reachable when showHomeLayout hides the bar.
        getRootLayout().addView(this.homeButton2);
        adjustView(this.homeButton2.getImageView(), DensityUtils.dp2px(30), DensityUtils.dp2px(30));
        this.homeButton2.setPadding(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), 0);
        adjustView(this.homeButton2, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(50));
        this.homeButton2.setOnClickListener(new BackClickListener(this));
        this.homeButton2.setVisibility(View.GONE);
        getNavigationBar().getRightContainer().addView(this.audioView);
        this.audioView.showIdleView();
        LayoutHelper.getInstance().setSize(this.audioView, DensityUtils.dp2px(18), DensityUtils.dp2px(15));
        LayoutHelper.getInstance().setMargins(this.audioView, 0, 0, DensityUtils.dp2px(24), 0);
        // The extra is cast to TrainSettingBean, so a Serializable of another type under this key
        // throws ClassCastException here.
        this.setting = (TrainSettingBean) getIntent().getSerializableExtra("setting");
        if (this.setting == null) {
            this.setting = new TrainSettingBean();
        }
    }

    public TrainSettingBean getSetting() {
        return this.setting;
    }

    /**
     * The train background (R.id.ivTrainBg): shown in train mode, hidden while a fragment node
     * shows. Screens whose layout has none override this.
     */
    protected View getTrainView() {
        return findView(R.id.ivTrainBg);
    }

    /**
     * Layout for "fragment" and "wrong" nodes: hides the train background, next button, audio
     * view, home button and side view, paints the bar a fixed dark color, and turns the back
     * button into a 15dp cancel icon. showCurrentNode may show the audio view again afterward for
     * a VoiceFragment.
     */
    protected void showFragmentLayout() {
        getNavigationBar().setVisibility(View.VISIBLE);
        getTrainView().setVisibility(View.GONE);
        this.audioView.setVisibility(View.GONE);
        getNextButton().setVisibility(View.GONE);
        this.homeButton2.setVisibility(View.GONE);
        if (getSideView() != null) {
            getSideView().setVisibility(View.GONE);
        }
        getNavigationBar().setVisibility(View.VISIBLE);
        getNavigationBar().setBackgroundColor(Color.parseColor("#393a3f"));
        LayoutHelper.getInstance().setSize(getBackButton().getImageView(), DensityUtils.dp2px(15), DensityUtils.dp2px(15));
        getBackButton().setImage(R.drawable.icon_cancel);
    }

    /**
     * Layout for the "train" node, the reverse of showFragmentLayout for the background, next
     * button and side view; the back icon is set to 30dp and the bar takes the primary color,
     * while the audio view stays hidden.
     */
    protected void showTrainLayout() {
        getNavigationBar().setVisibility(View.VISIBLE);
        getTrainView().setVisibility(View.VISIBLE);
        this.audioView.setVisibility(View.GONE);
        getNextButton().setVisibility(View.VISIBLE);
        this.homeButton2.setVisibility(View.GONE);
        if (getSideView() != null) {
            getSideView().setVisibility(View.VISIBLE);
        }
        getNavigationBar().setVisibility(View.VISIBLE);
        getBackButton().setImage(R.drawable.icon_full_back_transparent);
        adjustView(getBackButton().getImageView(), DensityUtils.dp2px(30), DensityUtils.dp2px(30));
        getNavigationBar().setBackgroundColor(getResources().getColor(R.color.education_primary_color));
    }

    /**
     * Leaves only the home button on screen. Hiding the navigation bar also takes its back button
     * and audio view with it, and the train background is left in whatever state it was.
     */
    protected void showHomeLayout() {
        this.homeButton2.setVisibility(View.VISIBLE);
        this.audioView.setVisibility(View.GONE);
        getNavigationBar().setVisibility(View.GONE);
        getNextButton().setVisibility(View.GONE);
        if (getSideView() != null) {
            getSideView().setVisibility(View.GONE);
        }
    }

    /**
     * When the root layout is null this only logs a fatal error. Otherwise the chain is replaced
     * and its current node is shown.
     */
    protected void handleBack() {
        if (getRootLayout() == null) {
            FatalLog.logFatal("按太快error,进入多个activity,再退出，会导致crash");
        } else {
            refreshIfStale();
        }
    }

    /**
     * Appends the lead-in nodes. With autoReview equal to 1, the start time is reset and a voice
     * fragment and a review-finish fragment are added. One tip fragment follows,
     * TodayLearnTipFragment when a plan id exists and BaseTipStepFragment otherwise. For example,
     * autoReview 1 with a plan id gives three nodes: VoiceFragment, ReviewFinishFragment,
     * TodayLearnTipFragment.
     */
    protected void buildChain(ChainBean chain) {
        FragmentNodeBean fragmentNodeBean;
        if (getSetting().getAutoReview() == 1) {
            resetStartTime();
            chain.add(new FragmentNodeBean(new VoiceFragment(), "欢迎新同学"));
            chain.add(new FragmentNodeBean(ReviewFinishFragment.newInstance(getSetting().getName(), CollectionUtils.orEmptyList(getSetting().reviewQuestions()).size(), getSetting().getReviewNum()), "自动巩固错题"));
        }
        if (CommonUtil.isEmptyObject(getPlanId())) {
            fragmentNodeBean = new FragmentNodeBean(new BaseTipStepFragment(), "准备今日做题");
        } else {
            fragmentNodeBean = new FragmentNodeBean(new TodayLearnTipFragment(), "准备今日做题");
        }
        // The plan id is parsed as HTML and stored as param2 of the tip node, whichever of the two
        // fragments was chosen.
        fragmentNodeBean.setParam2(HtmlUtils.fromHtml(CommonUtil.nullToEmpty(getPlanId()), null));
        chain.add(fragmentNodeBean);
    }

    /**
     * Replaces any existing chain, so progress through the old nodes is dropped; the "train" node
     * always comes last, after the nodes from buildChain.
     */
    private void refreshIfStale() {
        this.chain = new ChainBean();
        buildChain(this.chain);
        this.chain.add(new NodeBean(null, "train"));
        showCurrentNode();
    }

    /**
     * Looks up the wrong questions for key. When there are any, it inserts a WrongListFragment
     * summary node carrying that list, then one "wrong" node per question with its index as param.
     * Every wrong node shares the same tmpList and questions objects, and tmpList keeps growing
     * while the loop runs. By the time a node is shown, tmpList therefore holds all converted
     * questions in reverse order: with 3 questions it is [q2, q1, q0], while node index 0 still
     * refers to questions[0].
     */
    void showQuestion(int key) {
        List<Table_question_wrong> questions = this.setting.reviewQuestions(key);
        if (questions.size() > 0) {
            FragmentNodeBean summaryNode = new FragmentNodeBean(new WrongListFragment(), "巩固小结");
            summaryNode.setParam(questions);
            chain.insert(summaryNode);
            List<Wrongable> tmpList = new ArrayList<>();
            // inserted back to front, so the review nodes end up in ascending order before the summary
            for (int i = questions.size() - 1; i >= 0; i--) {
                Wrongable wrongable = questions.get(i).toWrongable();
                // The result is cleared so each review starts unanswered.
                wrongable.setResult(null);
                tmpList.add(wrongable);
                chain.insert(new NodeBean(new Object[]{tmpList, questions}, "wrong", Integer.valueOf(i), "错题回顾 " + (i + 1) + "/" + questions.size()));
            }
        }
    }

    /**
     * Hook run before every render; when a subclass returns true, showCurrentNode does nothing
     * further for that node.
     */
    protected boolean shouldInterceptNode(ChainBean chain) {
        return false;
    }

    /**
     * Returns true when the subclass has taken care of the wrong node itself. On false,
     * showCurrentNode records the stored answer and moves on without showing the node. index is a
     * position in questions, not in tmpList.
     */
    protected abstract boolean isWrongNodeHandled(List<Wrongable> tmpList, List<Table_question_wrong> questions, int index);

    /**
     * Wires the views of a TrainViewHolder. Next is bound to goNext only when it has no listener
     * yet. Previous steps back through chain, or leaves when at the first node. Back calls
     * onBackPressed. Any other root, or null, is ignored.
     */
    protected void bindClickListeners(Object root, ChainBean chain) {
        if (root != null && (root instanceof TrainViewHolder)) {
            View vPrev = ((TrainViewHolder) root).getPrevView();
            View vNext = ((TrainViewHolder) root).getNextView();
            View vBack = ((TrainViewHolder) root).getBackView();
            if (vNext != null && !vNext.hasOnClickListeners()) {
                vNext.setOnClickListener(new NextClickListener(this));
            }
            if (vPrev != null) {
                vPrev.setOnClickListener(new PrevClickListener(this, chain));
            }
            if (vBack != null) {
                vBack.setOnClickListener(new CloseClickListener(this));
            }
        }
    }

    /**
     * Dispatches on the type of the current node: "fragment" and "wrong" use the fragment layout,
     * "save" opens the review score dialog, and "train" starts the timer and the train layout.
     * Other types render nothing. Each node must carry a value of the matching shape, a
     * BaseFragment for "fragment" and an Object[]{tmpList, questions} with an Integer param for
     * "wrong"; otherwise the casts throw.
     */
    public void showCurrentNode() {
        if (this.chain == null || this.chain.getNode() == null) {
            FatalLog.logFatal(new Exception("chain or null is null:chain=" + this.chain + ";if chain not null means node is null!"));
        } else if (!shouldInterceptNode(this.chain)) {
            if ("fragment".equals(this.chain.getNode().getType())) {
                showFragmentLayout();
                if (this.chain.getNode() instanceof FragmentNodeBean) {
                    setTitleText(((FragmentNodeBean) this.chain.getNode()).getTitle());
                }
                final BaseFragment fragment = (BaseFragment) this.chain.getNode().getValue();
                showFragment(fragment);
                // The audio view is shown only for a VoiceFragment when voice is set to 1; in
                // every other case showFragmentLayout has already hidden it.
                if ((fragment instanceof VoiceFragment) && this.setting.getVoice() == 1) {
                    this.audioView.setVisibility(View.VISIBLE);
                    ((VoiceFragment) fragment).setAudioView(this.audioView);
                }
                fragment.whenReady(new TrainStepReadyCallback(this));
            } else if ("wrong".equals(this.chain.getNode().getType())) {
                showFragmentLayout();
                setTitleText((String) this.chain.getNode().getParam2());
                List<Wrongable> tmpList = (List) ((Object[]) this.chain.getNode().getValue())[0];
                List<Table_question_wrong> questions = (List) ((Object[]) this.chain.getNode().getValue())[1];
                final int key = ((Integer) this.chain.getNode().getParam()).intValue();
                if (isWrongNodeHandled(tmpList, questions, key)) {
                    return;
                }
                Table_question_wrong question = questions.get(key);
                Tikuable tikuable = (Tikuable) question.toWrongable();
                // A question that already has a result URI gets its review count set to -999
                // instead of a saved answer. Otherwise its stored answer is saved with a zero
                // duration. In both cases the node is skipped with goNext.
                if (TikuQuestionHelper.getInstance().hasResultUri(tikuable)) {
                    StorageManager.getInstance().getQuestionWrongDao().updateReviewCount(question, -999);
                } else {
                    saveAnswer(question, tikuable, tikuable.getAnwser(), 0);
                }
                goNext();
            } else if ("save".equals(this.chain.getNode().getType())) {
                // The dialog lists every review question from the setting, and
                // NextQuestionDialogListener takes the next step when the dialog is dismissed.
                WrongQuestionDialog wrongQuestionDialog = WrongQuestionDialog.newInstance("复习巩固成绩", this.setting.reviewQuestions());
                wrongQuestionDialog.show(getDialogFragmentManager(), null);
                wrongQuestionDialog.setDismissListener(new NextQuestionDialogListener(this));
            } else if ("train".equals(this.chain.getNode().getType())) {
                // The timer starts before the layout changes and before onTrainStart hands over to
                // goToNext.
                startTimer();
                showTrainLayout();
                onTrainStart();
            }
        }
    }

    protected void onTrainStart() {
        goToNext();
    }

    /**
     * Stores the answer on wrongable, asks it whether the answer is correct, records that result
     * and a review answer record with the duration and the row's update time, then copies
     * wrongable back into the row. The result has to be set before correct() is called, because
     * correct() judges that stored result.
     */
    public void saveAnswer(Table_question_wrong wrong, Wrongable wrongable, String answer, long duration) {
        wrongable.setResult(answer);
        boolean correct = wrongable.correct();
        StorageManager.getInstance().getQuestionWrongDao().updateReviewResult(wrong, correct);
        StorageManager.getInstance().getAnswerRecordDao().saveReview(wrong, wrongable, wrong.getUpdatetime(), duration);
        wrong.valueWrongable(wrongable);
    }

    /**
     * Returns false only when passCheck is false and all results are present. If passCheck is
     * false and a result is missing, it opens the unfinished alert and returns true at once, so
     * true does not mean the answers are complete.
     */
    protected boolean checkUnfinished(Tikuable tikuable, boolean passCheck) {
        if (!passCheck && !TikuQuestionHelper.getInstance().allResultsPresent(tikuable)) {
            AlertConfirmDialog alertConfirmDialog = new AlertConfirmDialog(asBaseActivity());
            alertConfirmDialog.setTitle("未完成提醒");
            alertConfirmDialog.setMessage("您未完成所有答题！请确认是否继续下一题？");
            alertConfirmDialog.setPositiveListener(new TrainViewClickListener(this));
            alertConfirmDialog.show();
            passCheck = true;
        }
        return passCheck;
    }

    /**
     * Replaces the chain with an empty one and requests a garbage collection.
     */
    void resetChain() {
        this.chain = new ChainBean();
        System.gc();
    }

    /**
     * Views that bindClickListeners wires up; any getter may return null, which leaves that
     * control unwired.
     */
    public static interface TrainViewHolder {
        public View getNextView();

        public View getPrevView();

        public View getBackView();
    }
}
