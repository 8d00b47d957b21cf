/*
 * Binds one Chinese textbook unit to a reusable list row and routes taps on it. createView
 * inflates the layout, caches its views in a ViewHolder and tags the root with it; getView casts
 * that tag, so it only works on views made by createView. getView fills the holder with the title,
 * lock icons, category click listeners, a download state and the cup progress. handleUnitAction
 * later reads that state to either offer a download or open the unit. getView also hands the row
 * and holder to a main-thread runnable and a background loader.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.library.expandablelayout.ExpandableLayout;
import com.selnedor.android.library.row.BaseRow;

import com.selnedor.android.network.NetworkStateManager;
import com.selnedor.android.util.ActivityUtils.FileUtil;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.client.executor.BackgroundExecutor;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit_download;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.adapter.ChineseBookDetailAdapter;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.download.ChineseUnitLoader;
import com.draralia.module.common.view.CupView;

import java.io.File;
import java.util.List;

/**
 * 字词句ListItemRow
 */
public class ChineseUnitRow2 extends BaseRow<Table_chinese_unit> {

    /**
     * Source of getTrainStaticsMap, which getView reads to find the unit's training stats.
     */
    ChineseBookDetailAdapter adapter;
    /**
     * Replaced on every getView call, so it always points at the holder bound most recently.
     */
    ViewHolder boundHolder;
    /**
     * May be null. The values "41" and "42" change which cups bindProgress shows and which area
     * handleUnitAction clicks.
     */
    String pageType;

    /**
     * 构造函数
     * @param context
     * @param data
     */
    public ChineseUnitRow2(Context context, Table_chinese_unit data, String pageType, int position, ChineseBookDetailAdapter adapter) {
        super(context, data, position);
        this.adapter = adapter;
        this.pageType = pageType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Table_chinese_unit data = getData();
        // Throws if convertView is null or was not created by createView, because the ViewHolder
        // comes only from its tag.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        boundHolder = holder;
        // Recycled views are reused for other units, so the holder records which unit it currently
        // shows.
        holder.unit = data;
        String unitTitle = GradeLabels.chineseUnitTitle(data);
        holder.titleText.setText(unitTitle);
        holder.rightText.setVisibility(View.VISIBLE);
        holder.clickableIcon.setVisibility(View.GONE);
        if (PermissionManager.getInstance().isAllowed(data)) {
            holder.moziLock.setVisibility(View.GONE);
            holder.cizuLock.setVisibility(View.GONE);
            holder.chengyuLock.setVisibility(View.GONE);
        } else {
            holder.moziLock.setVisibility(View.VISIBLE);
            holder.cizuLock.setVisibility(View.VISIBLE);
            holder.chengyuLock.setVisibility(View.VISIBLE);
        }
        //设置监听
        holder.listenLayout.setOnClickListener(new ListenClickListener(this, data));
        holder.moziLayout.setOnClickListener(new MoziClickListener(this, data));
        holder.cizuLayout.setOnClickListener(new CizuClickListener(this, data));
        holder.chengyuLayout.setOnClickListener(new ChineseChengyuOpenListener(this, data));

        //计算download的状态
        Table_chinese_unit_download download = EducationDataQuery.getInstance().findChineseUnitDownload(data);
        // With no download record the state is 1. A record whose edition equals the unit's edition
        // gives 3. Any other record gives 2, including one whose edition is null even when the
        // unit's edition is null too.
        if (download == null) {
            holder.state = 1;
        } else {
            if (download.getUnit_edition() != null && download.getUnit_edition().equals(data.getUnit_edition())) {
                holder.state = 3;
            } else {
                holder.state = 2;
            }
        }

        //计算train的状态
        TrainStaticsBean[] ts = adapter.getTrainStaticsMap().get(data);
        if (ts != null) {
            bindProgress(holder, data, ts[0], ts[1], ts[2]);
        } else {
            // Without stats the cups are hidden and the right text is cleared, but the row's click
            // listener is left as it is.
            holder.titleText.setTextColor(Color.parseColor("#aaaaaa"));
            holder.rightText.setText(null);
            holder.moziCup.setVisibility(View.INVISIBLE);
            holder.cizuCup.setVisibility(View.INVISIBLE);
            holder.chengyuCup.setVisibility(View.INVISIBLE);
        }

        MainThread.post2(new ChineseUnitExpandRunnable(this, data, holder));

        BackgroundExecutor.post(new ChineseUnitTrainLoader(this, data, holder));
        return null;
    }

    /**
     * Every bean must be non-null because getProgress and getAllWords are called on each of them.
     * The percent is set on a cup even when the cup is hidden.
     */
    final void bindProgress(ViewHolder holder, Table_chinese_unit data, TrainStaticsBean moziBean, TrainStaticsBean cizuBean, TrainStaticsBean chengyuBean) {

        // When pageType is set, only the mozi cup can appear (for "41"), whatever the word lists
        // hold. When pageType is null, each cup appears only if its category has words.
        if(pageType != null) {
            if(pageType.equals("41")) {
                holder.moziCup.setVisibility(View.VISIBLE);
            } else {
                holder.moziCup.setVisibility(View.INVISIBLE);
            }
            holder.cizuCup.setVisibility(View.INVISIBLE);
            holder.chengyuCup.setVisibility(View.INVISIBLE);
        } else {
            if(CommonUtil.isEmptyObject(moziBean.getAllWords())){
                holder.moziCup.setVisibility(View.INVISIBLE);
            } else {
                holder.moziCup.setVisibility(View.VISIBLE);
            }
            if(CommonUtil.isEmptyObject(cizuBean.getAllWords())){
                holder.cizuCup.setVisibility(View.INVISIBLE);
            } else {
                holder.cizuCup.setVisibility(View.VISIBLE);
            }
            if(CommonUtil.isEmptyObject(chengyuBean.getAllWords())){
                holder.chengyuCup.setVisibility(View.INVISIBLE);
            } else {
                holder.chengyuCup.setVisibility(View.VISIBLE);
            }
        }
        // Drawables are reset before the new percent is applied, so a recycled cup does not keep
        // its previous look.
        holder.moziCup.resetDrawables();
        holder.cizuCup.resetDrawables();
        holder.chengyuCup.resetDrawables();
        holder.moziCup.setPercent(moziBean.getProgress());
        holder.cizuCup.setPercent(cizuBean.getProgress());
        holder.chengyuCup.setPercent(chengyuBean.getProgress());
        // A unit with no words in any category cannot be started, so the row click is removed.
        // Otherwise the click goes through the permission check before ChineseUnitLockState runs.
        if(CommonUtil.isEmptyObject(moziBean.getAllWords()) && CommonUtil.isEmptyObject(cizuBean.getAllWords()) && CommonUtil.isEmptyObject(chengyuBean.getAllWords())) {
            holder.titleText.setTextColor(Color.parseColor("#aaaaaa"));
            holder.rightText.setText("无训练");
            TextViewUtil.applyInactiveStyle(holder.rightText);
            holder.rightText.setTextColor(Color.parseColor("#aaaaaa"));
            // Clears any listener that requestPermission attached while this recycled view showed
            // another unit.
            holder.itemView.setOnClickListener(null);
        } else {
            holder.titleText.setTextColor(Color.parseColor("#202020"));
            holder.rightText.setText("开始学习");
            TextViewUtil.applyActiveStyle(holder.rightText);
            holder.rightText.setTextColor(getContext().getResources().getColor(R.color.green_text));
            PermissionManager.getInstance().requestPermission(holder.itemView, null, data, new ChineseUnitLockState(this, holder, data));
        }
    }
    /**
     * The views are looked up once here and cached. getView then only casts the tag instead of
     * searching the layout again.
     */
    @Override
    public View createView(ViewGroup parent, int type) {
        View layout = ThemeResources.getInstance().inflate(R.layout.item_chinese_list_normal);
        ViewHolder holder = new ViewHolder();
        holder.itemView = layout;
        holder.titleText = (TextView) holder.findView(layout, R.id.tvTitle);
        holder.moziCup = (CupView) holder.findView(layout, R.id.moziCup);
        holder.cizuCup = (CupView) holder.findView(layout, R.id.cizuCup);
        holder.chengyuCup = (CupView) holder.findView(layout, R.id.chengyuCup);
        holder.clickableIcon = (ImageView) holder.findView(layout, R.id.ivClickable);
        holder.rightText = (TextView) holder.findView(layout, R.id.tvRight);
        holder.expandableLayout = (ExpandableLayout) holder.findView(layout, R.id.expandable_layout);
        holder.moziLayout = holder.findView(layout, R.id.flMozi);
        holder.listenLayout = holder.findView(layout, R.id.flListen);
        holder.cizuLayout = holder.findView(layout, R.id.flCizu);
        holder.chengyuLayout = holder.findView(layout, R.id.flChengyu);
        holder.moziLock = (ImageView) holder.findView(layout, R.id.ivMoziLock);
        holder.cizuLock = (ImageView) holder.findView(layout, R.id.ivCizuLock);
        holder.chengyuLock = (ImageView) holder.findView(layout, R.id.ivChengyuLock);
        // getView needs this tag; without it the cast in getView fails.
        layout.setTag(holder);
        holder.rightText.setText("点击继续学习");
        TextViewUtil.applyActiveStyle(holder.rightText);
        // The layout is made unclickable so it expands only through code, such as expand() in
        // handleUnitAction.
        holder.expandableLayout.setClickable(false);
        holder.expandableLayout.setOnExpandListener(new ChineseUnitExpandListener(this, holder));
        return layout;
    }

    /**
     * States 1 and 2 download the row's own data. State 3 opens the unit only if enough audio is
     * present. Any other state, such as the default 0 before getView runs, does nothing.
     */
    void handleUnitAction(ViewHolder holder, Table_chinese_unit unit) {
        if (holder.state == 1 || holder.state == 2) {
            confirmDownload(getData());
        } else if (holder.state == 3) {
            if (isAudioMostlyReady(unit)) {
                if(pageType == null) {
                    holder.expandableLayout.expand();
                } else if(pageType.equals("42")) {
                    // Simulates a tap, so the same ListenClickListener that a real tap would run
                    // handles it.
                    holder.listenLayout.performClick();
                } else if(pageType.equals("41")) {
                    // Goes through MoziClickListener, so its permission check still applies.
                    holder.moziLayout.performClick();
                } else {
                    holder.expandableLayout.expand();
                }
            } else {
                confirmDownload(unit);
            }
        }
    }

    private void confirmDownload(final Table_chinese_unit unit) {
        // On a mobile connection the download starts only from the dialog's positive listener; on
        // any other connection it starts at once.
        if (NetworkStateManager.getInstance().isMobileConnected()) {
            AlertConfirmDialog dialog = new AlertConfirmDialog(getContext());
            dialog.setTitle("提示");
            dialog.setMessage("您目前正在使用3G/4G网络，是否继续下载");
            dialog.setPositiveListener(new UnitDownloadConfirmListener(this, unit));
            dialog.show();
        } else {
            startDownload(unit);
        }
    }

    /**
     * The callback gets the row and the unit, so the download's result can be tied back to this
     * row.
     */
    void startDownload(final Table_chinese_unit unit) {
        ChineseUnitLoader.getInstance().downloadWithDialog(unit, getContext(), new UnitDownloadCallback(this, unit));
    }

    /**
     * 检查该课位语音数据是否大部分已就绪（缺失不超过三分之一）
     * @param unit
     * @return
     */
    private boolean isAudioMostlyReady(Table_chinese_unit unit) {
        int failCount = 0;
        // For example, with 10 words, 10 / 3 is 3 in integer division, so up to 3 missing files
        // pass and 4 fail. An empty list passes because 0 <= 0.
        List<ChineseWord> list = unit.allWords(false);
        for (ChineseWord word : list) {
            // Each word's audio file is named by its getN value plus ".mp3" and is looked up
            // through LogFileWriter.
            String url = word.getN() + ".mp3";
            File tone = LogFileWriter.getInstance().getFile(url);
            if (!FileUtil.exists(tone)) {
                failCount++;
            }
        }
        return failCount <= list.size() / 3;
    }

    /**
     * holder for views
     */
    class ViewHolder extends BaseRow.ViewHolder {
        View itemView;
        TextView titleText;
        CupView moziCup;
        CupView cizuCup;
        CupView chengyuCup;
        TextView rightText;
        ImageView clickableIcon;
        ExpandableLayout expandableLayout;
        View moziLayout;
        View listenLayout;
        View cizuLayout;
        View chengyuLayout;
        ImageView moziLock;
        ImageView cizuLock;
        ImageView chengyuLock;

        Table_chinese_unit unit;
        /**
         * Stays 0 until getView sets it to 1, 2 or 3.
         */
        int state;

        /**
         * The constructor is private, so only the enclosing row class, in createView, creates
         * holders.
         */
        private ViewHolder() {}
    }
}
