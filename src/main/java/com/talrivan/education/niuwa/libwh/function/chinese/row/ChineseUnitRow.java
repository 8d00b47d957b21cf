/*
 * Shows one unit of a Chinese book as a list row, and binding the row moves on to permission and
 * download. getView takes the holder that createView tagged on the view, sets the title, and hides
 * the cups, click icon and right text. It derives a download state from the stored download
 * record. bindHolder passes the unit to PermissionManager with a PermissionCheckCallback, which
 * calls the static checkAndDownload. That method downloads a missing or outdated unit, or a
 * current one with too many missing audio files, and asks for confirmation first on mobile data.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.library.expandablelayout.ExpandableLayout;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.network.NetworkStateManager;
import com.selnedor.android.util.ActivityUtils.FileChecker;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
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

import java.util.List;

public class ChineseUnitRow extends BaseRow<Table_chinese_unit> {

    ChineseBookDetailAdapter adapter;
    /**
     * Overwritten by each getView with the holder of the view that was just bound.
     */
    UnitRowHolder holder;
    String bookId;

    public ChineseUnitRow(Context context, Table_chinese_unit data, String bookId, int underLineVisible, ChineseBookDetailAdapter adapter) {
        super(context, data, underLineVisible);
        this.adapter = adapter;
        this.bookId = bookId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Table_chinese_unit unit = getData();

        // The tag is the UnitRowHolder attached in createView, so convertView must come from
        // createView.
        UnitRowHolder holder = (UnitRowHolder) convertView.getTag();
        this.holder = holder;
        holder.unit = unit;

        String title = GradeLabels.chineseUnitTitle(unit);

        holder.title.setText(title);
        holder.rightText.setVisibility(View.GONE);

        holder.clickIcon.setVisibility(View.GONE);
        holder.moziCup.setVisibility(View.GONE);
        holder.cizuCup.setVisibility(View.GONE);
        holder.chengyuCup.setVisibility(View.GONE);

        // A null record means the unit was never downloaded. Otherwise the record's edition is
        // compared with the unit's edition.
        Table_chinese_unit_download download = EducationDataQuery.getInstance().findChineseUnitDownload(unit);

        // 1: not downloaded, 2: downloaded edition differs, 3: downloaded edition is current
        if (download == null) {
            holder.state = 1;
        } else {
            // A record with a null edition counts as outdated (state 2), even when the unit's own
            // edition is also null.
            if (download.getUnit_edition() != null && download.getUnit_edition().equals(unit.getUnit_edition())) {
                holder.state = 3;
            } else {
                holder.state = 2;
            }
        }

        bindHolder(holder, unit);
        return null;
    }


    /**
     * This runs on every getView, so a permission request is made each time the row is bound. The
     * PermissionCheckCallback carries this row, the holder and the unit into checkAndDownload.
     */
    private void bindHolder(final UnitRowHolder holder, final Table_chinese_unit unit) {
        holder.title.setTextColor(Color.parseColor("#ffffff"));

        PermissionManager.getInstance().requestPermission(holder.root, null, unit, new PermissionCheckCallback(this, holder, unit));
    }

    @Override
    public View createView(final ViewGroup parent, int viewType) {
        View view = ThemeResources.getInstance().inflate(R.layout.item_chinese_list_normal);

        UnitRowHolder holder = new UnitRowHolder();
        holder.root = view;
        holder.title = (TextView) holder.findView(view, R.id.tvTitle);
        holder.moziCup = (CupView) holder.findView(view, R.id.moziCup);
        holder.cizuCup = (CupView) holder.findView(view, R.id.cizuCup);
        holder.chengyuCup = (CupView) holder.findView(view, R.id.chengyuCup);
        holder.clickIcon = (ImageView) holder.findView(view, R.id.ivClickable);
        holder.rightText = (TextView) holder.findView(view, R.id.tvRight);
        holder.expandable = (ExpandableLayout) holder.findView(view, R.id.expandable_layout);
        holder.moziRow = holder.findView(view, R.id.flMozi);
        holder.listenRow = holder.findView(view, R.id.flListen);
        holder.cizuRow = holder.findView(view, R.id.flCizu);
        holder.chengyuRow = holder.findView(view, R.id.flChengyu);
        holder.moziLock = (ImageView) holder.findView(view, R.id.ivMoziLock);
        holder.cizuLock = (ImageView) holder.findView(view, R.id.ivCizuLock);
        holder.chengyuLock = (ImageView) holder.findView(view, R.id.ivChengyuLock);

        // getView casts this tag back to UnitRowHolder.
        view.setTag(holder);
        holder.rightText.setText("点击继续学习");
        TextViewUtil.applyStyle(holder.rightText);
        holder.expandable.setClickable(false);

        return view;
    }


    public static void checkAndDownload(Context context, int state, Table_chinese_unit unit, ActionListener downloadCallback) {
        // States 1 and 2 always download. State 3 runs the callback at once when at most a third
        // of the audio files are missing, and downloads again otherwise. Any other state does
        // nothing. A null callback is skipped on the state-3 shortcut.
        switch (state) {
            case 1:
            case 2:
                downloadWithNetworkCheck(context, unit, downloadCallback);
                break;
            case 3: {
                if (isAudioMostlyCached(unit)) {
                    if (downloadCallback != null) {
                        downloadCallback.execute();
                    }
                } else {
                    downloadWithNetworkCheck(context, unit, downloadCallback);
                }
                break;
            }
        }
    }

    private static void downloadWithNetworkCheck(Context context, Table_chinese_unit unit, ActionListener downloadCallback) {
        // On mobile data the download waits for the user to confirm in a dialog, and its positive
        // button calls downloadUnit.
        if (NetworkStateManager.getInstance().isMobileConnected()) {
            AlertConfirmDialog confirmDialog = new AlertConfirmDialog(context);
            confirmDialog.setTitle("提示");
            confirmDialog.setMessage("您目前正在使用3G/4G网络，是否继续下载");
            confirmDialog.setPositiveListener(new DownloadConfirmClickListener(context, unit, downloadCallback));
            confirmDialog.show();
        } else {
            downloadUnit(context, unit, downloadCallback);
        }
    }

    /**
     * Package-private; DownloadConfirmClickListener calls it after the user confirms. The callback
     * is wrapped in a ChineseUnitDownloadCallback.
     */
    static void downloadUnit(Context context, Table_chinese_unit unit, ActionListener downloadCallback) {
        ChineseUnitLoader.getInstance().downloadWithDialog(unit, context, new ChineseUnitDownloadCallback(downloadCallback));
    }

    /**
     * Counts words whose mp3 file, named after word.getN(), is absent at the path that
     * LogFileWriter builds. Returns true when the missing count is at most a third of the words,
     * using integer division. Example: 10 words give 10 / 3 = 3, so 3 missing files pass and 4
     * fail. With no words, 0 <= 0 holds and the result is true.
     */
    private static boolean isAudioMostlyCached(Table_chinese_unit unit) {
        boolean result = false;
        List<ChineseWord> words = unit.allWords(false);
        int notExists = 0;
        for (ChineseWord word : words) {
            if (!FileChecker.exists(LogFileWriter.getInstance().getFilePath(word.getN() + ".mp3"))) {
                notExists++;
            }
        }

        if (notExists <= words.size() / 3) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * View references are filled once in createView. unit and state are rewritten by each getView.
     */
    class UnitRowHolder extends BaseRow.ViewHolder {
        View root;
        TextView title;

        CupView moziCup;
        CupView cizuCup;
        CupView chengyuCup;


        android.view.View moziRow;
        android.view.View listenRow;
        android.view.View cizuRow;
        android.view.View chengyuRow;

        ImageView moziLock;
        ImageView cizuLock;
        ImageView chengyuLock;

        ImageView clickIcon;
        TextView rightText;
        Table_chinese_unit unit;

        /**
         * Read by PermissionCheckCallback when it calls checkAndDownload.
         */
        int state;

        ExpandableLayout expandable;

        private UnitRowHolder() {
        }
    }
}
