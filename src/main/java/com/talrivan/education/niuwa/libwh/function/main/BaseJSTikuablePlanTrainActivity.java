/*
 * Runs an Android practice screen that shows one question item at a time in the R.id.flTrain
 * container and grades it when it is submitted. handleTikuable tries three routes in order: marker
 * items built by the create*Bean methods (stage, group overview, summary and chain steps), then
 * routing by question type code, then routing by local type number for multi-part types.
 * evaluateTikuable follows the same type split, so grading asks the same fragment instance that
 * showed the page. Items from the wrong-question list take a separate path through
 * isWrongNodeHandled into plan-train fragments kept in FragmentHolder fields and bound through
 * whenReady callbacks.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils.ImageCache;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.tiku.EmptyTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.fragment.GrammarChoiceFragment;
import com.talrivan.education.niuwa.libwh.function.english.fragment.PicPigaiTrainFragment;
import com.talrivan.education.niuwa.libwh.function.english.fragment.PigaiTrainFragment;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathChoiceFragment;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathGrammarFillTrainFragment;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathMultiChoiceFillTrainFragment;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathMultiChoiceTrainFragment;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathTikuOverviewFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.FragmentHolder;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.TikuOverviewFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.WrongListFragment;
import com.talrivan.education.niuwa.libwh.function.test.fragment.TikuStageFragment;
import com.draralia.module.common.scorestatics.BaseQuizFragment.TikuProvider;
import com.draralia.module.common.dialog.AlertConfirmDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Subclasses supply getHeaderView. The other screen parts used here come from the parent class:
 * the action, title and next buttons, navigation bar, side view, layouts and item list.
 */
public abstract class BaseJSTikuablePlanTrainActivity extends TikuablePracticeActivity {



    ////////////////////////练习相关////////////////////////
    protected MathGrammarFillTrainFragment choiceFragment;
    /**
     * Practice fragments: the show*Page methods add them and the evaluate methods read results
     * back from the same fields, so showing and grading must see one instance.
     */
    protected MathMultiChoiceFillTrainFragment fillFragment;
    protected MathMultiChoiceTrainFragment sentenceFragment;
    protected MathChoiceFragment orderFragment;
    /**
     * Created when the field is initialized, unlike the four fragments above, which onCreate
     * creates.
     */
    GrammarChoiceFragment grammarFragment = new GrammarChoiceFragment();
    /**
     * onActivityResult compares getCurrentFragment() with these two by identity to decide which
     * one receives a picked photo.
     */
    protected PicPigaiTrainFragment voaFragment=PicPigaiTrainFragment.newInstance();
    protected PigaiTrainFragment voaTextFragment = PigaiTrainFragment.newInstance();


    ////////////////////////计划相关////////////////////////
    FragmentHolder<MathMultiChoiceFillTrainFragment> fillPlanHolder = new FragmentHolder<>(MathMultiChoiceFillTrainFragment.class);
    /**
     * Plan-train holders for wrong-question items. Each show*PlanTrain adds the holder's fragment
     * and hands its callback to the holder's whenReady.
     */
    FragmentHolder<MathGrammarFillTrainFragment> choicePlanHolder = new FragmentHolder<>(MathGrammarFillTrainFragment.class);
    FragmentHolder<MathMultiChoiceTrainFragment> sentencePlanHolder = new FragmentHolder<>(MathMultiChoiceTrainFragment.class);
    FragmentHolder<MathChoiceFragment> orderPlanHolder = new FragmentHolder<>(MathChoiceFragment.class);
    FragmentHolder<GrammarChoiceFragment> readingPlanHolder = new FragmentHolder<>(GrammarChoiceFragment.class);


    //手机字体大小 弹窗
    boolean fontTipShown = false;
    /**
     * fontTipShown limits the font tip to once per activity instance. menuVisible is set by
     * setupMenuButton and is the first thing showFontSizeTip checks.
     */
    boolean menuVisible = false;

    ////////////////////////计划相关 end////////////////////////

    @Override
    protected boolean isWrongNodeHandled(List<Wrongable> datalist, List<Table_question_wrong> wronglist, int position) {
        Table_question_wrong currentWrong = wronglist.get(position);
        // toWrongable must return a Tikuable here, otherwise this cast throws ClassCastException.
        Tikuable currentTike = (Tikuable) currentWrong.toWrongable();
        KeyValueBean localTypeBean = currentTike.getLocalTypeBean();


        // Type codes are checked before local type numbers in one else-if chain. A 502 item whose
        // local number is neither absent nor 8 skips the local-number branch and reaches the fatal
        // log. A 707 item with a local type bean misses the choice branch and is routed by its
        // local number, so number 14 opens the sentence plan train.
        if (currentTike.getType() == 502) {
            if (localTypeBean == null) {
                showChoicePlanTrain(currentWrong, currentTike);
                return true;
            } else if (localTypeBean.getNumber() == 8) {
                showFillPlanTrain(currentWrong, currentTike);
                return true;
            }
        } else if (currentTike.getType() == 1 || currentTike.getType() == 501) {
            showReadingPlanTrain(currentWrong, currentTike, position);
            return true;
        } else if (currentTike.getType() == 2 ||
                currentTike.getType() == 6 ||
                currentTike.getType() == 507 ||
                (currentTike.getType() == 707 && localTypeBean == null) ||
                currentTike.getType() == 7) {
            showChoicePlanTrain(currentWrong, currentTike);
            return true;
        } else if (currentTike.getType() == 508) {
            showFillPlanTrain(currentWrong, currentTike);
            return true;
        } else if (localTypeBean != null) {
            if (localTypeBean.getNumber() == 7) {
                showChoicePlanTrain(currentWrong, currentTike);
                return true;
            } else if (localTypeBean.getNumber() == 8) {
                showFillPlanTrain(currentWrong, currentTike);
                return true;
            } else if (localTypeBean.getNumber() == 14) {
                showSentencePlanTrain(currentWrong, currentTike);
                return true;
            } else if (localTypeBean.getNumber() == 1) {
                showOrderPlanTrain(currentWrong, currentTike, position);
                return true;
            }
        }
        // Reached by any item that no branch takes. The exception is only logged, not thrown, and
        // false tells the caller the node was not handled.
        FatalLog.logFatal(new Exception("not handled=" + currentTike.getType() + " localType=" + (localTypeBean != null ? localTypeBean.getNumber() : null)));
        return false;
    }

    /**
     * Uses the same local-number mapping as the tail of isWrongNodeHandled, but ignores the type
     * code and logs nothing. It returns false when no plan train was opened, including when there
     * is no local type bean.
     */
    protected boolean dispatchWrong(Table_question_wrong currentWrong, Tikuable tikuable, int position) {
        boolean result = false;
        KeyValueBean localTypeBean = tikuable.getLocalTypeBean();
        if (localTypeBean != null) {
            if (localTypeBean.getNumber() == 7) {
                showChoicePlanTrain(currentWrong, tikuable);
                result = true;
            } else if (localTypeBean.getNumber() == 8) {
                showFillPlanTrain(currentWrong, tikuable);
                result = true;
            } else if (localTypeBean.getNumber() == 14) {
                showSentencePlanTrain(currentWrong, tikuable);
                result = true;
            } else if (localTypeBean.getNumber() == 1) {
                showOrderPlanTrain(currentWrong, tikuable, position);
                result = true;
            }
        }
        return result;
    }

    /**
     * Each plan train adds the holder's fragment first and then binds the item through whenReady,
     * so the callback touches the fragment only once it is ready. The order and reading trains
     * also pass the item index.
     */
    protected void showOrderPlanTrain(Table_question_wrong currentWrong, Tikuable currentTike, int idx) {
        addFragment(orderPlanHolder, R.id.flTrain);
        orderPlanHolder.whenReady(new OrderPlanReadyCallback(this, currentTike, idx, currentWrong));
    }

    protected void showSentencePlanTrain(Table_question_wrong currentWrong, Tikuable currentTike) {
        addFragment(sentencePlanHolder, R.id.flTrain);
        sentencePlanHolder.whenReady(new SentencePlanReadyCallback(this, currentTike, currentWrong));
    }

    protected void showFillPlanTrain(Table_question_wrong currentWrong, Tikuable currentTike) {
        addFragment(fillPlanHolder, R.id.flTrain);
        fillPlanHolder.whenReady(new FillPlanReadyCallback(this, currentTike, currentWrong));
    }

    protected void showReadingPlanTrain(Table_question_wrong currentWrong, Tikuable currentTike, int idx) {
        addFragment(readingPlanHolder, R.id.flTrain);
        readingPlanHolder.whenReady(new ReadingPlanReadyCallback(this, currentTike, idx, currentWrong));
    }

    protected void showChoicePlanTrain(Table_question_wrong currentWrong, Tikuable currentTike) {
        addFragment(choicePlanHolder, R.id.flTrain);
        choicePlanHolder.whenReady(new ChoicePlanReadyCallback(this, currentTike, currentWrong));
    }
    ////////////////////////计划 end////////////////////////




    ////////////////////////练习////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupMenuButton();

        // The four practice fragments are made here instead of at field initialization.
        // releaseFragments later replaces them the same way.
        choiceFragment = new MathGrammarFillTrainFragment();
        fillFragment = new MathMultiChoiceFillTrainFragment();
        sentenceFragment = new MathMultiChoiceTrainFragment();
        orderFragment = new MathChoiceFragment();
    }

    private void setupMenuButton() {
        // Nothing in this class ever clears menuVisible, so after setup only the other conditions
        // in showFontSizeTip decide whether the tip shows.
        menuVisible = true;
        getActionButton().setImage(R.drawable.devices_icon_menu);
        getTitleButton().setVisibility(View.GONE);
        // Sizes the menu icon to 25 dp square, converted to pixels for the screen density.
        adjustView(getActionButton().getImageView(), DensityUtils.dpToPx(25), DensityUtils.dpToPx(25));
        getActionButton().setOnClickListener(new ClickDelegate(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled here. Every result, handled or not, is still passed
        // to super afterwards.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 148:
                    // Request 148 carries the picked image's Uri in the "path" extra, so data must
                    // be non-null for it.
                    Uri uri = data.getParcelableExtra("path");
                    int degree = ImageCache.readDegree(uri.getPath());
                    // The image is decoded within 1024 by 1024, turned by the rotation read from
                    // the file, and written at quality 70 under a random UUID name in the log
                    // writer's image directory, so each pick gets its own file.
                    Bitmap b = ImageCache.decodeBitmap(uri.getPath(), 1024, 1024);
                    String path = LogFileWriter.getInstance().getImageDir() + UUID.randomUUID().toString();
                    Bitmap rotated = ImageCache.rotate(b, degree);
                    ImageCache.save(path, rotated, 70);

                    // If neither photo fragment is current, the image is still saved but is
                    // attached to nothing.
                    if (getCurrentFragment() == voaFragment) {
                        // Width and height come from the rotated bitmap, so they match the saved
                        // file.
                        voaFragment.addPhoto(path, "jpg", rotated.getWidth(), rotated.getHeight());
                        voaFragment.refreshPhotoAdapter();
                    } else if (getCurrentFragment() == voaTextFragment) {
                        voaTextFragment.addPhoto(path, "jpg", rotated.getWidth(), rotated.getHeight());
                        voaTextFragment.refreshPhotos();
                    }

                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    protected boolean handleTikuable(Tikuable currentTikuable) {
        // Returns false only when all three routes decline. Marker pages skip
        // updateBottomVisibility, type-code pages call it here, and handlePlanType calls it
        // itself.
        boolean handled = true;
        //如果是配置特殊类型的题
        if (handleSpecialType(currentTikuable)) {

        } else {
            if (routeTikuable(currentTikuable)) {
                updateBottomVisibility();

            } else if (!handlePlanType(currentTikuable)) {
                handled = false;

            }
        }
        return handled;
    }

    //判断 bean 的type（有可能有额外的type）决定是否作为特殊type处理
    protected boolean handleSpecialType(Tikuable tikuable) {
        // Only items with a local type bean can be markers. Numbers 100, 101, 102 and 200 to 202
        // return true. Any other number, or no bean, returns false so normal routing continues.
        if (tikuable.getLocalTypeBean() != null) {
            KeyValueBean localTypeBean = tikuable.getLocalTypeBean();
            if (localTypeBean.getNumber() == 100) {
                //阶段显示
                showHomeLayout();
                // value2 names a drawable, and getDrawableId turns a null name into -1.
                TikuStageFragment fragment = TikuStageFragment.newInstance(localTypeBean.getKey(), localTypeBean.getValue(), getDrawableId(localTypeBean.getValue2()));
                addFragment(fragment, R.id.flTrain);
                fragment.whenReady(new StageReadyCallback(this, fragment));
            } else if (localTypeBean.getNumber() == 101) {
                //题目分组
                String title = localTypeBean.getKey();
                String intro = localTypeBean.getValue();
                // LinkedHashMap keeps the order of getItems() for the overview page; a
                // repeated uuid keeps its first position but maps to the last question with that
                // uuid.
                Map<String, Tikuable> uuidToTikuable = new LinkedHashMap<>();
                boolean hasUnsupportType = false;
                // Every item's master status is reset to 0, and later only items matched by a
                // failed result are set to 2. For example, with items A, B, C and results "A
                // correct, C wrong", A and B stay 0 and C becomes 2. Once hasUnsupportType is
                // true, the || short-circuits and later items skip the helper call.
                for (Tikuable t : getItems()) {
                    hasUnsupportType = hasUnsupportType || TikuQuestionHelper.getInstance().isMultiPartType(t.getType()) || t.getType() == 502;
                    t.valueMasterStatus(0);
                    uuidToTikuable.put(t.getUuid(), t);
                }
                if (localTypeBean.getValue3() != null) {
                    // value3 must hold a List or this cast throws. Element types are only checked
                    // when each element is used.
                    List<Tikuable> results = (List<Tikuable>) localTypeBean.getValue3();
                    for (Tikuable t : results) {
                        // Results are matched by uuid against the current list, not by position,
                        // so a result whose uuid is not in getItems() is ignored.
                        Tikuable r = uuidToTikuable.get(t.getUuid());
                        if (r != null && t.correct() == false) {
                            r.valueMasterStatus(2);
                        }
                    }
                }
                showHomeLayout();
                if (getSideView() != null) {
                    getSideView().setVisibility(View.VISIBLE);
                }

                getNextButton().setVisibility(View.VISIBLE);
                // Both branches put the title on the next button and replace, rather than add, the
                // train fragment with an overview of a new list copied from the map's values. They
                // differ in styling and in which overview class is used.
                if (hasUnsupportType) {
                    if (getHeaderView() != null) {
                        getHeaderView().setBackgroundColor(Color.parseColor("#160ddb"));
                    }
                    getNextButton().setBackgroundResource(R.drawable.shape_ffdb59_ffa327_bg);

                    getNextButton().setText(title);
                    replaceFragmentWithAnimation(MathTikuOverviewFragment.newInstance(intro, new ArrayList<>(uuidToTikuable.values())), R.id.flTrain);
                } else {
                    getContainer2().setBackgroundResource(R.drawable.bg_english_pre_train);
                    getNextButton().setVisibility(View.VISIBLE);
                    getNextButton().setBackgroundColor(getResources().getColor(R.color.brown_special));


                    getNextButton().setText(title);
                    replaceFragmentWithAnimation(TikuOverviewFragment.newInstance(intro, new ArrayList<>(uuidToTikuable.values())), R.id.flTrain);
                }
            } else if (localTypeBean.getNumber() == 102) {
                //作业结果总结页面
                List<Tikuable> results = (List<Tikuable>) localTypeBean.getValue3();
                List<Table_question_wrong> wronglist = new ArrayList<>();
                for (Tikuable tikuable1 : results) {
                    Table_question_wrong w = tikuable1.toTableQuestionWrong();
                    w.hiddenTimeAndToday(true);
                    wronglist.add(w);
                }
                showHomeLayout();
                if (getHeaderView() != null) {
                    getHeaderView().setBackgroundColor(Color.parseColor("#def4fa"));
                }
                WrongListFragment summaryFragment = WrongListFragment.newInstance(wronglist);
                addFragment(summaryFragment, R.id.flTrain);
                summaryFragment.whenReady(new WrongListReadyCallback(this, summaryFragment));
            }
            else if(localTypeBean.getNumber() == 200) {
                // Chain marker 200 resets the chain, 201 replaces all fragment references with new
                // instances, 202 shows the summary; each then finishes the current step.
                resetChain();
                onNextPressed();
            }
            else if(localTypeBean.getNumber() == 201) {
                releaseFragments();
                onNextPressed();
            }
            else if(localTypeBean.getNumber() == 202) {
                saveProgress();
                onNextPressed();
            }
            else {
                return false;
            }
            // Every handled marker number reaches this return.
            return true;
        }
        return false;
    }

    protected void showReadingPage(Tikuable tikuable) {
        // The title is the one-based position over the total; for example, index 0 of 12 gives "1
        // / 12".
        setTitleText((tikuable.index().getIndex() + 1) + " / " + tikuable.index().getTotal());
        showTrainLayout();
        getNavigationBar().setBackgroundColor(Color.parseColor("#0e0338"));
        getHeaderView().setBackgroundColor(Color.parseColor("#0e0338"));
        if (getSideView() != null) {
            getSideView().setVisibility(View.GONE);
        }


        // The next button stays invisible while GrammarReadyCallback binds the question once the
        // fragment is ready.
        addFragment(grammarFragment, R.id.flTrain);


        getNextButton().setVisibility(View.INVISIBLE);
        grammarFragment.whenReady(new GrammarReadyCallback(this, tikuable));
    }

    protected void showOrderPage(Tikuable tikuable) {
        setTitleText((tikuable.index().getIndex() + 1) + " / " + tikuable.index().getTotal());
        showTrainLayout();
        getNavigationBar().setBackgroundColor(Color.parseColor("#0e0338"));
        getHeaderView().setBackgroundColor(Color.parseColor("#0e0338"));
        getNextButton().setVisibility(View.GONE);


        addFragment(orderFragment, R.id.flTrain);

        // The order fragment is bound directly instead of through whenReady. The listener is set
        // before showQuestion so the result callback is in place when the question is shown.
        orderFragment.setListener(new TikuableResultCallback(this, tikuable));

        orderFragment.showQuestion(tikuable, tikuable.index().getIndex(), 0);
    }

    protected void showFillPage(Tikuable tikuable) {

        setTitleText((tikuable.index().getIndex() + 1) + " / " + tikuable.index().getTotal());
        showTrainLayout();
        getNavigationBar().setBackgroundColor(Color.parseColor("#0e0338"));
        getHeaderView().setBackgroundColor(Color.parseColor("#0e0338"));
        if (getSideView() != null) {
            getSideView().setVisibility(View.GONE);
        }
        // The fill and choice pages hide the navigation bar's red line. The reading and order
        // pages leave it as it is.
        getNavigationBar().getRedLine().setVisibility(View.GONE);


        addFragment(fillFragment, R.id.flTrain);


        getNextButton().setVisibility(View.INVISIBLE);
        fillFragment.whenReady(new FillReadyCallback(this, tikuable));
    }

    protected void showVoaPage(Tikuable tikuable) {
        // A null read bean skips the item through onNextPressed. A bean that cannot be redone
        // shows a dialog and leaves the page unchanged. Only otherwise is the page built.
        if (tikuable.toDParam().getTikuReadBean() == null) {
            onNextPressed();
        } else if (!tikuable.toDParam().getTikuReadBean().canRedo()) {
            AlertConfirmDialog.createWithText(asBaseActivity(), "等待家长批改中！");
        } else {
            // The voa pages divide by getItems().size() rather than index().getTotal().
            setTitleText((tikuable.index().getIndex() + 1) + " / " + getItems().size());
            showHomeLayout();
            getNextButton().setVisibility(View.GONE);
            getNavigationBar().getRedLine().setVisibility(View.GONE);
            getNavigationBar().setBackgroundColor(Color.parseColor("#310A3F"));
            getHeaderView().setBackgroundResource(R.drawable.voa_bg);
            addFragment(voaFragment, R.id.flTrain);
            voaFragment.whenReady(new VoaReadyCallback(this, tikuable));

        }
    }


    /**
     * Follows the same flow as showVoaPage, but with voaTextFragment and VoaTextReadyCallback.
     */
    protected void showVoaTextPage(Tikuable tikuable) {
        if (tikuable.toDParam().getTikuReadBean() == null) {
            onNextPressed();
        } else if (!tikuable.toDParam().getTikuReadBean().canRedo()) {
            AlertConfirmDialog.createWithText(asBaseActivity(), "等待家长批改中！");
        } else {
            setTitleText((tikuable.index().getIndex() + 1) + " / " + getItems().size());
            showHomeLayout();
            getNextButton().setVisibility(View.GONE);
            getNavigationBar().getRedLine().setVisibility(View.GONE);
            getNavigationBar().setBackgroundColor(Color.parseColor("#310A3F"));
            getHeaderView().setBackgroundResource(R.drawable.voa_bg);
            addFragment(voaTextFragment, R.id.flTrain);
            voaTextFragment.whenReady(new VoaTextReadyCallback(this, tikuable));


        }
    }

    protected void showChoicePage(Tikuable tikuable) {
        setTitleText((tikuable.index().getIndex() + 1) + " / " + tikuable.index().getTotal());
        showTrainLayout();
        getNavigationBar().setBackgroundColor(Color.parseColor("#0e0338"));
        getHeaderView().setBackgroundColor(Color.parseColor("#0e0338"));


        if (getSideView() != null) {
            getSideView().setVisibility(View.GONE);
        }
        getNavigationBar().getRedLine().setVisibility(View.GONE);

        addFragment(choiceFragment, R.id.flTrain);

        getNextButton().setVisibility(View.GONE);
        choiceFragment.whenReady(new ChoiceReadyCallback(this, tikuable));
    }

    protected abstract ImageView getHeaderView();

    protected void showFontSizeTip() {
        // Shows only while the menu is set up, the action button is visible and the current
        // fragment is a TikuProvider.
        if (menuVisible && getActionButton().getVisibility() == View.VISIBLE
                && getCurrentFragment() != null &&
                getCurrentFragment() instanceof TikuProvider) {
            int showFontSizeTipCount = UserDataManager.getInstance().getTipShown().getShowTrainSettingFontTips();
            // The saved count caps the tip at three showings across launches, and fontTipShown
            // caps it at one per instance. For example, a saved count of 2 allows one more
            // showing, after which 3 is saved at once.
            if (showFontSizeTipCount < 3 && !fontTipShown) {
                fontTipShown = true;
                showViewWhenReady(new ViewProvider(this), "点击设置字体大小！", null);
                UserDataManager.getInstance().getTipShown().setShowTrainSettingFontTips(showFontSizeTipCount + 1);
                UserDataManager.getInstance().saveTipShown();
            }
        }
    }


    private boolean routeTikuable(Tikuable currentTikuable) {
        boolean handCase = true;
        // Type 518 is matched before the text-voa check. A 502 item with a local number other than
        // 8 still returns true but opens no page.
        if (currentTikuable.getType() == 518) {
            showVoaPage(currentTikuable);
        } else if ((currentTikuable.getLocalTypeBean() != null && currentTikuable.getLocalTypeBean().getNumber() == 18) ||
                currentTikuable.getType() == 718 ||
                currentTikuable.getType() == 713) {
            showVoaTextPage(currentTikuable);
        } else if (currentTikuable.getType() == 1 || currentTikuable.getType() == 501) {
            showReadingPage(currentTikuable);
        } else if (currentTikuable.getType() == 6 ||
                currentTikuable.getType() == 2 ||
                currentTikuable.getType() == 507 ||
                (currentTikuable.getType() == 707 && currentTikuable.getLocalTypeBean() == null) ||
                currentTikuable.getType() == 7) {
            showChoicePage(currentTikuable);
        } else if (currentTikuable.getType() == 508) {//完形填空
            showFillPage(currentTikuable);
        } else if (currentTikuable.getType() == 502) {
            if (currentTikuable.getLocalTypeBean() == null)
                showChoicePage(currentTikuable);
            else if (currentTikuable.getLocalTypeBean().getNumber() == 8) {
                showFillPage(currentTikuable);
            }
        } else {
            handCase = false;
        }
        return handCase;
    }


    protected void updateBottomVisibility() {
        // The action button, and with it the font tip, appears only while a quiz fragment is
        // shown.
        if (isQuizFragmentShown()) {
            getActionButton().setVisibility(View.VISIBLE);
            showFontSizeTip();
        } else {
            getActionButton().setVisibility(View.GONE);
        }
    }

    protected boolean handlePlanType(Tikuable tikuable) {
        // Applies only to multi-part types that have a local type bean. An unknown local number is
        // logged but still counts as handled and still updates the bottom views.
        boolean situation3 = true;
        if (TikuQuestionHelper.getInstance().isMultiPartType(tikuable.getType()) && tikuable.getLocalTypeBean() != null) {
            KeyValueBean localTypeBean = tikuable.getLocalTypeBean();
            if (localTypeBean.getNumber() == 1) { //排序题
                showOrderPage(tikuable);
            } else if (localTypeBean.getNumber() == 8) { //帮我写单词
                System.out.println("jdoe use jsType=8");
                showFillPage(tikuable);
            } else if (localTypeBean.getNumber() == 7) { //语法填空
                showChoicePage(tikuable);
            } else if (localTypeBean.getNumber() == 14) {
                // Number 14 builds its page inline and, unlike the fill and choice pages, leaves
                // the side view and red line as they are.
                System.out.println("jdoe use jsType=14");
                setTitleText((tikuable.index().getIndex() + 1) + " / " + tikuable.index().getTotal());
                showTrainLayout();
                getNavigationBar().setBackgroundColor(Color.parseColor("#0e0338"));
                getHeaderView().setBackgroundColor(Color.parseColor("#0e0338"));
                addFragment(sentenceFragment, R.id.flTrain);
                getNextButton().setVisibility(View.INVISIBLE);
                sentenceFragment.whenReady(new SentenceReadyCallback(this, tikuable));
            } else {
                FatalLog.logFatal(new Exception("not handled localtype:" + localTypeBean.getNumber()));
            }
            updateBottomVisibility();

        } else
            situation3 = false;
        return situation3;
    }

    //构建特殊 bean
    protected EmptyTikuBean createGroupBean(String title, String intro, List<Tikuable> tikuables) {
        // Each factory wraps a KeyValueBean in an EmptyTikuBean. The number given is the marker
        // that handleSpecialType switches on, and evaluateEmpty grades every EmptyTikuBean as
        // false.
        return new EmptyTikuBean(new KeyValueBean(title, intro, null, tikuables, null, 101));
    }

    protected EmptyTikuBean createStepBean(String title, String intro, Integer index) {
        // For example, index 3 gives the drawable name icon_tiku_step_3, and a null index gives
        // icon_tiku_step_null.
        return new EmptyTikuBean(new KeyValueBean(title, intro, "icon_tiku_step_" + index, null, 100));
    }

    protected EmptyTikuBean createSummaryBean(List<Tikuable> tikuables) {
        return new EmptyTikuBean(new KeyValueBean(null, null, null, tikuables, 102));
    }

    protected EmptyTikuBean createStartBean() {
        return new EmptyTikuBean(new KeyValueBean(200));
    }

    protected EmptyTikuBean createMidBean() {
        return new EmptyTikuBean(new KeyValueBean(201));
    }

    protected EmptyTikuBean createEndBean() {
        return new EmptyTikuBean(new KeyValueBean(202));
    }

    //评判题目正确和耗时
    protected Boolean evaluateTikuable(Tikuable currentTikuable, long takeTime, boolean giveUp) {
        // Each step returns null to defer to the next, and the first non-null result wins, so
        // marker items never reach a fragment. Null after all three steps means no rule matched.
        Boolean result = evaluateEmpty(currentTikuable, takeTime, giveUp);
        if (result == null) {
            result = evaluateByType(currentTikuable, takeTime, giveUp);
        }
        if (result == null) {
            result = evaluateByJsType(currentTikuable, takeTime, giveUp);
        }
        return result;
    }

    @Override
    protected boolean submitAnswer(Tikuable currentTikuable, long takeTime, boolean giveUp) {
        Boolean result = evaluateTikuable(currentTikuable, takeTime, giveUp);
        // A null outcome is reported as false.
        return result != null ? result : false;
    }

    private Boolean evaluateByType(Tikuable currentTikuable, long takeTime, boolean giveUp) {
        Boolean result = null;
        if (currentTikuable.getType() == 1 || currentTikuable.getType() == 501) {
            // Types 1/501 are graded by grammarFragment, the choice group by choiceFragment and
            // 508 by fillFragment, each passed through checkUnfinished with the item. These sets
            // mirror routeTikuable, so grading reads the fragment the page used.
            result = checkUnfinished(currentTikuable, grammarFragment.submitAnswer(this, currentTikuable, takeTime, giveUp));
        } else if (currentTikuable.getType() == 6 ||
                currentTikuable.getType() == 2 ||
                currentTikuable.getType() == 507 ||
                (currentTikuable.getType() == 707 && currentTikuable.getLocalTypeBean() == null) ||
                currentTikuable.getType() == 7) {
            result = checkUnfinished(currentTikuable, choiceFragment.checkAndSaveResult(this, currentTikuable, takeTime, giveUp));
        } else if (currentTikuable.getType() == 508) {
            result = checkUnfinished(currentTikuable, fillFragment.recordResult(this, currentTikuable, takeTime, giveUp));
        } else if (currentTikuable.getType() == 502) {
            // For 502 the fragment's result is returned without checkUnfinished. With a local
            // number other than 8, the result stays null and evaluateByJsType receives the item.
            if (currentTikuable.getLocalTypeBean() == null)
                return choiceFragment.checkAndSaveResult(this, currentTikuable, takeTime, giveUp);
            else if (currentTikuable.getLocalTypeBean().getNumber() == 8)
                return fillFragment.recordResult(this, currentTikuable, takeTime, giveUp);
        } else if (currentTikuable.getType() == 516 ||
                currentTikuable.getType() == 517 ||
                currentTikuable.getType() == 518 ||
                currentTikuable.getType() == 718 ||
                currentTikuable.getType() == 713 ||
                (currentTikuable.getLocalTypeBean() != null && currentTikuable.getLocalTypeBean().getNumber() == 18)) {
            // For the voa group, a read bean with an empty audio list shows a dialog and returns
            // true before any result is built. A null read bean skips this check.
            if(currentTikuable.toDParam().getTikuReadBean() != null && CommonUtil.isEmptyObject(currentTikuable.toDParam().getTikuReadBean().getAudioList())){
                AlertConfirmDialog.createWithText(asBaseActivity(), "尚未完成！");
                return true;
            }
            try {
                // The result is built by buildPigaiUri from the score uuid. A take time of 0 is
                // stored as 1, and the method returns false. If building throws, its message is
                // shown and true is returned.
                currentTikuable.setResult(TikuQuestionHelper.getInstance().buildPigaiUri(getScoreUuid(), currentTikuable));
                currentTikuable.setTaketime(Math.max(1, takeTime));
                result = false;
            }catch (Exception ex){
                AlertConfirmDialog.createWithText(asBaseActivity(), ex.getMessage());
                return true;
            }
        }
        return result;
    }

    private Boolean evaluateEmpty(Tikuable currentTikuable, long takeTime, boolean giveUp) {
        // Every EmptyTikuBean grades as false. Returning null sends all other items on to the next
        // step.
        if (currentTikuable instanceof EmptyTikuBean) {
            return false;
        }
        return null;
    }


    protected Boolean evaluateByJsType(Tikuable currentTikuable, long takeTime, boolean giveUp) {
        Boolean result = null;
        // Uses the same local-number split as handlePlanType, but number 1 only records take time
        // through recordTaketime. An unknown number is logged and leaves null, which submitAnswer
        // turns into false.
        if (TikuQuestionHelper.getInstance().isMultiPartType(currentTikuable.getType()) && currentTikuable.getLocalTypeBean() != null) {
            KeyValueBean localTypeBean = currentTikuable.getLocalTypeBean();
            if (localTypeBean.getNumber() == 8) { //帮我写单词
                result = fillFragment.recordResult(this, currentTikuable, takeTime, giveUp);
            } else if (localTypeBean.getNumber() == 14) {
                result = sentenceFragment.recordResult(this, currentTikuable, takeTime, giveUp);
            } else if (localTypeBean.getNumber() == 1) {
                result = orderFragment.recordTaketime(this, currentTikuable, takeTime, giveUp);
            } else if (localTypeBean.getNumber() == 7) {
                result = checkUnfinished(currentTikuable, choiceFragment.checkAndSaveResult(this, currentTikuable, takeTime, giveUp));
            } else {
                FatalLog.logFatal(new Exception("unKnown localtype:" + localTypeBean.getNumber()));
            }
        }
        return result;
    }

    private int getDrawableId(String drawableName) {
        // A null name gives -1. getIdentifier itself returns 0 for a name that has no drawable.
        if (drawableName == null) {
            return -1;
        }
        return getResources().getIdentifier(drawableName, "drawable", getPackageName());
    }


    private void releaseFragments() {
        // After this every fragment and holder field refers to a new instance, so the old ones can
        // be collected while pages and plan trains can still be shown.
        choiceFragment = new MathGrammarFillTrainFragment();
        fillFragment = new MathMultiChoiceFillTrainFragment();
        sentenceFragment = new MathMultiChoiceTrainFragment();
        orderFragment = new MathChoiceFragment();
        grammarFragment = new GrammarChoiceFragment();
        fillPlanHolder = new FragmentHolder<>(MathMultiChoiceFillTrainFragment.class);
        choicePlanHolder = new FragmentHolder<>(MathGrammarFillTrainFragment.class);
        sentencePlanHolder = new FragmentHolder<>(MathMultiChoiceTrainFragment.class);
        orderPlanHolder = new FragmentHolder<>(MathChoiceFragment.class);
        readingPlanHolder = new FragmentHolder<>(GrammarChoiceFragment.class);
        // System.gc only requests a collection, and the VM may ignore it.
        System.gc();
    }

}
