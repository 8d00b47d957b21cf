/*
 * List page for a recite word book, built from the ReciteParamBean in its arguments. onViewReady
 * reads the bean, wires a RecyclerView behind a pull-to-refresh and load-more wrapper, and creates
 * a ReciteListHandler. refreshWords, reloadAndScroll and handleBack all reload through that
 * handler's refresh(). When the list is empty, a CompletionFlags gate runs showEmptyTip only after
 * the first layout pass and a second flag have both arrived. The operate and delete tips are
 * placed through reportError with anchor providers, and showUpdateDialog offers to download a
 * newer dictionary book for a group.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.talrivan.education.niuwa.libwh.function.test.zxing.util.DisplayUtil;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.CompletionListener;
import com.lorvavik.util.CompletionFlags;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.draralia.module.common.download.DictBookLoader;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.ReciteParamBean;
import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.ReciteListHandler;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.main.row.ReciteReportRow;
import com.talrivan.education.niuwa.libwh.function.test.row.EmptyDataRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReciteBookPreTrainFragment extends BaseQuizFragment {

    PtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Inner row adapter; the RecyclerView itself holds a PtrWrapperAdapter around it, and rows are
     * edited through this field.
     */
    NiuwaCommonAdapter adapter;

    LinearLayoutManager layoutManager;
    ReciteParamBean paramBean;

    /**
     * Set once in onViewReady when the bean has a valid keyword; it switches the page id to 0 and
     * the statistics name to keyword search.
     */
    boolean keywordMode = false;
    /**
     * Set to true by showEmptyTip; the comment there says pull-to-refresh reads it.
     */
    boolean emptyStateShown;

    /**
     * Keyword searches report page 0; every other list reports 107.
     */
    @Override
    protected int getPageId() {
        if (keywordMode) {
            return 0;
        } else {
            return 107;
        }
    }

    /**
     * Pops one entry from paramBean's history, reloads through reciteHandler, which holds the same
     * bean, and scrolls to the first row. With an empty history it changes nothing and returns
     * false.
     */
    public boolean handleBack() {

        boolean find = false;
        if (!paramBean.getHistory().isEmpty()) {
            paramBean.getHistory().pop();
            reciteHandler.refresh();
            recyclerView.smoothScrollToPosition(0);
            find = true;
        }

        return find;

    }

    /**
     * The name is chosen in priority order: keyword mode, then a non-null deleteValue, then a
     * non-null markValue. No bean, or a bean with neither value, yields null. Example: a bean with
     * both values set gets the default-mode name, because the delete check runs first.
     */
    @Override
    protected String getStatisticsName() {
        if (keywordMode) {
            return "关键词检索";
        } else {
            if (getParamBean() != null) {
                if (getParamBean().deleteValue() != null) {
                    return "默认模式";
                } else if (isMarkMode()) {
                    return "朗读模式";
                }
            }
        }

        return null;

    }

    /**
     * True only when a bean is present and its markValue is non-null; deleteValue is not
     * considered here.
     */
    final boolean isMarkMode() {
        return getParamBean() != null && getParamBean().markValue() != null;
    }


    /**
     * The bean is stored as a Serializable under the key "unit"; onViewReady reads it back with
     * the same key, so the two keys must match.
     */
    public static ReciteBookPreTrainFragment newInstance(ReciteParamBean unit) {
        ReciteBookPreTrainFragment fragment = new ReciteBookPreTrainFragment();
        Bundle args = new Bundle();
        args.putSerializable("unit", unit);
        fragment.setArguments(args);
        return fragment;
    }

    public ReciteParamBean getParamBean() {
        return paramBean;
    }

    /**
     * Returns the field itself rather than a copy, so callers share the same list; the result is
     * null while reciteWords is unassigned.
     */
    public ArrayList<Table_user_recite> getWords() {
        return reciteWords;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_loadmore_vh;
    }

    @Override
    protected void onViewReady() {

        // The arguments must hold a ReciteParamBean under "unit"; without one, the getKeyword call
        // throws a NullPointerException.
        paramBean = (ReciteParamBean) getArguments().getSerializable("unit");
        if (CommonUtil.isValid(paramBean.getKeyword())) {
            keywordMode = true;
        }
        // Registered before any data arrives so that delayedHandler's layout flag is set after the
        // first pass, which showEmptyTip needs for the list height.
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));

        recyclerView = (RecyclerView) getRootView().findViewById(R.id.rvMain);
        // Padding is forced to zero here, whatever the layout resource sets.
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getActivity()));
        adapter = new NiuwaCommonAdapter(getActivity());
        recyclerView.setAdapter(new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter));


        // Must run after paramBean is read, because initViews hands the bean to the new
        // ReciteListHandler.
        initViews();

    }

    /**
     * Starts DictBookLoader.downloadWithDialog for the group's book; ReciteBookSyncConfirmCallback
     * is the callback and holds this fragment and the group.
     */
    void loadGroupBook(final ReciteGroupBean group) {

        DictBookLoader.getInstance().downloadWithDialog(group.getBook(), getContext(), new ReciteBookSyncConfirmCallback(this, group));
    }

    private void initViews() {


        // The handler gets the same paramBean instance, so bean changes made here, such as the
        // history pop in handleBack, also apply to the handler.
        reciteHandler = new ReciteListHandler(new ReciteListLoadCallback(this), paramBean);

        refreshLayout = (PtrClassicFrameLayout) findView(R.id.ptrLayout);

        refreshLayout.setPtrHandler(new RecitePullRefreshHandler(this));

        refreshLayout.setOnLoadMoreListener(new ReciteLoadMoreListener(this));
        refreshLayout.setLoadMoreEnable(true);


    }

    /**
     * Created in initViews; refreshWords, reloadAndScroll and handleBack all call refresh() on it,
     * so none of them can run before onViewReady.
     */
    ReciteListHandler reciteHandler;

    /**
     * The operate tip and the empty tip both test this list for emptiness, and getWords exposes
     * it.
     */
    ArrayList<Table_user_recite> reciteWords;

    // runs showEmptyTip once both the layout flag (1) and the data flag (2) are set
    CompletionFlags delayedHandler = new CompletionFlags(new EmptyTipRunner(this), 3);


    /**
     * Offers an update for at most one group: the loop stops at the first group whose book needs
     * updating, so with two outdated groups only the first is offered. An empty group list builds
     * no dialog.
     */
    final void showUpdateDialog() {
        for (ReciteGroupBean group : paramBean.groups()) {
            if (group.needUpdateBook()) {
                final ReciteGroupBean groupBean = group;
                AlertConfirmDialog dialog = AlertConfirmDialog.createWithText(getHostActivity(), group.getName() + "词库 " + "发现新版本！");
                // The positive button is made visible and wired to UpdateDialogClickListener,
                // which dismisses the dialog and calls loadGroupBook for this group.
                dialog.getPositiveButton().setVisibility(View.VISIBLE);
                dialog.getPositiveButton().setText("立即更新");
                dialog.getPositiveButton().setOnClickListener(new UpdateDialogClickListener(this, dialog, groupBean));
                break;
            }
        }
    }


    /**
     * Hands the reload to DispatchFacade instead of calling reciteHandler.refresh() directly;
     * onVisible calls this each time.
     */
    public void refreshWords() {
        DispatchFacade.dispatch(new RefreshWordsTask(this));
    }

    /**
     * Like refreshWords, except that RefreshAndScrollTask also posts a scroll to the first row
     * after the refresh call.
     */
    public void reloadAndScroll() {
        DispatchFacade.dispatch(new RefreshAndScrollTask(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        refreshWords();
    }

    /**
     * Shows the operate tip only when the stored count is 0, 1 or 2, the process-wide flag is
     * clear, the list has a deleteValue and it has words. Example: a count of 2 passes and is
     * saved as 3, so later calls read 3 and fail the <= 2 check.
     */
    final void showOperateTipIfNeeded() {
        int shownCount = UserDataManager.getInstance().getTipShown().getIsShowOperateReciteTip();
        if (shownCount <= 2 && !operateTipShown && getParamBean().deleteValue() != null && !CommonUtil.isEmptyObject(reciteWords)) {
            // Without the anchor row or its view, the check is re-posted as OperateTipRunnable
            // with delay 100. It keeps retrying until a call finds the anchor or a condition
            // fails.
            if (operateTipAnchor != null && operateTipAnchor.getItemView() != null) {
                // The flag and the saved count are updated before the tip is requested, so a
                // second call cannot show it again.
                operateTipShown = true;
                UserDataManager.getInstance().getTipShown().setIsShowOperateReciteTip(shownCount + 1);
                UserDataManager.getInstance().saveTipShown();

                // The anchor is resolved later through TipAnchorProvider, which reads
                // operateTipAnchor when reportError calls it, not now.
                reportError(
                        new TipAnchorProvider(this),
                        "【点击】播放读音\n【长按】删除和查看例句",
                        new TipDismissAction(this)
                );
            } else {
                postTask(new OperateTipRunnable(this), 100);
            }
        }

    }

    /**
     * Replaces the list with a single empty-state row when CommonUtil reports reciteWords as
     * empty. It does nothing when the RecyclerView has not been created yet.
     */
    final void showEmptyTip() {
        if (CommonUtil.isEmptyObject(reciteWords)) {
            if (recyclerView != null) {
                // Also turns off pull-to-refresh, see RecitePullRefreshHandler.
                emptyStateShown = true;
                // Any running pull-to-refresh is ended and the adapter refreshed before the empty
                // row is appended.
                refreshLayout.refreshComplete();
                adapter.refresh();
                String rawWord = "尚无未掌握单词\n\n点击 添加单词\n\n点击 导入课本单词";
                List<SpannableBean> spannableBeans = new ArrayList<>();
                // Span ranges come from indexOf on the raw text, so each link label must appear in
                // rawWord exactly as written. Example: the add-word label has 4 characters, so end
                // is start + 4; the import label has 6, so its end is start + 6.
                int start = rawWord.indexOf("添加单词");
                int end = start + "添加单词".length();
                spannableBeans.add(new SpannableBean("添加单词", Color.BLUE, true, true, start, end, 0, null, new AddWordSpanCallback(this)));
                start = rawWord.indexOf("导入课本单词");
                end = start + "导入课本单词".length();
                spannableBeans.add(new SpannableBean("导入课本单词", Color.BLUE, true, true, start, end, 0, null, new ImportTextbookWordsSpanCallback(this)));
                SpannableString text = TextViewUtil.buildSpannable(rawWord, spannableBeans, null);
                // The row height is the list height minus 120 dp, so the list must already be laid
                // out, which the layout flag of delayedHandler ensures. Example: a 1000 px list at
                // density 2 gives 1000 - 240 = 760 px.
                adapter.getRowList().append(new EmptyDataRow(getContext(), text, recyclerView.getHeight() - DisplayUtil.dpToPx(120), adapter.nextTypeId()));
                adapter.notifyDataSetChanged();
                recyclerView.scrollBy(0, 1);
            }
        }
    }

    /**
     * Unlike the operate tip, no count or flag limits this one, so it shows on each call while
     * deleteTipAnchor is set, and no follow-up action is passed.
     */
    public void showDeleteTip() {
        if (deleteTipAnchor != null) {
            reportError(new DeleteTipAnchorProvider(this), "长按可以删除", null);
        }
    }

    /**
     * Static, so it outlives this fragment: once it is set, no later instance in the same process
     * shows the operate tip.
     */
    static boolean operateTipShown;
    /**
     * Rows that the delete and operate tips point at; the anchor providers read them when the tip
     * is placed, and either may be null.
     */
    BaseRow deleteTipAnchor;
    BaseRow operateTipAnchor;
    ReciteReportRow actionRow;

    public void updateActionRow() {
        if (actionRow != null) {
            actionRow.refreshTitle();
        }
    }

    /**
     * A BaseRow bound to one ReciteGroupBean. Besides ordinary groups, it renders two special rows
     * chosen by tag: one opens the create-folder dialog and one adds a word.
     */
    public static class ReciteGroupAdapter extends BaseRow<ReciteGroupBean> {

        boolean tagEnabled = true;
        /**
         * Kept so that the folder-creation confirm step can read the list type and current folder
         * from it.
         */
        ReciteParamBean paramBean;

        public ReciteGroupAdapter(Context context, ReciteGroupBean data, ReciteParamBean bean, int resId) {
            super(context, data, resId);
            this.paramBean = bean;
        }

        /**
         * Caches the row's subviews; createView stores it in the root view's tag and getView reads
         * it back.
         */
        private class GroupViewHolder extends BaseRow.ViewHolder {
            TextView nameView;
            TextView progressView;
            SmartImageView iconView;
            View lineView;
            View progressContainer;
        }

        @Override
        public View getView(int position, View itemView, ViewGroup viewGroup) {
            // itemView must come from createView, which is where the holder is put into the tag.
            GroupViewHolder viewHolder = (GroupViewHolder) itemView.getTag();
            ReciteGroupBean bean = getData();
            // Every property is reset first because views are reused: a recycled view could still
            // carry a special row's icon, listener or hidden progress area.
            viewHolder.nameView.setText(null);
            viewHolder.nameView.setTextColor(Color.parseColor("#404040"));
            viewHolder.iconView.setImageResource(R.drawable.bg_transparent);
            viewHolder.rootView.setOnClickListener(null);
            viewHolder.rootView.setOnLongClickListener(null);
            viewHolder.rootView.setBackgroundColor(Color.parseColor("#f8f9ff"));
            viewHolder.lineView.setVisibility(View.GONE);
            viewHolder.progressContainer.setVisibility(View.VISIBLE);
            // The tag selects one of the two special rows; any other tag keeps the default look
            // set above.
            if ("@@add_create_folder_icon@@".equals(bean.getTag())) {
                viewHolder.progressContainer.setVisibility(View.GONE);
                viewHolder.iconView.setImageResource(R.drawable.icon_recite_pretrain_folder);
                viewHolder.nameView.setText("创建目录");
                viewHolder.rootView.setOnClickListener(new CreateFolderClickListener(this));
            } else if ("@@add_add_word_icon@@".equals(bean.getTag())) {
                viewHolder.progressContainer.setVisibility(View.GONE);
                viewHolder.iconView.setImageResource(R.drawable.icon_add_words);
                viewHolder.nameView.setText("添加单词");
                viewHolder.rootView.setOnClickListener(new AddWordClickListener(this));
            }

            // The progress text is master/all. Example: masterNum 3 and allNum 10 give "3/10", and
            // the span built on the "3/" part is green with font ratio 1.2.
            String rawProgress = bean.masterNum() + "/" + bean.allNum();
            SpannableBean topSpan = new SpannableBean(bean.masterNum() + "/", rawProgress, Color.parseColor("#00c64e"), false, false, null);
            topSpan.setFontRatio(1.2F);
            SpannableString progress = TextViewUtil.buildSpannable(rawProgress
                    , Arrays.asList(topSpan), null);
            viewHolder.progressView.setText(progress);

            // With nothing mastered, the plain text replaces the span, so "0/10" shows without
            // highlight.
            if (bean.masterNum() == 0) {
                viewHolder.progressView.setText(rawProgress);
            }

            return null;
        }

        /**
         * Inflates the row layout, finds each subview once, keeps them in a GroupViewHolder on the
         * view's tag and sets a 12 dp left margin on the icon.
         */
        @Override
        public View createView(ViewGroup viewGroup, int i) {
            View convertView = getInflater().inflate(R.layout.row_recite_read_pretrain_group_gallery_myrow, viewGroup, false);
            GroupViewHolder viewHolder = new GroupViewHolder();
            viewHolder.rootView = convertView;
            viewHolder.nameView = (TextView) viewHolder.findView(convertView, R.id.tvName);
            viewHolder.iconView = (SmartImageView) viewHolder.findView(convertView, R.id.ivIcon);
            viewHolder.lineView = viewHolder.findView(convertView, R.id.viewLine);
            viewHolder.progressView = (TextView) viewHolder.findView(convertView, R.id.tvProgress);
            viewHolder.progressContainer = viewHolder.findView(convertView, R.id.llProgress);
            convertView.setTag(viewHolder);
            LayoutHelper.getInstance().setMargins(viewHolder.iconView, DisplayUtil.dpToPx(12), 0, 0, 0);
            return convertView;
        }
    }


}
