/*
 * Binds one homework item to a recycled list row for a given student. createView inflates the
 * layout and stores a ViewHolder in the view's tag, and getView copies that holder into the holder
 * field before bindItem runs. bindItem clears listeners and visibility left by the previous item,
 * then calls the bind helpers in a fixed order, each reading the shared holder and studentId.
 * Click handling lives in small listener classes that receive this row and can call back into it;
 * for example, ReciteBookUpdateListener re-runs checkBookUpdates.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.BookKeyWrapBean;
import com.talrivan.corefeature.education.datamodel.bean.UnitKeyWrapBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.datamodel.bean.message.ParentSendForHomeworkMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.handler.ReciteManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.PhotoGridAdapter;
import com.talrivan.education.niuwa.libwh.function.recite.EnglishReciteBookPreTrainActivity;
import com.talrivan.education.niuwa.libwh.function.recite.ReciteReadPreTrainActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;

import java.util.List;

public class HomeworkItemRow extends BaseRow<HomeworkItemBean> {
    /**
     * Student passed to finished, planStatics and CommonUtil.isToday, so these status-dependent
     * choices depend on it.
     */
    long studentId;
    /**
     * Set by getView from the recycled view's tag. The private bind helpers read this field, so
     * they work only after getView has run. It is null before that, which the two public getters
     * check.
     */
    ViewHolder holder;
    boolean checked = false;
    /**
     * Messages for the whole list; renderMessages keeps only those addressed to this item.
     */
    private List<Table_message> messages;

    /**
     * Keeps the caller's message list as given; filtering per item happens at render time.
     */
    public HomeworkItemRow(Context context, long studentId, HomeworkItemBean data, List<Table_message> messages, int type) {
        super(context, data, type);
        this.studentId = studentId;
        this.messages = messages;
    }

    @Override
    public boolean isDeletable() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // The cast requires convertView to come from createView, which is where the tag is set.
        this.holder = (ViewHolder) convertView.getTag();
        HomeworkItemBean bean = getData();
        bindItem(holder, bean);
        return convertView;
    }

    /**
     * Rebuilds the message area from scratch, so removing old children first stops a recycled view
     * from showing the previous item's messages. A message is shown only when its payload is a
     * parent-sent homework message whose unique key equals the item's. Each match gets its own
     * ParentMessageRow, whose view is created, bound and appended. A null or empty list leaves the
     * area empty.
     */
    private void renderMessages(HomeworkItemBean bean) {
        holder.messageRoot.removeAllViews();
        if (CommonUtil.isEmptyObject(messages)) {
            return;
        }
        // Counts matches only, so the first shown message gets position 0 even if skipped entries
        // came before it.
        int index = 0;
        for (Table_message m : messages) {
            // only parent messages sent for this homework item
            if (!(m.messageData() instanceof ParentSendForHomeworkMessageBean)
                    || !CommonUtil.isEqual(((ParentSendForHomeworkMessageBean) m.messageData()).getUniqueKey(), bean.uniqueKey())) {
                continue;
            }
            ParentMessageRow row = new ParentMessageRow(getContext(), m, 0);
            View tempView = row.createView(holder.messageRoot, 0);
            row.getView(index, tempView, null);
            holder.messageRoot.addView(tempView);
            index++;
        }
    }


    /**
     * The reset block undoes listeners, texts and visibility left by whichever item used this view
     * before. Later helpers overwrite some of the same widgets, so the last writer wins.
     */
    void bindItem(final ViewHolder holder, final HomeworkItemBean data) {
        bindColors(data);
        holder.indexText.setText(data.index() + "");
        holder.completeHint.setVisibility(View.GONE);
        holder.toggleText.setVisibility(View.VISIBLE);
        holder.rootView.setOnClickListener(null);
        holder.photoAudioRoot.setVisibility(View.GONE);
        holder.masterFlag.setVisibility(View.GONE);
        holder.masterProgressText.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);
        holder.arrowRight.setVisibility(View.GONE);
        holder.titleRoot.setOnClickListener(null);
        holder.taskProgressText.setText(null);
        holder.remarksRoot.setOnClickListener(null);
        holder.settingButton.setOnClickListener(null);

        // bindCloseToggle may show the divider, bindMedia then shows or hides it by media, and
        // bindReciteGroupPlan hides it for type 8 plans. Reordering these calls changes which
        // divider state survives.
        bindActionButtons();
        bindTitle();
        bindCloseToggle(data);
        bindStatusColors(data);
        bindCompleteHints(data);
        bindMedia(data);
        renderMessages(data);
        // Plan items pick their progress and click wiring by type and report type. Type 7 with
        // report type 4 or 5 goes to bindMasterPlan, type 7 with, say, report type 3 goes to
        // bindTaskPlan, and type 8 goes to bindReciteGroupPlan. Any other type gets none of these,
        // and non-plan items get only the note editor on the settings button.
        if (data.niuwafabaoPlan()) {
            if (data.getType() == 7) {
                if (data.getReportType() == 5 || data.getReportType() == 4) {
                    bindMasterPlan(holder);
                } else {
                    bindTaskPlan(holder);
                }
            } else if (data.getType() == 8) {
                bindReciteGroupPlan(holder);
            }
        } else {
            bindSettingClick();
        }
        // clicking the remarks behaves like clicking the title
        if (holder.titleRoot.hasOnClickListeners()) {
            // Checked last, after every helper has had its chance to set a title listener. A plan
            // item of a type other than 7 or 8 leaves the title without one, so its remarks stay
            // unclickable.
            holder.remarksRoot.setOnClickListener(new TitleClickListener(this, holder));
        }

    }


    /**
     * Reached only for non-plan items; plan items get their settings listener from the plan
     * helpers.
     */
    private void bindSettingClick() {
        final HomeworkItemBean bean = getData();
        holder.settingButton.setOnClickListener(new EditNoteClickListener(this, bean));
    }



    /**
     * Settings button visibility depends only on CommonUtil.isToday(studentId), and closed items
     * hide the plan area. For the report button, report type is checked first: report type 10
     * opens recite-read history even on a type 7 item. Otherwise type 7 opens the plan dialog and
     * anything else opens the share action.
     */
    private void bindActionButtons() {
        final HomeworkItemBean bean = getData();
        if (CommonUtil.isToday(studentId)) {
            holder.settingButton.setVisibility(View.VISIBLE);
        } else {
            holder.settingButton.setVisibility(View.GONE);
        }

        if (bean.isClose()) {
            holder.niuWaPlanRoot.setVisibility(View.GONE);
        } else {
            holder.niuWaPlanRoot.setVisibility(View.VISIBLE);
        }

        if (bean.getReportType() == 10) {
            holder.seeReportButton.setOnClickListener(new ReciteReadHistoryClickListener(this));
        } else if (bean.getType() == 7) {
            holder.seeReportButton.setOnClickListener(new PlanDialogClickListener(this, bean));
        } else {
            holder.seeReportButton.setOnClickListener(new ShareHomeworkClickListener(this, bean));
        }
    }


    /**
     * The parameter shadows the holder field, and the callbacks capture the parameter. Progress
     * text and listeners are set at once, while the mastery figure arrives through a callback from
     * a book-level (report type 5) or unit-level (report type 4) calculation on the plan unit key.
     * A null result leaves the mastery views as bindItem reset them. Otherwise the progress
     * callback runs and the flag image is cleared and then set.
     */
    private void bindMasterPlan(ViewHolder holder) {
        HomeworkItemBean bean = getData();
        final PlanStaticsBean planStaticsBean = bean.planStatics(studentId);
        // Total done over planned count with a full-width slash; for example, total 3 and plan num
        // 10 give "3／10".
        holder.taskProgressText.setText(planStaticsBean.getTotal() + "／" + bean.getPlanSetting().getNum());
        holder.titleRoot.setOnClickListener(new PlanClickListener(this, bean));
        holder.settingButton.setOnClickListener(new ItemDetailClickListener(this, bean));
        if (bean.getReportType() == 5) {
            BookKeyWrapBean bookKeyWrapBean = new BookKeyWrapBean(bean.getPlanUnitKey());
            bookKeyWrapBean.calculateMaster(new Callback<Integer>() {
                @Override
                public void execute(Integer index) {
                    if (index != null) {
                        new MasteryProgressCallback(HomeworkItemRow.this, holder).execute(index);
                        holder.masterFlag.setImageDrawable(null);
                        holder.masterFlag.setImageResource(R.drawable.master_flag);
                    }
                }
            });

        } else if (bean.getReportType() == 4) {
            UnitKeyWrapBean unitKeyWrapBean = new UnitKeyWrapBean(bean.getPlanUnitKey());
            unitKeyWrapBean.calculateMaster(new Callback<Integer>() {
                @Override
                public void execute(Integer index) {
                    if (index != null) {
                        new UnitMasteryProgressCallback(HomeworkItemRow.this, holder).execute(index);
                        holder.masterFlag.setImageDrawable(null);
                        holder.masterFlag.setImageResource(R.drawable.master_flag);
                    }
                }
            });

        }
    }

    /**
     * Walks the recite groups and stops at the first whose book needs an update, building a
     * non-cancelable prompt whose update button is wired to ReciteBookUpdateListener. In that case
     * the callback is handed on instead of called. The listener downloads the book and calls this
     * method again, so groups are handled one at a time until none need an update. Only then does
     * the callback, if not null, receive true.
     */
    void checkBookUpdates(Callback<Boolean> callback) {
        List<ReciteGroupBean> groups = ReciteManager.getInstance().loadReciteGroups();
        for (ReciteGroupBean group : groups) {
            if (!group.needUpdateBook()) {
                continue;
            }
            AlertConfirmDialog dialog = AlertConfirmDialog.createWithText(getContext(), group.getName() + "词库 发现新版本！");
            dialog.setCancelable(false);
            dialog.bindBackKey();
            dialog.getPositiveButton().setVisibility(View.VISIBLE);
            dialog.getPositiveButton().setText("立即更新");
            dialog.getPositiveButton().setOnClickListener(new ReciteBookUpdateListener(this, dialog, group, callback));
            return;
        }
        if (callback != null) {
            callback.execute(true);
        }
    }

    /**
     * Report type 10 opens the recite-read pre-training screen, and any other report type opens
     * the English book pre-training screen. Both get the same item, the student and the constant
     * 145.
     */
    void openRecitePreTrain(HomeworkItemBean bean, PlanStaticsBean planStaticsBean) {
        if (bean.getReportType() == 10) {
            ReciteReadPreTrainActivity.launch(getContext(), bean, studentId, 145);
        } else {
            EnglishReciteBookPreTrainActivity.start(getContext(), bean, studentId, 145);
        }
    }

    /**
     * Same progress text as the other plan helpers. The title opens the recite plan with the
     * statistics just computed, and the settings button opens the count picker.
     */
    private void bindReciteGroupPlan(final ViewHolder holder) {
        HomeworkItemBean bean = getData();
        holder.divider.setVisibility(View.GONE);
        PlanStaticsBean planStaticsBean = bean.planStatics(studentId);
        holder.taskProgressText.setText(planStaticsBean.getTotal() + "／" + bean.getPlanSetting().getNum());
        holder.titleRoot.setOnClickListener(new RecitePlanClickListener(this, bean, planStaticsBean));
        holder.settingButton.setOnClickListener(new PlanCountClickListener(this, bean));
    }


    /**
     * The confirm button is wired to RemoveItemClickListener, which drops this item from a copy of
     * the current module and submits it.
     */
    void showDeleteDialog(HomeworkItemBean bean, String text) {
        AlertConfirmDialog dialog = AlertConfirmDialog.createWithText(getContext(), text);
        dialog.getPositiveButton().setVisibility(View.VISIBLE);
        dialog.getPositiveButton().setText("立即删除");
        dialog.getPositiveButton().setOnClickListener(new RemoveItemClickListener(this, bean, dialog));
    }


    /**
     * Plan items show the type as a separate badge, falling back to "习题库" when typeDesc is empty,
     * with the bare name as content. Other items hide the badge and prefix the name with the type
     * in brackets; for example, type "口算" and name "P12" become "【口算】P12". Remarks are shown only
     * when non-empty.
     */
    private void bindTitle() {
        HomeworkItemBean bean = getData();
        if (bean.niuwafabaoPlan()) {
            holder.typeText.setVisibility(View.VISIBLE);
            String type = bean.typeDesc();
            if (CommonUtil.isEmptyObject(type)) {
                type = "习题库";
            }
            holder.typeText.setText(type);
            holder.contentText.setText(bean.getName());
        } else {
            holder.contentText.setText("【" + bean.typeDesc() + "】" + bean.getName());
            holder.typeText.setVisibility(View.GONE);
        }
        if (CommonUtil.isEmptyObject(bean.getRemarks())) {
            holder.remarksRoot.setVisibility(View.GONE);
        } else {
            holder.remarksRoot.setVisibility(View.VISIBLE);
            holder.remarksText.setText(bean.getRemarks());
        }
    }

    /**
     * Views are looked up once in createView and reused on every bind; rootView comes from
     * BaseRow.ViewHolder.
     */
    class ViewHolder extends BaseRow.ViewHolder {
        View background;
        TextView contentText;
        View completeHint;
        View noCompleteHint;
        TextView toggleText;
        TextView remarksText;
        TextView remarksTag;
        View remarksRoot;
        View niuWaPlanRoot;
        ImageView masterFlag;
        TextView masterProgressText;
        TextView taskProgressText;

        RecyclerView photoList;
        AudioView audioView;
        ImageView settingButton;
        ImageView seeReportButton;
        LinearLayout photoAudioRoot;
        ImageView addEditButton;
        LinearLayout messageRoot;

        TextView typeText;
        TextView indexText;
        View arrowRight;

        View titleRoot;
        View divider;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View view = getInflater().inflate(R.layout.new_item_homework, null);
        ViewHolder holder = new ViewHolder();
        holder.rootView = view;
        holder.background = holder.findView(view, R.id.v_bg);
        holder.contentText = (TextView) holder.findView(view, R.id.tvContent);
        holder.remarksText = (TextView) holder.findView(view, R.id.tvRemarks);
        holder.remarksTag = (TextView) holder.findView(view, R.id.tvRemarksTag);
        holder.remarksRoot = holder.findView(view, R.id.llRemarks);
        holder.completeHint = holder.findView(view, R.id.ivCompleteHint);
        holder.noCompleteHint = holder.findView(view, R.id.tvNoCompleteHint);
        holder.toggleText = (TextView) holder.findView(view, R.id.tvToggle);
        holder.niuWaPlanRoot = holder.findView(view, R.id.llNiuWaPlan);
        holder.taskProgressText = (TextView) holder.findView(view, R.id.tv_task_progress);
        holder.photoList = (RecyclerView) holder.findView(view, R.id.rvPhoto);
        holder.audioView = (AudioView) holder.findView(view, R.id.avAudio);
        holder.audioView.setIdle(R.drawable.icon_audio);
        holder.audioView.setPlay(R.drawable.recite_progress_sound);
        holder.settingButton = (ImageView) holder.findView(view, R.id.ivSetting);
        holder.seeReportButton = (ImageView) holder.findView(view, R.id.ivSeeReport);
        holder.photoAudioRoot = (LinearLayout) holder.findView(view, R.id.llPhotoAudioRoot);
        holder.addEditButton = (ImageView) holder.findView(view, R.id.iv_add_edit);
        holder.masterFlag = (ImageView) holder.findView(view, R.id.iv_master_flag);
        holder.masterProgressText = (TextView) holder.findView(view, R.id.tv_master_progress);
        holder.messageRoot = (LinearLayout) holder.findView(view, R.id.llMessageRoot);
        holder.typeText = (TextView) holder.findView(view, R.id.tvType);
        holder.indexText = (TextView) holder.findView(view, R.id.tvIndex);
        holder.arrowRight = holder.findView(view, R.id.ivArrowRight);
        holder.divider = holder.findView(view, R.id.vLine);
        holder.titleRoot = holder.findView(view, R.id.llTitleRoot);
        view.setTag(holder);
        return view;
    }


    /**
     * Type 8 items get a drawable background (a separate one for report type 10) and white text.
     * Other items get a white background, with text colours keyed on finished(studentId) and
     * isClose: null and closed gives grey, null and open gives green, and non-null gives dark
     * progress text with blue remarks.
     */
    private void bindColors(HomeworkItemBean data) {
        if (data.getType() == 8) {
            if (data.getReportType() == 10) {
                holder.background.setBackgroundResource(R.drawable.report_type_in_app_for_recite_read_bg);
            } else {
                holder.background.setBackgroundResource(R.drawable.report_type_in_app_for_recite_bg);
            }
            holder.taskProgressText.setTextColor(Color.WHITE);
            holder.remarksText.setTextColor(Color.WHITE);
            holder.remarksTag.setTextColor(Color.WHITE);
            holder.remarksTag.setBackgroundResource(R.drawable.shape_round_rect_stroke_white);
        } else {
            holder.background.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            if (data.finished(studentId) == null) {
                if (data.isClose()) {
                    holder.taskProgressText.setTextColor(Color.parseColor("#aaaaaa"));
                    holder.remarksText.setTextColor(Color.parseColor("#aaaaaa"));
                    holder.remarksTag.setTextColor(Color.parseColor("#aaaaaa"));
                    holder.remarksTag.setBackgroundResource(R.drawable.shape_round_rect_stroke_aaaaaa);
                } else {
                    holder.taskProgressText.setTextColor(Color.parseColor("#31c27c"));
                    holder.remarksText.setTextColor(Color.parseColor("#31c27c"));
                    holder.remarksTag.setTextColor(Color.parseColor("#31c27c"));
                    holder.remarksTag.setBackgroundResource(R.drawable.shape_round_rect_stroke_green_31c27c);
                }
            } else {
                holder.taskProgressText.setTextColor(Color.parseColor("#333333"));
                holder.remarksText.setTextColor(Color.parseColor("#0284ff"));
                holder.remarksTag.setTextColor(Color.parseColor("#0284ff"));
                holder.remarksTag.setBackgroundResource(R.drawable.shape_round_rect_blue_0284ff_stroke);
            }
        }
    }

    /**
     * Plan items never show photos or audio. For other items, hasMedia shows either the media
     * strip or the divider, never both. Each bind builds a new horizontal layout manager and photo
     * adapter, so the list reflects the current item's pictures. The audio view is stopped and
     * reset on every bind so a recycled row does not carry over the previous item's playback.
     */
    private void bindMedia(final HomeworkItemBean data) {
        if (data.niuwafabaoPlan()) {
            holder.photoAudioRoot.setVisibility(View.GONE);
        } else {
            if (hasMedia(data)) {
                holder.photoAudioRoot.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.photoAudioRoot.setVisibility(View.GONE);
                holder.divider.setVisibility(View.VISIBLE);
            }
            holder.addEditButton.setOnClickListener(new MediaPickClickListener(this, data));
            HomeworkItemBean editingItem = getData();
            if (!CommonUtil.isEmptyObject(editingItem.getPicPath())) {
                holder.photoList.setVisibility(View.VISIBLE);
                holder.photoList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(getContext(), getFragmentManagerOrDefault());
                photoGridAdapter.setItems(editingItem.getPicPath());
                holder.photoList.setAdapter(photoGridAdapter);
            } else {
                holder.photoList.setVisibility(View.GONE);
            }

            if (editingItem.getAudioPath() != null) {
                holder.audioView.setVisibility(View.VISIBLE);
                holder.audioView.stopPlayback();
                holder.audioView.reset2();
            } else {
                holder.audioView.setVisibility(View.GONE);
            }
            holder.audioView.setOnClickListener(new AudioPlayToggleListener(this, editingItem));
        }
    }

    /**
     * Three states. Null finished and closed is grey with no hint. Null finished and open is green
     * with the complete hint. A non-null finished is red with the not-complete hint.
     */
    private void bindStatusColors(HomeworkItemBean data) {
        if (data.finished(studentId) == null) {
            if (data.isClose()) {
                holder.indexText.setBackgroundColor(Color.parseColor("#e5e5e5"));
                holder.contentText.setTextColor(Color.parseColor("#aaaaaa"));
                holder.indexText.setTextColor(Color.parseColor("#aaaaaa"));
                holder.typeText.setBackgroundColor(Color.parseColor("#aaaaaa"));
                holder.noCompleteHint.setVisibility(View.GONE);
                holder.completeHint.setVisibility(View.GONE);
            } else {
                holder.typeText.setBackgroundColor(Color.parseColor("#38c987"));
                holder.indexText.setTextColor(Color.parseColor("#38c987"));
                holder.indexText.setBackgroundColor(Color.parseColor("#dbf5e8"));
                holder.contentText.setTextColor(Color.parseColor("#31c27c"));
                holder.noCompleteHint.setVisibility(View.GONE);
                holder.completeHint.setVisibility(View.VISIBLE);
            }
        } else {
            holder.noCompleteHint.setVisibility(View.VISIBLE);
            holder.completeHint.setVisibility(View.GONE);
            holder.indexText.setBackgroundColor(Color.parseColor("#ffe5e5"));
            holder.contentText.setTextColor(Color.parseColor("#ff0000"));
            holder.indexText.setTextColor(Color.parseColor("#ff0000"));
            holder.typeText.setBackgroundColor(Color.parseColor("#ff0000"));
        }
    }

    /**
     * A plan item shows the arrow only when finished is non-null. A non-plan item shows it when
     * finished is non-null, or when finished is null, the item is open and it has no media; for
     * example, an open item with a photo hides the arrow because the media strip is shown.
     * Non-plan titles always open the check-in dialog.
     */
    private void bindCompleteHints(HomeworkItemBean data) {
        if (data.niuwafabaoPlan()) {
            if (data.finished(studentId) == null) {
                holder.arrowRight.setVisibility(View.GONE);
            } else {
                holder.arrowRight.setVisibility(View.VISIBLE);
            }
        } else {
            if (data.finished(studentId) == null) {
                if (data.isClose()) {
                    holder.arrowRight.setVisibility(View.GONE);
                } else {
                    if (hasMedia(data)) {
                        holder.arrowRight.setVisibility(View.GONE);
                    } else {
                        holder.arrowRight.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.arrowRight.setVisibility(View.VISIBLE);
            }
            holder.titleRoot.setOnClickListener(new CheckInDialogClickListener(this, data));
        }
    }

    /**
     * The toggle appears only on non-plan items that are closed or have a non-null finished state.
     * It reads "关闭" while open and "取消关闭" while closed. Otherwise it is hidden and the divider
     * shown, though bindMedia and bindReciteGroupPlan run later and may change the divider.
     */
    private void bindCloseToggle(HomeworkItemBean data) {
        if (!data.niuwafabaoPlan() && (data.isClose() || data.finished(studentId) != null)) {
            holder.toggleText.setOnClickListener(new CloseToggleClickListener(this, data));
            if (!data.isClose()) {
                holder.toggleText.setText("关闭");
                holder.toggleText.setTextColor(Color.parseColor("#333333"));
            } else {
                holder.toggleText.setTextColor(Color.parseColor("#aaaaaa"));
                holder.toggleText.setText("取消关闭");
            }
        } else {
            holder.toggleText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    private boolean hasMedia(HomeworkItemBean data) {
        // False for plan items; otherwise true when either the picture or the audio path is
        // non-empty.
        return !data.niuwafabaoPlan() && !(CommonUtil.isEmptyObject(data.getPicPath()) && CommonUtil.isEmptyObject(data.getAudioPath()));
    }

    /**
     * Shows the progress dialog before the request; ResponseCallback receives the result.
     */
    void submitModule(HomeworkModuleBean module) {
        ProgressDialogManager.show(getContext());
        EducationClient.getInstance().submitHomeworkModule(module, new ResponseCallback(this));
    }

    /**
     * The title area opens the check-in (report) dialog; null until the row is bound.
     */
    public View getReportButton() {
        return holder == null ? null : holder.titleRoot;
    }

    /**
     * The "关闭" toggle; null until the row is bound.
     */
    public View getCloseButton() {
        return holder == null ? null : holder.toggleText;
    }

    /**
     * Like bindMasterPlan without the mastery calculation. The title opens the plan through
     * PlanOpenClickListener, and the settings button opens the detail dialog.
     */
    private void bindTaskPlan(ViewHolder holder) {
        HomeworkItemBean bean = getData();
        PlanStaticsBean planStaticsBean = bean.planStatics(studentId);
        holder.taskProgressText.setText(planStaticsBean.getTotal() + "／" + bean.getPlanSetting().getNum());
        holder.titleRoot.setOnClickListener(new PlanOpenClickListener(this, bean));
        holder.settingButton.setOnClickListener(new DetailDialogClickListener(this, bean));
    }


}
