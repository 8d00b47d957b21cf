/*
 * Binds comment, recite-word and question views for an education screen: static methods set
 * visibility, text and click listeners on views the caller passes in, and render question text as
 * colored, clickable spans. renderComment sends row-1 comments on beans of types 3, 4, 7 and 8 to
 * private renderers; these swap numbered placeholders in the question for answers and build one
 * SpannableString from a list of SpannableBean ranges, and every other comment is rendered as
 * HTML. saveReciteWord stores entries containing Chinese locally and uploads the rest, with
 * showAddWordDialog and submitReciteInput in front of it. InputHolder carries the editor, listener
 * and choice state that one row shares with the listeners created here. Font size and audio speed
 * helpers read per-question settings and fall back to fixed defaults.
 */
package com.draralia.module.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.dialog.OkCancelAlertDialog;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.h.activity.BaseActivity;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.TimeFormatter;
import com.lorvavik.util.Transformer;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.CommentOperations;
import com.talrivan.corefeature.education.handler.HandlerUtils;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.app.R;
import com.draralia.module.common.adapter.LibcoreCommonAdapter;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.dialog.InputAlertDialog;
import com.draralia.module.common.row.english.ChoiceAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Helpers that bind comment, recite and question views.
 */
public class ReciteUtils {

    /**
     * Mutable holder passed into the bind and render methods, so that listeners created for one
     * row share its EditText, action listener, recycler and choice state; bindReplyPanel fills
     * editText and listener only when the input panel ends up visible.
     */
    public static class InputHolder {
        public EditText editText;
        public ActionListener listener;
        public RecyclerView recyclerView;
        /**
         * Option markers of a choice question ("all", A to D) and the text the choice dialog
         * returned; ChoiceClickListener toggles and fills them.
         */
        public View rbAnsAll, rbAnsA, rbAnsB, rbAnsC, rbAnsD;
        public String text;
    }

    /**
     * The container is shown and the reply and praise listeners are attached only when
     * isTeacherUser() is true; for any other user this method changes none of the three views.
     */
    public static void bindCommentButtons(View container, View replyButton, View praiseButton, Context context, CommentOperations operations, CommentData data, CommentBean bean) {
        UserDataManager userManager = UserDataManager.getInstance();
        if(userManager.isTeacherUser() == true) {
            container.setVisibility(View.VISIBLE);
            replyButton.setOnClickListener(new CommentReplyListener(operations, context, data, bean));
            praiseButton.setOnClickListener(new CommentPraiseClickListener(bean));
        }
    }

    /**
     * Resets the wrong-question action row: the online button and note layout are hidden, the open
     * button is shown, and then the online button is styled by whether the wrong-question store
     * holds an entry for the bean's realUuid.
     */
    public static void bindWrongQuestionActions(Context context, RecyclerView.Adapter adapter, View analysisView, TextView onlineButton, LinearLayout noteLayout, TextView openButton, EnglishGrammarBean bean, int position, Table_question_wrong wrongQuestion, boolean flag, Callback callback) {
        onlineButton.setVisibility(View.GONE);
        noteLayout.setVisibility(View.GONE);
        openButton.setVisibility(View.VISIBLE);
        openButton.setOnClickListener(new ActivityOpenListener(context, bean));
        // An empty lookup result means there is no stored wrong entry, which gives the grey round
        // shape with #666666 text; a stored entry gives white text on the orange shape.
        if(CommonUtil.isEmptyObject(StorageManager.getInstance().getWrongDao().getByUuid(bean.realUuid()))) {
            onlineButton.setBackgroundResource(R.drawable.shape_round_button_grey);
            onlineButton.setTextColor(Color.parseColor("#666666"));
        } else {
            onlineButton.setTextColor(Color.WHITE);
            onlineButton.setBackgroundResource(R.drawable.shape_round_rect_orange_normal);
        }

        // All three listeners are attached whatever the lookup result, so a view that is later
        // made visible again is already wired.
        onlineButton.setOnClickListener(new OnlineQuestionListener(bean, context));
        noteLayout.setOnClickListener(new AddNoteListener(context, bean, position, flag, adapter, callback));
        analysisView.setOnClickListener(new WrongAnalysisListener(bean, context, wrongQuestion));
    }

    /**
     * Opens an input dialog for a new recite entry; the keyboard action and the positive button
     * each get a listener built from the same uuids, type and callback, so either path can submit
     * the text.
     */
    public static void showAddWordDialog(Context context, String questionUuid, String wrongUuid, int type, boolean focusInput, Callback<Boolean> callback) {
        InputAlertDialog dialog = new InputAlertDialog(context);
        dialog.setDimAmount(0.7F);
        // The dialog is shown first, and its title, input and buttons are configured afterwards
        // through the getters of the shown dialog.
        dialog.show();
        // styleText receives the parenthesized example line as the part to style inside the
        // two-line title, along with a 0.5555556 factor and false.
        dialog.getTitleView().setText(ActivityUtils.TextViewUtil.styleText("(如:go, give up doing, 虚拟语气等)", "添加英文词条\n(如:go, give up doing, 虚拟语气等)", 0.5555556F, false));
        dialog.getInputView().setInputType(EditorInfo.TYPE_CLASS_TEXT);
        // With IME_ACTION_GO the keyboard shows a Go action, and SearchEditorActionListener set
        // below receives that action.
        dialog.getInputView().setImeOptions(EditorInfo.IME_ACTION_GO);
        dialog.getInputView().setOnEditorActionListener(new SearchEditorActionListener(context, dialog, questionUuid, wrongUuid, type, callback));
        // Focus and the soft keyboard are requested only when focusInput is true, so a caller can
        // open the dialog without raising the keyboard.
        if(focusInput == true) {
            dialog.getInputView().requestFocus();
            ActivityUtils.KeyboardUtil.showKeyboard(dialog.getInputView());
        }

        dialog.getPositiveButton().setText("");
        dialog.getPositiveButton().setOnClickListener(new SearchAddListener(context, dialog, questionUuid, wrongUuid, type, callback));
        dialog.getNegativeButton().setOnClickListener(new CancelListener(dialog));
        dialog.getInputView().addTextChangedListener(new CharacterFilterWatcher());
    }

    /**
     * Only a non-null bean of type 10 gets the audio actions: red action text, a
     * PlayAudioClickListener with the audio view, and a WordLookupClickListener on the add-recite
     * layout; for a null bean or any other type the views are left as they are.
     */
    public static void bindAudioReciteActions(Context context, FragmentManager host, RecyclerView.Adapter adapter, AudioView audioView, TextView actionView, LinearLayout addReciteLayout, EnglishGrammarBean bean, int position, Table_question_wrong wrongQuestion, Callback callback) {
        if(bean != null && bean.getType() == 10) {
            actionView.setTextColor(Color.RED);
            actionView.setText("");
            actionView.setOnClickListener(new PlayAudioClickListener(bean, context, host, audioView));
            ((TextView) addReciteLayout.findViewById(R.id.tvAddRecite)).setText("");
            addReciteLayout.setOnClickListener(new WordLookupClickListener(bean, context, position, adapter, callback, host));
        }
    }

    /**
     * Validates and stores one recite entry. The input is trimmed on both ends; an empty result is
     * tracked and shown as an error, and anything else is copied into a new Table_user_recite with
     * the name, both uuids, the type and the update time.
     */
    public static void saveReciteWord(Context context, String input, long updateTime, String questionUuid, String wrongUuid, int type, boolean showProgress, Callback<Boolean> callback) {
        // Trailing whitespace is trimmed first and leading whitespace second, so an input of
        // spaces, then "go", then spaces yields "go" as the stored name.
        String name = CommonUtil.trimLeadingWhitespace(CommonUtil.trimTrailingWhitespace(input));
        if(CommonUtil.isEmptyObject(name) == true) {
            TrackManager.getInstance().trackDeviceInfo("+ 随身记fail: 输入不能为空");
            ErrorDisplayUtils.showError("输入不能为空");
        } else {
            Table_user_recite recite = new Table_user_recite();
            recite.setName(name);
            recite.setQuestion_uuid(questionUuid);
            recite.setType(type);
            recite.setWrong_uuid(wrongUuid);
            recite.setUpdatetime(updateTime);
            // The normalized copy is used only for the Chinese check and for tracking; the record
            // keeps the trimmed name that was set above.
            String normalized = name.replaceAll("", "\'").replaceAll("", "\'");
            if(CommonUtil.containsChinese(normalized) == true) {
                // Chinese entries are only stored locally
                TrackManager.getInstance().trackDeviceInfo("+ 随身记 保存本地：isChinese - >" + normalized);
                // A locally kept entry is marked with isDelete 0 and saved through the recite DAO,
                // and a non-null callback then receives true at once, with no network call.
                recite.setIsDelete(0);
                StorageManager.getInstance().getReciteDao().save(recite, false);
                if(callback != null) {
                    callback.execute(Boolean.valueOf(true));
                }
            } else {
                // The progress dialog appears only when showProgress is true; the same flag is
                // passed to VoiceUploadListener along with the context and callback.
                if(showProgress == true) {
                    ProgressDialogManager.show(context);
                }

                TrackManager.getInstance().trackDeviceInfo("" + normalized);
                // Entries without Chinese go to uploadRecite, and the caller's callback is reached
                // only through VoiceUploadListener, never directly from this method.
                EducationClient.getInstance().uploadRecite(recite, new VoiceUploadListener(showProgress, context, callback));
            }
        }
    }

    /**
     * Dialog-side front end of saveReciteWord: it repeats the empty check, so an empty entry
     * leaves focus and keyboard as they are, then hides the keyboard and hands over with update
     * time 0 and the callback wrapped in ReciteSaveCallback together with the dialog.
     */
    public static void submitReciteInput(Context context, InputAlertDialog dialog, String input, String questionUuid, String wrongUuid, int type, boolean showProgress, Callback<Boolean> callback) {
        String name = CommonUtil.trimLeadingWhitespace(CommonUtil.trimTrailingWhitespace(input));
        if(CommonUtil.isEmptyObject(name) == true) {
            TrackManager.getInstance().trackDeviceInfo("updateWrongQuestionOnlineSection_requestUploadCitiao: 输入不能为空");
            ErrorDisplayUtils.showError("输入不能为空");
        } else {
            // The dialog may be null, and then only the save runs, with a null dialog inside
            // ReciteSaveCallback.
            if(dialog != null) {
                dialog.getInputView().clearFocus();
                ActivityUtils.KeyboardUtil.hideKeyboard(dialog.getInputView());
            }

            // The raw input is passed, not the trimmed name; saveReciteWord trims it again, so the
            // stored name is the same.
            saveReciteWord(context, input, 0L, questionUuid, wrongUuid, type, showProgress, new ReciteSaveCallback(dialog, callback));
        }
    }

    /**
     * Shows an OK/Cancel dialog with the recite name as its message and no title; only the
     * positive button gets a listener here, built from the recite, the dialog and the caller's
     * listener.
     */
    public static void showReciteDialog(Context context, Table_user_recite recite, ActionListener listener) {
        OkCancelAlertDialog dialog = new OkCancelAlertDialog(context);
        dialog.setMessage("" + recite.getName() + "");
        dialog.show();
        dialog.setPositiveListener(new RecitePersistClickListener(recite, dialog, listener));
        dialog.hideTitle();
    }

    /**
     * The prize section is only for comments whose getRow() is 1; it shows the total prize count
     * and, when an added prize exists, appends that amount in orange (#FF9800) through
     * styleTextWithColor.
     */
    public static void bindPrizeView(CommentData data, CommentBean bean, LinearLayout prizeLayout, TextView prizeText, TextView adjustButton, FragmentManager host) {
        if(bean.getRow() == 1) {
            prizeLayout.setVisibility(View.VISIBLE);
            // addedText is built first so the same string serves both as the styled part and as
            // the tail of fullText, which lets styleTextWithColor find and color it.
            if(data.commentBookKeyBean().getAddedPrize() != null) {
                String addedText = "" + data.commentBookKeyBean().getAddedPrize().getAmount() + "";
                String fullText = "" + data.commentBookKeyBean().totalPrizeCount(data) + "" + addedText;
                SpannableString styled = ActivityUtils.TextViewUtil.styleTextWithColor(addedText, fullText, 1.0F, false, Integer.valueOf(Color.parseColor("#FF9800")));
                prizeText.setText(styled);
            } else {
                prizeText.setText("" + data.commentBookKeyBean().totalPrizeCount(data) + "");
            }

            // Even on row 1 the section is hidden again when the count is zero or below and the
            // current user is not the owner.
            if(data.getCount() <= 0 && !data.owner()) {
                prizeLayout.setVisibility(View.GONE);
            }
        } else {
            prizeLayout.setVisibility(View.GONE);
        }

        // The adjust button appears only on the owner's row-1 comment; a cursor id of 0 and a
        // nonzero one select different texts, and in both cases the button is made bold and
        // visible.
        if(bean.getRow() == 1 && data.owner()) {
            ActivityUtils.TextViewUtil.setBoldStyle(adjustButton);
            if(data.getCursorid() == 0L) {
                adjustButton.setText("");
            } else {
                adjustButton.setText("");
            }

            adjustButton.setVisibility(View.VISIBLE);
            // The listener receives the prize text view along with the data and the fragment
            // manager.
            adjustButton.setOnClickListener(new PrizeAdjustClickListener(data, prizeText, host));
        } else {
            adjustButton.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the question or answer input panel for mode 0 or 1 and wires its buttons. A
     * comment that is neither owned nor in normal status only gets its submit layout hidden. Mode
     * 0 shows the panel on row 1 and hides the editor once a cursor id exists; mode 1 shows it on
     * row 1 while data is not replied, or to the owner after a reply with the editor hidden. Any
     * other mode sets no panel visibility but still wires the listeners.
     */
    public static void bindReplyPanel(int mode, Context context, CommentOperations operations, CommentData data, CommentBean bean, LinearLayout inputPanel, LinearLayout submitLayout, LinearLayout inputContainer, TextView helpView, TextView copyView, TextView appendView, TextView submitView, EditText editText, EnglishGrammarBean grammarBean, InputHolder holder) {
        // Both tests must hold to hide: an owner always reaches the else branch, and so does a
        // non-owner whose status is normal.
        if(bean.owner() != true && bean.getStatus() != CommentBean.STATUS_NORMAL) {
            submitLayout.setVisibility(View.GONE);
        } else {
            if(mode == 0) {
                if(bean.getRow() == 1) {
                    inputPanel.setVisibility(View.VISIBLE);
                    // A cursor id of 0 gives the publish text with the editor left as it is; a
                    // nonzero id hides editor and container and turns the submit view into the
                    // edit-question button with a tag.
                    if(data.getCursorid() == 0L) {
                        submitView.setText("立即发布提问");
                    } else {
                        editText.setVisibility(View.GONE);
                        inputContainer.setVisibility(View.GONE);
                        submitView.setText("我要修改提问");
                        submitView.setTag("");
                    }
                }
            } else if(mode == 1) {
                if(data.replied() != true) {
                    if(bean.getRow() == 1) {
                        inputPanel.setVisibility(View.VISIBLE);
                        // A positive count and a count of 0 select different submit texts, and
                        // only the zero-count case sets a tag on the submit view.
                        if(data.getCount() > 0) {
                            submitView.setText("");
                        } else {
                            submitView.setText("回答，帮助他/她");
                            submitView.setTag("");
                        }

                        // Teacher users get the panel without the editor and its container.
                        if(UserDataManager.getInstance().isTeacherUser()) {
                            editText.setVisibility(View.GONE);
                            inputContainer.setVisibility(View.GONE);
                        }
                    }
                } else if(bean.owner()) {
                    inputPanel.setVisibility(View.VISIBLE);
                    editText.setVisibility(View.GONE);
                    inputContainer.setVisibility(View.GONE);
                    submitView.setTag("");
                    submitView.setText("我要修改回答");
                }
            }

            // Reads the visibility that results, which can also reflect state the view had before
            // this call, because the branches above only ever set VISIBLE on the panel.
            if(inputPanel.getVisibility() == View.VISIBLE) {
                holder.editText = editText;
                // The holder keeps the editor and a VisibilityToggleTask over editor, container
                // and submit view, for other listeners that are given the same holder.
                holder.listener = new VisibilityToggleTask(editText, inputContainer, submitView);
                // restore the draft saved for this question
                if(mode == 0) {
                    // Drafts are keyed by the grammar bean's realUuid, with questions and answers
                    // in separate slots of the answer store.
                    editText.setText(StorageManager.getInstance().getAnswerStore().getQuestion(grammarBean.realUuid()));
                } else if(mode == 1) {
                    editText.setText(StorageManager.getInstance().getAnswerStore().getAnswer(grammarBean.realUuid()));
                }

                // Places the cursor after the restored draft so typing continues at its end.
                editText.setSelection(editText.getText().length());
                // The watcher receives the same mode and bean that chose the draft slot above.
                editText.addTextChangedListener(new DelayedSearchWatcher(editText, mode, grammarBean));
            }

            // With a cursor id of 0 copy and append are hidden; otherwise help is hidden and copy
            // and append are shown only to the owner.
            if(data.getCursorid() == 0L) {
                copyView.setVisibility(View.GONE);
                appendView.setVisibility(View.GONE);
            } else {
                helpView.setVisibility(View.GONE);
                if(bean.owner()) {
                    copyView.setVisibility(View.VISIBLE);
                    appendView.setVisibility(View.VISIBLE);
                } else {
                    copyView.setVisibility(View.GONE);
                    appendView.setVisibility(View.GONE);
                }
            }

            appendView.setOnClickListener(new ReplyAppendClickListener(editText, mode));
            copyView.setOnClickListener(new CopyCommentClickListener(context, editText, bean));
            helpView.setOnClickListener(new HelpAppendClickListener(editText));
            editText.setOnTouchListener(new ParentTouchInterceptListener());
            // The submit layout's listener gets the editor, submit view, container, operations,
            // context and data, which covers both the publish and the edit states set above.
            submitLayout.setOnClickListener(new ReplyOrSubmitClickListener(editText, submitView, inputContainer, operations, context, data));
        }
    }

    /**
     * Builds the type-3 text. Each result replaces the first occurrence of its numbered
     * placeholder with its 1-based number, ". " and the chosen option, followed for a wrong choice
     * by the correct option; spans make the number and answer clickable and colored by
     * correctness, and the correction green (#4CAF50).
     */
    private static void renderNumberedChoices(CommentData data, EnglishGrammarBean bean, TextView textView, CommentBean comment, FragmentManager host, InputHolder holder, int position) {
        if(bean.getQuestion() != null) {
            List<ChoiceTiku> results = bean.multiResults();
            List spans = new ArrayList<>();
            String question = bean.getQuestion();

            // Results are handled in order and each search runs on the already modified question,
            // so offsets recorded for one blank match the text as it stands at that point.
            for(int index = 0; index < results.size(); ++index) {
                ChoiceTiku tiku = results.get(index);
                String placeholder = "" + (index + 1) + "__";
                String chosen = tiku.choiceStr(tiku.getResult());
                String correction;
                String answerText;
                if(tiku.correct()) {
                    answerText = chosen + "";
                    correction = null;
                } else {
                    // A wrong result with no chosen option still gets a correction that names the
                    // right option.
                    answerText = chosen == null ? "" : chosen + "";
                    correction = "" + tiku.choiceStr(tiku.getAnwser()) + " ) ";
                }

                String numbered = index + 1 + ". " + answerText;
                // Only the first occurrence is replaced, and a placeholder that is missing adds
                // neither text nor span for that result.
                int indexOf = question.indexOf(placeholder);
                if(indexOf >= 0) {
                    // replace the blank with the numbered answer and an optional correction
                    question = question.substring(0, indexOf) + numbered + CommonUtil.nullToEmpty(correction) + question.substring(placeholder.length() + indexOf);
                    // Span ranges follow the inserted text: for a numbered part of length 7 found
                    // at offset 2, the answer span covers 2 to 9, and a correction of length 6
                    // then covers 9 to 15.
                    spans.add(new SpannableBean(numbered, tiku.correct() ? -16776961 : -65536, false, true, indexOf,
                            CommonUtil.nullToEmpty(numbered).length() + indexOf, index, tiku,
                            new ChoiceSpanListener(holder, position, host)));
                    if(correction != null) {
                        spans.add(new SpannableBean(correction, Color.parseColor("#4CAF50"), false, false,
                                indexOf + CommonUtil.nullToEmpty(numbered).length(),
                                indexOf + CommonUtil.nullToEmpty(numbered + correction).length(), index, tiku, null));
                    }
                }
            }

            if(data.getCursorid() != 0L) {
                question = question + "";
            }

            // The comment's confirmed text is appended last; its span runs from the end of the
            // question to the end of fullText and is grey (#999999) unless status is normal.
            String fullText = question + CommonUtil.nullToEmpty(comment.confirmedText());
            spans.add(new SpannableBean(CommonUtil.nullToEmpty(comment.confirmedText()),
                    comment.getStatus() != CommentBean.STATUS_NORMAL ? Color.parseColor("#999999") : -16776961, false,
                    false, question.length(), fullText.length(), 0, null, null));
            // buildSpannable turns the collected ranges into one SpannableString, and
            // LinkMovementMethod is what lets clickable spans in a TextView receive taps.
            SpannableString spannable = ActivityUtils.TextViewUtil.buildSpannable(fullText, spans, null);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannable);
        }

    }

    /**
     * Row-1 comments on a non-null bean of type 3, 4, 7 or 8 go to the matching span or list
     * renderer; every other combination, including a null bean, is rendered as HTML.
     */
    public static void renderComment(CommentData data, EnglishGrammarBean bean, TextView textView, CommentBean comment, FragmentManager host, InputHolder holder, int position, RecyclerView recyclerView) {
        if(comment.getRow() == 1 && bean != null && (bean.getType() == 3 || bean.getType() == 4 || bean.getType() == 7 || bean.getType() == 8)) {
            if(bean.getType() == 3) {
                renderNumberedChoices(data, bean, textView, comment, host, holder, position);
            } else if(bean.getType() == 4) {
                renderChoiceQuestion(data, (Tikuable) bean, textView, comment, host, holder, position, recyclerView);
            } else if(bean.getType() == 7) {
                renderBlankAnswers(data, bean, textView, comment, host, holder, position);
            } else if(bean.getType() == 8) {
                renderChoiceListAnswers(data, bean, textView, comment, host, holder, position);
            }
        } else {
            // HTML path: row 1 starts from the bean's comment HTML, or nothing for a null bean,
            // and adds the labeled question only when a cursor id is set; other rows show the
            // answer label and the comment text.
            String html = "";
            String withLabel;
            if(comment.getRow() == 1) {
                html = html + (bean == null ? "" : bean.commentHtml());
                if(data.getCursorid() != 0L) {
                    withLabel = html + "<br/><br/>提问: <br/>";
                    String color;
                    if(comment.getStatus() == CommentBean.STATUS_NORMAL) {
                        color = "";
                    } else {
                        color = "aaaaaa";
                    }

                    // A comment in any status other than normal is wrapped in a font tag with grey
                    // aaaaaa.
                    html = withLabel + "<font color=\'#" + color + "\'>" + comment.confirmedText() + "</font>";
                }
            } else {
                withLabel = html + "回答: <br/>";
                String color;
                if(comment.getStatus() == CommentBean.STATUS_NORMAL) {
                    color = "";
                } else {
                    color = "aaaaaa";
                }

                html = withLabel + "<font color=\'#" + color + "\'>" + comment.confirmedText() + "</font>";
            }

            // Trailing whitespace is trimmed and newlines become br tags before Html.fromHtml,
            // since HTML parsing treats plain newlines as ordinary spaces.
            textView.setText(Html.fromHtml(CommonUtil.newlineToBr(CommonUtil.trimTrailingWhitespace(html))));
        }
    }

    /**
     * Type-4 rendering: the question is set as HTML text, and the choices are shown in a grid
     * inside the given recycler, which is made visible.
     */
    private static void renderChoiceQuestion(CommentData data, Tikuable tikuable, TextView textView, CommentBean comment, FragmentManager host, InputHolder holder, int position, RecyclerView recyclerView) {
        String question = tikuable.getQuestion();
        // isValid is checked before substring reads the first character; a question that does not
        // already start with a space is indented by four spaces.
        if(CommonUtil.isValid(question) && !" ".equals(question.substring(0, 1))) {
            question = "    " + question;
        }

        if(data.getCursorid() != 0L) {
            String withLabel = question + "<br/><br/>提问: <br/>";
            String color;
            if(comment.getStatus() == CommentBean.STATUS_NORMAL) {
                color = "";
            } else {
                color = "aaaaaa";
            }

            question = withLabel + "<font color=\'#" + color + "\'>" + comment.confirmedText() + "</font>";
        }

        textView.setText(Html.fromHtml(CommonUtil.newlineToBr(CommonUtil.trimTrailingWhitespace(question))));
        recyclerView.setVisibility(View.VISIBLE);
        // as many 40dp columns as fit into the screen width minus 60dp
        int screenWidth = ActivityUtils.KeyboardUtil.getScreenWidth(recyclerView.getContext());
        int margin = DensityUtils.dpToPx(60);
        // Integer division gives the column count, so a 1080 px screen at 3 px per dp gives (1080
        // - 180) / 120 = 7 columns.
        int spanCount = (screenWidth - margin) / DensityUtils.dpToPx(40);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        // A new adapter is created on every call, so rows from an earlier bind of this recycler
        // are not kept; clear() acts on the new adapter's row list.
        LibcoreCommonAdapter adapter = new LibcoreCommonAdapter(recyclerView.getContext());
        recyclerView.setAdapter(adapter);
        adapter.getRowList().clear();
        List<ChoiceTiku> results = tikuable.multiResults();

        // One ChoiceAdapter row is added per result, and each row is constructed with the whole
        // results list; callback mode and ChoiceClickListener pass clicks on to the holder and
        // position.
        for(int index = 0; index < results.size(); ++index) {
            ChoiceAdapter row = new ChoiceAdapter(recyclerView.getContext(), results, false, adapter, 600);
            row.setCallbackMode(true);
            row.setOnItemClickListener(new ChoiceClickListener(holder, position, host));
            adapter.getRowList().append(row);
        }

        // The adapter is notified once, after all rows have been appended.
        adapter.notifyDataSetChanged();
    }

    /**
     * Type-7 rendering: for each index, the result and the answer at that index are compared, the
     * "__N__" placeholder is replaced by the numbered result, and a wrong entry is followed by the
     * answer in parentheses.
     */
    private static void renderBlankAnswers(CommentData data, EnglishGrammarBean bean, TextView textView, CommentBean comment, FragmentManager host, InputHolder holder, int position) {
        if(bean.questionStr() != null) {
            String[] results = bean.results();
            String[] answers = bean.answers();
            List spans = new ArrayList<>();
            String question = bean.questionStr();

            // The loop runs over results and reads answers at the same index, so answers must be
            // at least as long as results.
            for(int index = 0; index < results.length; ++index) {
                String answer = answers[index];
                String result = results[index];
                boolean correct;
                // An empty answer never counts as correct, even when the result is empty as well.
                if(!CommonUtil.isEmptyObject(answer) && answer.equals(result)) {
                    correct = true;
                } else {
                    correct = false;
                }

                // Placeholders are "__1__", "__2__" and so on; for example "__2__", five
                // characters at offset 10, is replaced by the numbered text and correction
                // starting at offset 10.
                String placeholder = "__" + (index + 1) + "__";
                String correction;
                String answerText;
                if(correct) {
                    answerText = result + "";
                    correction = null;
                } else {
                    answerText = CommonUtil.isEmptyObject(result) ? "" : result + "";
                    // The correction puts the answer in parentheses with a space on each side, for
                    // example " ( go ) " for the answer "go".
                    correction = " ( " + answer + " ) ";
                }

                String numbered = index + 1 + ". " + answerText;
                int indexOf = question.indexOf(placeholder);
                if(indexOf >= 0) {
                    question = question.substring(0, indexOf) + numbered + CommonUtil.nullToEmpty(correction) + question.substring(placeholder.length() + indexOf);
                    String color;
                    if(correct) {
                        color = "";
                    } else {
                        color = "";
                    }

                    spans.add(new SpannableBean(numbered, Color.parseColor(color), false, true, indexOf,
                            CommonUtil.nullToEmpty(numbered).length() + indexOf, index, null,
                            new BlankSpanListener(holder, bean, position, host)));
                    if(correction != null) {
                        spans.add(new SpannableBean(correction, Color.parseColor("#4CAF50"), false, false,
                                indexOf + CommonUtil.nullToEmpty(numbered).length(),
                                indexOf + CommonUtil.nullToEmpty(numbered + correction).length(), index, null, null));
                    }
                }
            }

            if(data.getCursorid() != 0L) {
                question = question + "";
            }

            String fullText = question + CommonUtil.nullToEmpty(comment.confirmedText());
            spans.add(new SpannableBean(CommonUtil.nullToEmpty(comment.confirmedText()),
                    comment.getStatus() != CommentBean.STATUS_NORMAL ? Color.parseColor("#999999") : -16776961, false,
                    false, question.length(), fullText.length(), 0, null, null));
            SpannableString spannable = ActivityUtils.TextViewUtil.buildSpannable(fullText, spans, null);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannable);
        }

    }

    /**
     * Type-8 rendering: one slot per answer, with results filling the first slots. Answers and
     * corrections are shown as option text found by findQuestionForAnswer; after the question
     * every option is listed, colored by whether its letter is one of the answers, and then the
     * comment text is appended.
     */
    private static void renderChoiceListAnswers(CommentData data, EnglishGrammarBean bean, TextView textView, CommentBean comment, FragmentManager host, InputHolder holder, int position) {
        if(bean.questionStr() != null) {
            List choices = bean.toChoices();
            // The slot array has answers().length entries, so results must not be longer than
            // answers for the copy below.
            ChoiceTiku[] tikus = new ChoiceTiku[bean.answers().length];
            String[] answers = bean.answers();
            List<ChoiceTiku> results = bean.multiResults();
            // A null results list leaves every slot empty, so each blank is shown with its number
            // only and no correction.
            if(results != null) {
                for(int index = 0; index < results.size(); ++index) {
                    tikus[index] = results.get(index);
                }
            }

            List spans = new ArrayList<>();
            String question = bean.questionStr();

            for(int index = 0; index < tikus.length; ++index) {
                ChoiceTiku tiku = tikus[index];
                String placeholder = "" + (index + 1) + "__";
                String correction;
                String answerText;
                // A null slot means this blank has no result, so it gets no correction span.
                if(tiku != null) {
                    String chosen = findQuestionForAnswer(tiku.getResult(), choices);
                    if(tiku.correct()) {
                        answerText = chosen + "";
                        correction = null;
                    } else {
                        answerText = chosen == null ? "" : chosen + "";
                        // The correction looks up the option text of the right answer; when no
                        // option matches, Java string concatenation inserts the word null.
                        correction = "" + findQuestionForAnswer(tiku.getAnwser(), choices) + " ) ";
                    }
                } else {
                    correction = null;
                    answerText = "";
                }

                String numbered = index + 1 + ". " + answerText;
                int indexOf = question.indexOf(placeholder);
                if(indexOf >= 0) {
                    question = question.substring(0, indexOf) + numbered + CommonUtil.nullToEmpty(correction) + question.substring(placeholder.length() + indexOf);
                    String color;
                    // The color depends on whether the slot holds a result that is correct; an
                    // empty slot is treated like a wrong one.
                    if(tiku != null && tiku.correct()) {
                        color = "";
                    } else {
                        color = "";
                    }

                    spans.add(new SpannableBean(numbered, Color.parseColor(color), false, true, indexOf,
                            CommonUtil.nullToEmpty(numbered).length() + indexOf, index, null,
                            new ChoiceListSpanListener(holder)));
                    if(correction != null) {
                        spans.add(new SpannableBean(correction, Color.parseColor("#4CAF50"), false, false,
                                indexOf + CommonUtil.nullToEmpty(numbered).length(),
                                indexOf + CommonUtil.nullToEmpty(numbered + correction).length(), index, null, null));
                    }
                }
            }

            String text = question + "";
            // append the list of all options, colored by whether they are among the answers
            for(ChoiceTiku choice : (List<ChoiceTiku>) choices) {
                String line;
                // An option with empty question text shows only its getAnwser value; others show
                // that value, ". " and the text, and each line ends with a blank line.
                if(CommonUtil.isEmptyObject(choice.getQuestion())) {
                    line = choice.getAnwser() + "\n\n";
                } else {
                    line = choice.getAnwser() + ". " + choice.getQuestion() + "\n\n";
                }

                String color;
                if(containsString(choice.getAnwser(), answers)) {
                    color = "";
                } else {
                    color = "";
                }

                // The span runs from the text length before the line to the length after it: with
                // 40 characters so far and the line "A. go" plus two newlines (7 characters), it
                // covers 40 to 47.
                spans.add(new SpannableBean(line, Color.parseColor(color), false, false, text.length(), (text + line).length(), 0, null, null));
                text = text + line;
            }

            if(data.getCursorid() != 0L) {
                text = text + "";
            }

            // The comment text is appended after the option list, with the same grey-or-normal
            // coloring and span range rule as in the other renderers.
            String fullText = text + CommonUtil.nullToEmpty(comment.confirmedText());
            spans.add(new SpannableBean(CommonUtil.nullToEmpty(comment.confirmedText()),
                    comment.getStatus() != CommentBean.STATUS_NORMAL ? Color.parseColor("#999999") : -16776961, false,
                    false, text.length(), fullText.length(), 0, null, null));
            SpannableString spannable = ActivityUtils.TextViewUtil.buildSpannable(fullText, spans, null);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannable);
        }

    }

    /**
     * Linear search for the first choice whose getAnwser equals answer; it returns that choice's
     * question text, or the getAnwser value when that text is empty, and null when answer is null
     * or nothing matches.
     */
    private static String findQuestionForAnswer(String answer, List<ChoiceTiku> choices) {
        Iterator iterator = choices.iterator();

        ChoiceTiku choice;
        do {
            if(!iterator.hasNext()) {
                return null;
            }

            choice = (ChoiceTiku)iterator.next();
        } while(answer == null || !answer.equals(choice.getAnwser()));

        String text;
        if(!CommonUtil.isEmptyObject(choice.getQuestion())) {
            text = choice.getQuestion();
        } else {
            text = choice.getAnwser();
        }

        return text;
    }

    /**
     * Null entries are skipped and a null value never matches, because equals(null) returns false;
     * an empty array gives false, while a null array is not accepted.
     */
    public static boolean containsString(String value, String[] values) {
        boolean found = false;
        String[] items = values;
        int count = values.length;

        for(int index = 0; index < count; ++index) {
            String item = items[index];
            if(item != null && item.equals(value)) {
                found = true;
                break;
            }
        }

        return found;
    }

    public static void showReciteTip(Context context, long delay, Transformer<View,Object> viewProvider) {
        // The provider is called with null to get the current anchor view, and the same provider
        // is passed on to both runnables.
        View anchor = viewProvider.execute(null);
        // Runs only inside an EducationActivity while the tip counter is below 3 and
        // HandlerUtils.enabled is false; a null anchor, or one still at (0,0), is retried after
        // 100 ms with the original delay, and a placed anchor schedules the check after delay.
        if((context instanceof EducationActivity) && UserDataManager.getInstance().getTipShown().getIsNotShowAddReciteTip() < 3 && !HandlerUtils.enabled) {
            // wait until the anchor view has been laid out before showing the tip
            if(anchor != null && (ActivityUtils.ViewLocationUtil.getLocation(anchor).x != 0 || ActivityUtils.ViewLocationUtil.getLocation(anchor).y != 0)) {
                ((BaseActivity)(EducationActivity)context).postDelayedTask(new DelayedCheckRunnable(anchor, context, delay, viewProvider), delay);
            } else {
                ((BaseActivity)(EducationActivity)context).postDelayedTask(new ContextCallRunnable(context, delay, viewProvider), 100L);
            }
        }
    }

    /**
     * Builds a three-part span message with the day label of time in the middle, styled through
     * wholeStyle, then shows a confirm dialog whose positive button uses a BackPressClickListener
     * on the activity.
     */
    public static void showReciteAddDialog(final EducationActivity activity, long time) {
        SpanBean message = new SpanBean();
        message.addSpan((new SpanBean("")));
        message.addSpan((new SpanBean(TimeFormatter.formatDayLabel(time))).wholeStyle(-16776961, true, false, 1.0F));
        message.addSpan((new SpanBean("")));
        AlertConfirmDialog dialog = AlertConfirmDialog.createWithSpan(activity, message);
        dialog.getMessageView().setText("");
        dialog.getPositiveButton().setVisibility(View.VISIBLE);
        dialog.getPositiveButton().setText("");
        dialog.setPositiveListener(new BackPressClickListener(activity));
        // The dismiss listener is built with the dialog itself.
        dialog.setDismissListener(new DialogDismissListener(dialog));
    }

    /**
     * A size of zero or below falls back to 17; a positive size goes through a string round trip
     * with parseFloatOrDefault, which also defaults to 17, so 18.0 becomes "18.0" and then 18.0
     * again.
     */
    public static void setFontSize(TextView textView, float size) {
        if(size > 0.0F) {
            textView.setTextSize(CommonUtil.parseFloatOrDefault("" + size, 17.0F));
        } else {
            textView.setTextSize(17.0F);
        }

    }

    /**
     * Order of preference: the stored font size for this question, then the question's own
     * parameter when the store returns 0, then defaultSize when neither is positive; a null
     * tikuable leaves the view unchanged. For example, store 0 and parameter 20 give 20, and store
     * 0 and parameter 0 give defaultSize, which setFontSize turns into 17 if it is not positive.
     */
    public static void applyTextSize(Tikuable tikuable, TextView textView, float defaultSize) {
        if(tikuable != null) {
            int fontSize = StorageManager.getInstance().getFontStore().getFontSize2(tikuable);
            if (fontSize == 0) {
                fontSize = tikuable.toDParam().fontSize();
            }

            if (fontSize > 0) {
                setFontSize(textView, fontSize);
            } else {
                setFontSize(textView, defaultSize);
            }
        }
    }

    /**
     * Same fallback order for audio speed: the stored speed, then the question's parameter when
     * the stored one is zero or below, then 1.0 when the value is still not positive or tikuable
     * is null. A stored 0 and a parameter of 1.5 give 1.5.
     */
    public static float getSpeed(Tikuable tikuable) {
        float speed = 1.0f;
        label16:
        {
            if(tikuable != null) {
                speed = StorageManager.getInstance().getFontStore().getAudioSpeed(tikuable);
                if (speed <= 0.0f) {
                    speed = tikuable.toDParam().speed();
                }

                // Breaking out of the labeled block keeps a positive speed; falling through, which
                // a null tikuable also does, resets the speed to 1.0.
                if (!(speed <= 0.0f)) {
                    break label16;
                }
            }

            speed = 1.0f;
        }

        return speed;
    }

    /**
     * A null bean or empty text renders nothing; otherwise span lists that isEmptyObject reports
     * as empty are replaced on the bean itself with a new ArrayList before rendering.
     */
    public static void renderSpanBean(FragmentManager host, TextView textView, SpanBean spanBean) {
        if(spanBean != null && !CommonUtil.isEmptyObject(spanBean.getText())) {
            if(CommonUtil.isEmptyObject(spanBean.getSpans())) {
                spanBean.setSpans(new ArrayList());
            }

            renderSpannableText(host, textView, spanBean.getText(), spanBean.getSpans());
        }
    }

    /**
     * Enables link movement, then scans the text for image tags in both self-closing and paired
     * form; each match goes to ImageSpanHandler with the span list and fragment manager. The lazy
     * [\S\s]*? makes each match end at its own closing, not at the last closing in the text.
     */
    public static void renderSpannableText(FragmentManager host, final TextView textView, String text, List<SpannableBean> spans) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CommonUtil.forEachMatch(text, "(<img[\\S\\s]*?/>|<img[\\S\\s]*?</img>)", new ImageSpanHandler(textView, spans, host));
    }
}
